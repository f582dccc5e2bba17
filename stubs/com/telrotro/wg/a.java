package com.telrotro.wg;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stands in for OkHttp's HttpLoggingInterceptor under its shrunk name (d = setLevel): at BODY it
 * logs each request and answer with their bodies (the first 64 KB of an answer).
 */
public class a implements Interceptor {
    /**
     * The level is written a.a.BODY: Java lets no nested type share its class's name a, so a is a
     * field of type Level and BODY its constant.
     */
    public static final Level a = Level.NONE;

    public enum Level {NONE, BODY}

    private volatile Level level = Level.NONE;

    public a d(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d("OkHttp", "--> " + request.method() + " " + request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d("OkHttp", buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.d("OkHttp", "<-- " + response.code() + " " + response.message() + " " + response.request().url());
        Log.d("OkHttp", response.peekBody(64 * 1024).string());
        return response;
    }
}
