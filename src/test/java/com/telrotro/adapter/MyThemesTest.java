/*
 * Builds three themes before opening My Themes: the bundled Default, Neon downloaded through the
 * store detail screen with ThemeStoreTest's helpers, and Mine, written straight into the DIY
 * folder as the editor would. Each test picks actions from a theme card's dialog and then checks
 * the current theme from ThemePrefrenceManager, the theme preference keys and the intent each
 * action started. The `started` helper reads the next started activity, so `myThemes` drains
 * earlier intents first.
 */
package com.telrotro.adapter;

import static com.telrotro.activity.ThemeStoreTest.keyboardOn;
import static com.telrotro.activity.ThemeStoreTest.openDetail;
import static com.telrotro.activity.ThemeStoreTest.started;
import static com.telrotro.activity.ThemeStoreTest.tap;
import static com.telrotro.activity.ThemeStoreTest.text;
import static com.telrotro.activity.ThemeStoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.activity.DiyActivity;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My Themes (T3) on the hub's My Themes tab: the bundled theme, one downloaded from the store and
 * one saved by the DIY editor, with the theme dialog's Apply, Edit, Share and Delete.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MyThemesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the key bitmap, background path and the onlineThemeSelected and diy_bg flags that the
     * assertions read.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    /**
     * Neon's download folder, whose removal the delete checks assert.
     */
    private final String neon = Data.Theme_Download_Path + "Neon";
    /**
     * Folder of the DIY theme "Mine", written by `myThemes` rather than by the editor.
     */
    private final File mine = new File(Data.DiyDefaultTheme, "Mine");

    /** Downloads Neon in the store, saves a DIY theme "Mine" as the editor does, opens My Themes. */
    private View myThemes() throws Exception {
        keyboardOn(app);
        View detail = openDetail(app, "Neon").getWindow().getDecorView();
        tap(text(detail, "QUICK DOWNLOAD"));
        // The detail button reads APPLY only once the quick download has finished.
        waitFor(() -> text(detail, "APPLY") != null);
        // Creates Mine and its Key subfolder, so the config write below succeeds; key image paths
        // for this theme point into Key.
        new File(mine, "Key").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(mine, "config.json"))) {
            // text_color -16777216 is 0xFF000000, opaque black, and hint_color -7829368 is
            // 0xFF888888. The Apply check reads the text colour back.
            out.write(("{\"pkg_name\":\"" + app.getPackageName() + ".Mine\",\"text_color\":-16777216,\"hint_color\":-7829368,\"font_path\":\"\"}").getBytes());
        }
        View root = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get().getWindow().getDecorView();
        tap(root.findViewById(R.id.tabbar_theme_iv));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return root;
    }

    /** Opens a theme's dialog from its card and taps one of its buttons. */
    private void choose(View root, String theme, String button) {
        // Tapping the card's name opens the theme dialog, and the button is then found by its text
        // in the latest dialog.
        tap(text(root, theme));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /**
     * Confirms a delete by tapping the yes string in the latest dialog.
     */
    private void confirm() {
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.yes)));
    }

    @Test
    public void listsAndAppliesEditsSharesDeletesThemes() throws Exception {
        View root = myThemes();
        assertTrue(text(root, "Default") != null && text(root, "Neon") != null && text(root, "Mine") != null);

        choose(root, "Neon", "Apply");
        // Waits, since applying Neon does not necessarily complete before the tap returns.
        waitFor(() -> "Neon".equals(ThemePrefrenceManager.getCurrantTheme(app).getThemeName()));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started(app).getComponent().getClassName());
        // Once Neon is applied, the key and background preferences point at files inside its
        // download folder.
        assertEquals(neon + "/key_unpresed.png", prefs.getString("key_unpresed_bitmap", ""));
        assertEquals(neon + "/keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));

        choose(root, "Mine", "Apply");
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        assertEquals("Mine", theme.getThemeName());
        // The text colour comes from Mine's config.json.
        assertEquals(-16777216, theme.textColor);
        assertEquals(mine.getPath() + "/Key/key_unpresed.png", prefs.getString("key_unpresed_bitmap", ""));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started(app).getComponent().getClassName());

        choose(root, "Mine", "Edit");
        Intent edit = started(app);
        assertEquals(DiyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(mine.getPath(), edit.getStringExtra("folderName"));
        // The editor stays open when started with the folderName extra holding Mine's path.
        assertFalse(Robolectric.buildActivity(DiyActivity.class, edit).setup().get().isFinishing()); // the editor opens on it

        choose(root, "Default", "Share");
        Intent share = started(app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with the Play Store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        choose(root, "Neon", "Delete");
        confirm();
        // Deleting Neon, which is not applied, removes its folder and card and leaves Mine
        // current.
        assertFalse(new File(neon).exists());
        assertNull(text(root, "Neon"));
        assertEquals("Mine", ThemePrefrenceManager.getCurrantTheme(app).getThemeName());

        choose(root, "Default", "Apply");
        assertEquals(KeyboardOpenTestActivity.class.getName(), started(app).getComponent().getClassName());
        assertEquals("Default", ThemePrefrenceManager.getCurrantTheme(app).getThemeName());
        // The default is true, so the check fails unless the flag is stored as false.
        assertFalse(prefs.getBoolean("onlineThemeSelected", true));
    }

    @Test
    public void deletingTheAppliedThemeFallsBackToTheDefault() throws Exception {
        View root = myThemes();
        // Each theme is applied and then deleted, so each deletion hits the theme that is
        // currently applied.
        for (String name : new String[]{"Neon", "Mine"}) {
            choose(root, name, "Apply");
            waitFor(() -> name.equals(ThemePrefrenceManager.getCurrantTheme(app).getThemeName()));
            choose(root, name, "Delete");
            confirm();
            assertNull(text(root, name));
            assertEquals("Default", ThemePrefrenceManager.getCurrantTheme(app).getThemeName());
            // Both flags default to true, so each must be stored as false after the fallback.
            assertFalse(prefs.getBoolean("onlineThemeSelected", true) || prefs.getBoolean("diy_bg", true));
        }
        assertFalse(new File(neon).exists() || mine.exists());
    }
}
