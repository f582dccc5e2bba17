package com.telrotro.service;

import com.telrotro.staticData.allURL;
import com.telrotro.sticker.RetrofitClient;

/**
 * The app's Retrofit service ({@link Api}) on the content server, allURL.URL_PREFIX.
 */
public class RetroClient {

    public static Api getApiService() {
        return RetrofitClient.getClient(allURL.URL_PREFIX).create(Api.class);
    }
}
