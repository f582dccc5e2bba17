package com.telrotro.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for android-async-http's RequestParams (renamed copy): the fields ApiRequest sends. */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
