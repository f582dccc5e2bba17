/*
 * Sends every call on one shared OkHttp client; unlike AsyncHttpClient, which accepts null params,
 * get and post read params.params at once, so a null RequestParams throws before any request goes
 * out.
 */
package com.telrotro.network;

import android.os.Handler;
import android.os.Looper;

import com.telrotro.protocol.Header;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for android-async-http's AsyncHttpClient (renamed copy): get sends the params as a
 * query, post as a form, both on OkHttp; the callback runs on the main Looper with the answer text.
 */
public class ApiRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void get(String url, RequestParams params, ResponseCallback callback) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.params.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(query.build()).build(), callback);
    }

    public void post(String url, RequestParams params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private void send(Request request, final ResponseCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onFailure(0, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onFailure(code, null, null, e));
                    return;
                }
                Headers raw = response.headers();
                final Header[] headers = new Header[raw.size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new Header(raw.name(i), raw.value(i));
                }
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(code, headers, body);
                    } else {
                        callback.onFailure(code, headers, body, new IOException("HTTP " + code));
                    }
                });
            }
        });
    }
}
