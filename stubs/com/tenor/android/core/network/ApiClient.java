// Stand-in for the Tenor SDK's ApiClient: keeps the settings the app initialises it with. Tenor's
// service is not reached; the app makes no Tenor request after init.
package com.tenor.android.core.network;

import android.content.Context;

public class ApiClient {
    private static ApiService.Builder<?> sBuilder;

    public static synchronized void init(Context context, ApiService.IBuilder<?> builder) {
        sBuilder = (ApiService.Builder<?>) builder;
    }
}
