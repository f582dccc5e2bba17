package com.telrotro.net;

import okhttp3.HttpUrl;

/** Stands in for a request URL type (OkHttp's HttpUrl renamed): encoded path and query of the one it wraps. */
public final class RequestUrl {
    private final HttpUrl url;

    public RequestUrl(HttpUrl url) {
        this.url = url;
    }

    public String getPath() {
        return url.encodedPath();
    }

    public String getQuery() {
        return url.encodedQuery();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
