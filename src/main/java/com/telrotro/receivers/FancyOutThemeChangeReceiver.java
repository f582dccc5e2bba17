/*
 * Broadcast receiver that applies an online theme described by intent extras. It resets the
 * custom-theme and font flags in the theme SharedPreferences and records the theme package name
 * both in preferences and in static Utils fields. It then builds a ThemeSaveModel from those
 * preferences and extras and saves it through ThemePrefrenceManager. onReceive must store context
 * and intent in fields before gonext runs, because gonext reads them from there.
 */
package com.telrotro.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;

public class FancyOutThemeChangeReceiver extends BroadcastReceiver {
    Context context, mContext;
    Intent intent;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Writes are committed in three batches; folderName is committed in the second batch before it
     * is read back from prefs, which only sees committed values.
     */
    private void gonext() {
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit=prefs.edit();
        Utils.isFontStyle= false;
        edit.putBoolean("isColorCodeChange", true);
        edit.putBoolean("DiyActivity.key", false);
        edit.putBoolean("menu_color_check_save", false);
        edit.putString("from_font", "online");
        edit.putBoolean("custom_theme", false);
        edit.putBoolean(PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
        edit.putBoolean("text_shadow", false);
        edit.putBoolean("menu_color_check", false);
        edit.putBoolean("menu_color_check_save", false);

        ThemeSaveModel themeSaveModel;

        mContext = context;
        // The folderName extra names the theme's package, which is used below as the package for
        // resource lookup.
        String packegName = intent.getStringExtra("folderName");

        String fontStyle="Default";
        try{
            fontStyle = intent.getStringExtra("fontstyle");
            Log.w("msg", "fontStyle=" + fontStyle);
            // A missing fontstyle extra falls back to Default, which becomes the last segment of
            // the font file path built below.
            if (fontStyle==null){
                fontStyle="Default";
            }
        }catch (Exception e){ }


        edit.commit();


        edit.putString("onlineTheme", intent.getStringExtra("folderName"));
        Utils.onlineSelectedThemePackageName = intent.getStringExtra("folderName");
        edit.putBoolean("onlineThemeSelected", true);
        edit.putString("packName", packegName);
        edit.putString("folderName", packegName);
        edit.commit();

        // Read back from preferences, with the extra as the fallback, after the commit above
        // stored folderName.
        Utils.onlineSelectedThemePackageName = prefs.getString("folderName", packegName);
        Log.w("msg", "FancyOutThemeChangeReceiver.onlineSelectedThemePackageName" + Utils.onlineSelectedThemePackageName);

        Utils.onlineThemeSelected = true;
        edit.putString("onlineSelectedThemePackageName", Utils.onlineSelectedThemePackageName);
        Utils.setPhotoFromOnlineTheme(mContext, Utils.onlineSelectedThemePackageName);
        edit.commit();

        // The theme package's resources give its app_name string as the display name; if the
        // package is not installed, NameNotFoundException is caught and no theme model is built or
        // saved.
        PackageManager manager = context.getPackageManager();
        try {
            Resources res = manager.getResourcesForApplication(Utils.onlineSelectedThemePackageName);
            String name = res.getString(res.getIdentifier("app_name", "string", Utils.onlineSelectedThemePackageName));
            // Text and hint colors come from the textColorCode and hintColorCode extras;
            // Color.parseColor throws on a null or unrecognised string, and that exception is not
            // caught here. For example, style Default gives a font path of Data.file_path, then
            // Data.font_file_path, then Default, all joined.
            themeSaveModel = Utils.themeSaveModel = new ThemeSaveModel(context, name, prefs.getString("keyboard_bg_path", ""), false, "online", Utils.onlineSelectedThemePackageName, Color.parseColor(intent.getStringExtra("textColorCode")), Color.parseColor(intent.getStringExtra("hintColorCode")), Data.file_path + Data.font_file_path + fontStyle, false, false, false, prefs.getBoolean("effect_on", false), prefs.getBoolean("touch_effect_on", false), prefs.getBoolean("prevEnable", true), -1, -1, 255, prefs.getInt("selectedSountID", 0), prefs.getInt("effect_pos", 0), prefs.getInt("touch_effect_pos", 0), 50, 14, Color.WHITE, "", "", "", prefs.getString("effect_path", ""), prefs.getString("touch_effect_path", ""), Utils.KeyboardHeight);

            ThemePrefrenceManager.setTheme(context,themeSaveModel,true) ;

        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in fields because gonext takes no parameters and reads these.
        this.context = context;
        this.intent = intent;
        Log.w("msg", "FancyOutThemeChangeReceiver onReceive");

        gonext();
    }

}
