package com.telrotro.network;

import com.telrotro.protocol.Header;

/**
 * Stands in for android-async-http's response handler (renamed copy): ApiRequest calls one of the
 * two on the main Looper; a plain instance ignores the answer. statusCode is 0 when no answer came.
 */
public class ResponseCallback {

    public void onSuccess(int statusCode, Header[] headers, String response) {
    }

    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
