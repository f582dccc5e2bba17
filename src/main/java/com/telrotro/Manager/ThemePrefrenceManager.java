package com.telrotro.Manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;

/**
 * Stores the applied keyboard theme in the app's preferences (as JSON under "current_theme")
 * and gives it back. Until a theme is applied the default theme is current.
 */
public class ThemePrefrenceManager {
    private static final String KEY_THEME = "current_theme";
    /** Set when the applied theme comes from an installed theme package. */
    private static final String KEY_THEME_ONLINE = "current_theme_online";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    public static ThemeSaveModel getCurrantTheme(Context context) {
        String json = getPrefs(context).getString(KEY_THEME, null);
        if (json != null) {
            ThemeSaveModel model = new Gson().fromJson(json, ThemeSaveModel.class);
            if (model != null) {
                return model;
            }
        }
        return defaultTheme(context);
    }

    public static void setTheme(Context context, ThemeSaveModel model, boolean isOnlineTheme) {
        Utils.themeSaveModel = model;
        getPrefs(context).edit()
                .putString(KEY_THEME, new Gson().toJson(model))
                .putBoolean(KEY_THEME_ONLINE, isOnlineTheme)
                .commit();
    }

    /** Applies the bundled default theme, whose image setPhoto writes to files/keyboard_image.png. */
    public static void setDefaultTheme(Context context) {
        setTheme(context, defaultTheme(context), false);
    }

    private static ThemeSaveModel defaultTheme(Context context) {
        // light text on the default theme's dark #30424b background
        return new ThemeSaveModel(context, "Default", context.getFilesDir().getAbsolutePath() + "/keyboard_image.png",
                false, "static", context.getPackageName(), Color.WHITE, Color.LTGRAY, "", false, false, false, false, false,
                PreferenceManager.getBooleanData(context, "prevEnable", true), -1, -1, 255,
                PreferenceManager.getIntData(context, "selectedSountID", 0), 0, 0, 50, 14, -1, "", "", "", "", "", 0);
    }
}
