package com.telrotro.network;

import com.telrotro.protocol.Header;

/** Stands in for android-async-http's TextHttpResponseHandler (renamed copy): both answers must be handled. */
public abstract class ResponseCallback2 extends ResponseCallback {

    @Override
    public abstract void onSuccess(int statusCode, Header[] headers, String response);

    @Override
    public abstract void onFailure(int statusCode, Header[] headers, String response, Throwable throwable);
}
