package com.telrotro.net;

import okhttp3.Request;

/** Stands in for an HTTP request type (OkHttp's Request renamed): hands on to the one it wraps. */
public final class HttpRequest {
    private final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public String getMethod() {
        return request.method();
    }

    public RequestUrl getUrl() {
        return new RequestUrl(request.url());
    }

    public boolean isSecure() {
        return request.isHttps();
    }
}
