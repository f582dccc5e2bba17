/*
 * Returns one shared n, built from the baseUrl of the first call and an x client given a 10 and a
 * 30 second setting. Each call rebuilds that client, but once the n is cached the new client and
 * the later baseUrl arguments are not used.
 */
package com.telrotro.sticker;

import com.telrotro.bh.n;
import com.telrotro.ch.h;
import com.telrotro.lg.x;
import com.telrotro.wg.a;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    private static n retrofit = null;

    public static n getClient(String baseUrl) {
        a loggingInterceptor = new a();
        loggingInterceptor.d(a.a.BODY);
        x.b httpClient = new x.b();
        httpClient.a(loggingInterceptor);
        httpClient.g(10, TimeUnit.SECONDS);
        httpClient.f(30, TimeUnit.SECONDS);
        x client = httpClient.c();

        if (retrofit == null) {
            n.b builder = new n.b();
            builder.c(baseUrl);
            builder.b(com.telrotro.dh.a.d());
            builder.a(h.d());
            builder.g(client);
            retrofit = builder.e();

        }
        return retrofit;
    }


}
