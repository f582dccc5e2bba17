/*
 * Installs a fake theme pack whose resource lookups are answered from the app's own resources,
 * then sends the receiver an explicit broadcast with the pack's folder, font and colour extras.
 * After idling the main looper, it checks the theme preferences and the current theme from
 * ThemePrefrenceManager. `installPack` must run before the broadcast so the receiver can find the
 * pack's resources.
 */
package com.telrotro.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;

import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/**
 * An installed theme pack (another app) sends its apply broadcast to
 * FancyOutThemeChangeReceiver; the pack becomes the keyboard's theme.
 */
@RunWith(AppTestRunner.class)
public class FancyOutThemeChangeReceiverTest {
    /**
     * Package name of the fake pack, also sent as the folderName extra.
     */
    private static final String PACK = "com.example.theme.neon";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a theme pack whose resources name it "Neon Theme" and hold its keyboard image. */
    private void installPack() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        shadowOf(app.getPackageManager()).installPackage(info);
        final Resources own = app.getResources();
        // Robolectric returns these resources when the pack's resources are requested; they share
        // the app's assets and configuration.
        ShadowPackageManager.resources.put(PACK, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // For the pack, keyboard_image resolves to the app's app_icon id and any other
                // name to app_name. Any other package gets 0, meaning not found.
                return PACK.equals(pkg) ? own.getIdentifier(name.equals("keyboard_image") ? "app_icon" : "app_name", type, app.getPackageName()) : 0;
            }
        });
    }

    @Test
    public void packBroadcastAppliesThePackAsTheKeyboardTheme() {
        installPack();
        app.sendBroadcast(new Intent().setClassName(app, FancyOutThemeChangeReceiver.class.getName())
                .putExtra("folderName", PACK).putExtra("fontstyle", "Neon.ttf")
                .putExtra("textColorCode", "#FF00FF").putExtra("hintColorCode", "#00FFFF"));
        // Runs the work the broadcast posted to the main looper before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("onlineThemeSelected", false));
        assertEquals(PACK, prefs.getString("folderName", ""));
        String image = prefs.getString("keyboard_bg_path", "");
        // The pack's keyboard image is written out as a real file, and its path is stored as the
        // background.
        assertTrue(new File(image).isFile());
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        assertEquals("online", theme.source);
        assertEquals(PACK, theme.packName);
        // The theme name is the app_name string, because every lookup except keyboard_image maps
        // to app_name.
        assertEquals(app.getString(font.keyboard.fonts.Keyboard.fonts.emoji.R.string.app_name), theme.themeName);
        assertEquals(image, theme.bgPath);
        // The text colour is the parsed value of the textColorCode extra.
        assertEquals(Color.parseColor("#FF00FF"), theme.textColor);
        assertTrue(theme.fontPath.endsWith("Neon.ttf"));
    }
}
