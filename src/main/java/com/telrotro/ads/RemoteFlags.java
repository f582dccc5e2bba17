package com.telrotro.ads;

import android.content.Context;

/**
 * An ad switch of the remote config, as text ("true" or "false").
 */
public class RemoteFlags {

    public static String get(Context context, String key) {
        return RemoteConfigHelper.getString(context, key);
    }
}
