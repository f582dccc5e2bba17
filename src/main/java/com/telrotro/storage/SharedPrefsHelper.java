package com.telrotro.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and counters of the emoji maker.
 */
public class SharedPrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("emoji_maker", Context.MODE_PRIVATE);
    }

    /** An unset key reads as false. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** An unset key reads as 0. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
