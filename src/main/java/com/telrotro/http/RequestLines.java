/*
 * Builds an HTTP/1.1 request line of method, target and version. The target is the full URL for a
 * non-secure request sent through an HTTP proxy, and otherwise the path plus any query.
 */
package com.telrotro.http;

import com.telrotro.net.HttpRequest;
import com.telrotro.net.RequestUrl;

import java.net.Proxy;

/**
 * Builds HTTP/1.1 request lines.
 */
public final class RequestLines {

    public static String buildRequestLine(HttpRequest request, Proxy.Type proxyType) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(request.getMethod());
        stringBuilder.append(' ');
        if (useAbsoluteForm(request, proxyType)) {
            stringBuilder.append(request.getUrl());
        } else {
            stringBuilder.append(requestPath(request.getUrl()));
        }
        stringBuilder.append(" HTTP/1.1");
        return stringBuilder.toString();
    }

    private static boolean useAbsoluteForm(HttpRequest request, Proxy.Type proxyType) {
        // Secure requests and direct or SOCKS connections use the path form.
        return !request.isSecure() && proxyType == Proxy.Type.HTTP;
    }

    public static String requestPath(RequestUrl url) {
        String path = url.getPath();
        String query = url.getQuery();
        // For example, path /a with query x=1 gives /a?x=1, and a null query gives /a.
        return (query != null) ? (path + "?" + query) : path;
    }
}
