/*
 * Stores and reads integers in a private preferences file named by PREFS. Every method opens that
 * file again through the context, so callers share values by key alone.
 */
package com.telrotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer settings of the background eraser (brush sizes and offset).
 */
public class PreferenceHelper {
    private static final String PREFS = "eraser_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    /** An unset key reads as 0. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean hasKey(Context context, String key) {
        return prefs(context).contains(key);
    }
}
