package com.telrotro.lg;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stands in for OkHttp's OkHttpClient under its shrunk name, with its Builder x.b (a =
 * addInterceptor, g = connectTimeout, f = readTimeout, c = build); hands on to okhttp3.
 */
public class x implements Call.Factory {
    private final OkHttpClient client;

    x(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public static class b {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public b a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public b g(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public b f(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public x c() {
            return new x(builder.build());
        }
    }
}
