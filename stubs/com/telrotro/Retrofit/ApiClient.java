package com.telrotro.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.telrotro.staticData.allURL;

import retrofit2.Retrofit;

/**
 * Stands in for the Retrofit holder of the recommended-themes service: a retrofit2.Retrofit on the
 * app's content host (allURL.URL_PREFIX, read at the first call), with the dh.a Gson converter;
 * callbacks run on the main Looper.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(allURL.URL_PREFIX)
                    .addConverterFactory(com.telrotro.dh.a.d())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
