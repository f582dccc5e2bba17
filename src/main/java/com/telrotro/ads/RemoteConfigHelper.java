package com.telrotro.ads;

import android.content.Context;

import com.telrotro.staticData.Data;

/**
 * Reads the app's remote config (its in-app defaults until a fetch replaces them).
 */
public class RemoteConfigHelper {

    /** The value of key as text; "" when the config has none. */
    public static String getString(Context context, String key) {
        String value = Data.remoteConfig.getString(key);
        return value == null ? "" : value;
    }
}
