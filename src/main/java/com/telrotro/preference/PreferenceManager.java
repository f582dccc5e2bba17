package com.telrotro.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences. It uses the same file as the screens that open
 * PreferenceKeys.THEME_PREFS themselves, so a value saved here is read there and the other way round.
 */
public class PreferenceManager {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void saveData(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void saveData(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void saveData(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    /** An unset key reads as an empty string. */
    public static String getStringData(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static boolean getBooleanData(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static int getIntData(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getIntData(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }
}
