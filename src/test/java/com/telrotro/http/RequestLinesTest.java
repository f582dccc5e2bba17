/*
 * Checks RequestLines.buildRequestLine on GET requests built with OkHttp and wrapped in
 * HttpRequest. The line uses the path and query, except for plain http through an HTTP proxy,
 * which uses the whole URL.
 */
package com.telrotro.http;

import static org.junit.Assert.assertEquals;

import com.telrotro.net.HttpRequest;

import java.net.Proxy;

import okhttp3.Request;

import org.junit.Test;

public class RequestLinesTest {
    private static String line(String url, Proxy.Type proxy) {
        return RequestLines.buildRequestLine(new HttpRequest(new Request.Builder().url(url).build()), proxy);
    }

    @Test
    public void buildsTheRequestLineFromMethodPathAndQuery() {
        assertEquals("GET /a?b=1 HTTP/1.1", line("http://localhost/a?b=1", Proxy.Type.DIRECT));
    }

    @Test
    public void onlyPlainHttpThroughAnHttpProxyUsesTheWholeUrl() {
        assertEquals("GET http://localhost/a?b=1 HTTP/1.1", line("http://localhost/a?b=1", Proxy.Type.HTTP));
        // An https URL keeps the path form even through an HTTP proxy.
        assertEquals("GET /a HTTP/1.1", line("https://localhost/a", Proxy.Type.HTTP));
        // Through SOCKS the path form is used, and an empty query still keeps its "?".
        assertEquals("GET /a? HTTP/1.1", line("http://localhost/a?", Proxy.Type.SOCKS));
    }
}
