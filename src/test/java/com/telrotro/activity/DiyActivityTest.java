package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrotro.Fragment.BackgroundThemeFragment;
import com.telrotro.Fragment.DIYKeyThemeFragment;
import com.telrotro.Fragment.EffectThemeFragment;
import com.telrotro.Fragment.GifBackgroundThemeFragment;
import com.telrotro.Fragment.SoundThemeFragment;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;
import com.telrotro.view.EffectView;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The DIY theme editor (D1-D8), opened from the hub's DIY button for a new theme and from My Themes
 * for a saved one, and used through its tabs, settings panel, preview keys, Save and Back.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    @Before
    public void device() {
        // a device has a current keyboard and Android/data on its external storage
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        // the app's folder stays from test to test (its path is fixed when the app starts): start empty
        delete(new File(Data.file_path));
        new File(Data.file_path).getParentFile().mkdirs();
    }

    private static void delete(File f) {
        File[] in = f.listFiles();
        for (int i = 0; in != null && i < in.length; i++) delete(in[i]);
        f.delete();
    }

    /** Runs the main looper, letting background work go on, until done holds (30 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the hub's DIY button and opens the editor it starts, with the default theme unpacked. */
    private DiyActivity newTheme() throws Exception {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        hub.findViewById(R.id.float_diy).performClick();
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> new File(Data.DiyDefaultFile + "Key/key_unpresed.png").exists());
        settle();
        return diy;
    }

    /** Taps the editor's tab icon i and returns the page's view. */
    private static View tab(DiyActivity diy, int i, Class<? extends Fragment> type) throws InterruptedException {
        List<View> titles = new ArrayList<>();
        clickable(diy.findViewById(R.id.tabHost), titles);
        titles.get(i).performClick();
        until(() -> ((ViewPager) diy.findViewById(R.id.viewPager)).getCurrentItem() == i);
        settle();
        for (Fragment f : diy.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    private static void clickable(View v, List<View> out) {
        if (v.hasOnClickListeners()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) clickable(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps item n of a tab page's list once it is shown (its picture, where the list takes taps). */
    private static void pick(View page, int n, int id) throws InterruptedException {
        ViewGroup list = page.findViewById(R.id.gridView1);
        until(() -> list.getChildCount() > n);
        list.getChildAt(n).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the settings carousel title by title to the given one, as a finger does. */
    private static void swipeTo(DiyActivity diy, int title) throws InterruptedException {
        ViewPager pages = diy.findViewById(R.id.viewpager);
        for (int i = 0; i < 8 && pages.getCurrentItem() != title; i++) {
            swipe(diy);
        }
        assertEquals(title, pages.getCurrentItem());
    }

    private static void swipe(DiyActivity diy) throws InterruptedException {
        RecyclerView carousel = diy.findViewById(R.id.discreteScrollView);
        long t0 = SystemClock.uptimeMillis();
        float y = carousel.getHeight() / 2f, x = carousel.getWidth() / 2f;
        carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + k * 100, MotionEvent.ACTION_MOVE, x - k * 9, y, 0));
        }
        carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 1100, MotionEvent.ACTION_UP, x - 90, y, 0));
        settle();
    }

    /** The setting the panel's grid shows under the carousel. */
    private static View panelGrid(DiyActivity diy) {
        return ((ViewGroup) ((ViewGroup) diy.findViewById(R.id.diy_setting)).getChildAt(2)).getChildAt(0);
    }

    /** Slides a bar (seek bar or colour bar) to a fraction of its length with a finger. */
    private static void slide(View bar, float fraction) {
        long t0 = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 100, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    /** A finger on a preview key: at the key's place on the screen, 5 px inside it. */
    private static void touch(View key, int action) {
        int[] at = new int[2];
        key.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5, 0);
        event.setLocation(5, 5);
        key.dispatchTouchEvent(event);
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }


    /** The current page of the settings panel's pager (it slides there when drawn). */
    private static View panelPage(DiyActivity diy) {
        ViewPager pager = diy.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no panel page");
    }

    /** Whether the view shows a picture whose middle has (about) this colour. */
    private static boolean shows(ImageView view, int color) {
        return shown(view) != null && near(pixel(shown(view)), color);
    }

    private static boolean near(int a, int b) {
        return Math.abs(android.graphics.Color.red(a) - android.graphics.Color.red(b)) < 12 && Math.abs(android.graphics.Color.green(a) - android.graphics.Color.green(b)) < 12
                && Math.abs(android.graphics.Color.blue(a) - android.graphics.Color.blue(b)) < 12;
    }

    private static int pixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A JPEG of one colour in the app's files, as the gallery or camera hands one over. */
    private File photo(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    static void png(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new File("/tmp/diyshots").mkdirs();
        try (FileOutputStream s = new FileOutputStream("/tmp/diyshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
    }

    /** Writes a DIY theme "Mine" as the editor saves one (from the default theme) and opens it from My Themes' Edit. */
    private DiyActivity editMine() throws Exception {
        File mine = new File(Data.DiyDefaultTheme, "Mine");
        new File(mine, "Key").mkdirs();
        for (File f : new File(Data.DiyDefaultFile, "Key").listFiles()) {
            Files.copy(f.toPath(), new File(mine, "Key/" + f.getName()).toPath());
        }
        Files.copy(new File(Data.DiyDefaultFile, "Keyboard_image.jpg").toPath(), new File(mine, "DiyBg.jpg").toPath());
        Files.write(new File(mine, "config.json").toPath(), ("{\"pkg_name\":\"" + app.getPackageName() + ".Mine\",\"text_color\":-16777216}").getBytes());
        View root = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get().getWindow().getDecorView();
        tap(root.findViewById(R.id.tabbar_theme_iv));
        until(() -> text(root, "Mine") != null);
        tap(text(root, "Mine"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit"));
        Intent edit = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) edit = i;
        DiyActivity editor = Robolectric.buildActivity(DiyActivity.class, edit).setup().get();
        settle();
        return editor;
    }

    /** Makes this app's keyboard enabled and, when current, the one in use. */
    private void keyboardOn(boolean current) {
        shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager.class)).setEnabledInputMethodInfoList(
                java.util.Collections.singletonList(new android.view.inputmethod.InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Keyboard", null)));
        if (current) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    new android.content.ComponentName(app, SimpleIME.class).flattenToString());
        }
    }

    /** Taps Save with this app's keyboard on and returns the screen the saved theme opens. */
    private Intent save(DiyActivity diy) throws InterruptedException {
        keyboardOn(true);
        tap(((ViewGroup) diy.findViewById(R.id.save_rel)).getChildAt(0));
        until(diy::isFinishing);
        return shadowOf(diy).getNextStartedActivity();
    }

    /** Shows the preview with the default theme's keys: the first key style of the key tab. */
    private static void defaultKeys(DiyActivity diy) throws InterruptedException {
        pick(tab(diy, 2, DIYKeyThemeFragment.class), 0, R.id.imageView1);
        until(() -> diy.findViewById(R.id.keyboard).isShown() && shown(diy.findViewById(R.id.buttonq)) != null);
    }

    @Test
    public void d1OpensForANewThemeWithTheDefaultThemeAndItsKeysAnswerTaps() throws Exception {
        DiyActivity diy = newTheme();
        List<View> tabs = new ArrayList<>();
        clickable(diy.findViewById(R.id.tabHost), tabs);
        assertEquals(5, tabs.size());
        assertFalse(diy.findViewById(R.id.keyboard).isShown());
        defaultKeys(diy);
        ImageView q = diy.findViewById(R.id.buttonq);
        Bitmap rest = shown(q);
        touch(q, MotionEvent.ACTION_DOWN);
        assertNotEquals(rest, shown(q));
        assertNotNull(shown(q));
        touch(q, MotionEvent.ACTION_UP);
        assertEquals(rest, shown(q));
        assertEquals("Q", ((TextView) diy.findViewById(R.id.textViewq)).getText().toString());

        // a saved theme, edited from My Themes: its tabs are touch effect and sound, its keys in the preview
        File mine = new File(Data.DiyDefaultTheme, "Mine");
        DiyActivity editor = editMine();
        tabs.clear();
        clickable(editor.findViewById(R.id.tabHost), tabs);
        assertEquals(2, tabs.size());
        ImageView key = editor.findViewById(R.id.buttonq);
        touch(key, MotionEvent.ACTION_DOWN);
        touch(key, MotionEvent.ACTION_UP);
        assertEquals(pixel(android.graphics.BitmapFactory.decodeFile(mine + "/Key/key_unpresed.png")), pixel(shown(key)));
        assertEquals(0xFF000000, ((TextView) editor.findViewById(R.id.textViewq)).getCurrentTextColor());
    }

    @Test
    public void d2BackgroundFromTheGalleryIsCroppedAndAppliedAndTheServersBackgroundsApplyToo() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        // the server's backgrounds: Sea is downloaded and becomes the preview's background
        until(() -> text(page, "Backgrounds") != null && cells(page).size() == 5);
        cells(page).get(2).performClick();
        ImageView bg = diy.findViewById(R.id.iv_image);
        until(() -> shows(bg, 0xFF0288D1));
        assertTrue(new File(prefs.getString("bg_bitmap_tmp", "")).exists());
        assertTrue(diy.findViewById(R.id.keyboard).isShown());

        // the gallery: a picked photo goes to the crop screen, whose result becomes the background
        cells(page).get(1).performClick();
        Intent pick = shadowOf(diy).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(diy).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(0xFFFF0000))));
        Intent crop = shadowOf(diy).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        settle();
        tap(text(cropper.getWindow().getDecorView(), "Done"));
        until(cropper::isFinishing);
        shadowOf(diy).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        until(() -> shows(bg, 0xFFFF0000));
        String cropped = prefs.getString("bg_bitmap_tmp", "");
        assertTrue(cropped, cropped.startsWith(Data.file_path + "DIYBackground/Image") && new File(cropped).length() > 0);
        assertTrue(prefs.getBoolean("bg_select", false));

        // the camera asks for a photo too
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        cells(page).get(0).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(diy).getNextStartedActivityForResult().intent.getAction());

        // the panel's colours and blur: text colour, then the blur page
        View bar = panelPage(diy).findViewById(R.id.setting_color_bar);
        int white = ((TextView) diy.findViewById(R.id.textViewq)).getCurrentTextColor();
        slide(bar, 0.5f);
        assertNotEquals(white, ((TextView) diy.findViewById(R.id.textViewq)).getCurrentTextColor());
        swipeTo(diy, 2);
        Bitmap sharp = shown(bg);
        slide(panelPage(diy).findViewById(R.id.setting_seek_bar), 0.8f);
        settle();
        assertTrue(prefs.getInt("blur_progress", 0) > 0);
        assertNotEquals(sharp, shown(bg));
    }

    /** The editor's leave dialog, when it is up. */
    private static android.app.Dialog leaving() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.leave_yes) != null ? d : null;
    }

    /** The cells of the background grid: camera, gallery, then the server's backgrounds. */
    private static List<View> cells(View page) {
        List<View> out = new ArrayList<>();
        clickable(page.findViewById(R.id.gridView1), out);
        return out;
    }

    private static TextView text(View v, String t) {
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), t);
            if (found != null) return found;
        }
        return null;
    }

    private static void tap(View v) {
        if (v instanceof com.balysv.materialripple.MaterialRippleLayout) v = ((ViewGroup) v).getChildAt(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void d3AGifBackgroundPlaysInThePreview() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 1, GifBackgroundThemeFragment.class);
        pick(page, 0, R.id.gif_imageView1);
        until(() -> new File(prefs.getString("keyboard_gif_bigPreview", "-")).exists()
                && ((ImageView) diy.findViewById(R.id.iv_image)).getDrawable() != null);
        assertTrue(prefs.getBoolean("gif_select", false));
        assertFalse(prefs.getBoolean("bg_select", true));
        assertTrue(((ImageView) diy.findViewById(R.id.iv_image)).getDrawable() instanceof android.graphics.drawable.Animatable);
        assertTrue(diy.findViewById(R.id.keyboard).isShown());
    }

    @Test
    public void d4AKeyStyleIsDownloadedIntoThePreviewAndItsTransparencyAndHeightFollowTheSliders() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 2, DIYKeyThemeFragment.class);
        pick(page, 1, R.id.imageView1); // Ocean, from the server
        File ocean = new File(Data.file_path + "Ocean");
        until(() -> new File(ocean, "key_unpresed.png").exists() && shown(diy.findViewById(R.id.buttonq)) != null);
        settle();
        ImageView q = diy.findViewById(R.id.buttonq);
        assertEquals(0xFF0277BD, pixel(shown(q)));
        assertEquals(ocean.getPath(), prefs.getString("keyPath", ""));
        assertTrue(prefs.getBoolean("key_select", false));
        assertEquals(ocean + "/key_presed.png", prefs.getString("key_presed_bitmap_tmp", ""));
        assertFalse(new File(ocean.getPath() + ".zip").exists());

        slide(panelPage(diy).findViewById(R.id.key_trans_seekBar), 0.5f);
        assertTrue(q.getImageAlpha() < 200 && q.getImageAlpha() > 60);
        assertEquals(q.getImageAlpha(), Utils.transparentKeytmp);
        swipeTo(diy, 1);
        View keyboard = diy.findViewById(R.id.keyboard);
        int before = keyboard.getLayoutParams().height;
        slide(panelPage(diy).findViewById(R.id.key_height_seekBar), 1f);
        assertTrue(keyboard.getLayoutParams().height > before);
    }

    @Test
    public void d5ATouchEffectIsDownloadedAndDrawnOnKeyTapsAndSavedWithTheTheme() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 3, EffectThemeFragment.class);
        pick(page, 1, R.id.imageView1); // Sparkle, from the server
        File sparkle = new File(Data.effect_file_path, "Sparkle");
        until(() -> sparkle.isDirectory() && diy.findViewById(R.id.keyboard).isShown());
        assertEquals(sparkle.getPath(), prefs.getString("touch_effect_path_tmp", ""));
        ViewGroup frame = diy.findViewById(R.id.content_framelayout);
        EffectView effect = (EffectView) frame.getChildAt(frame.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(drawn(effect)); // the sample taps are over
        touch(diy.findViewById(R.id.buttonq), MotionEvent.ACTION_DOWN);
        assertTrue(drawn(effect));

        save(diy);
        assertTrue(prefs.getBoolean("touch_effect_on", false));
        assertEquals(sparkle.getPath(), prefs.getString("touch_effect_path", ""));
    }

    /** Whether the view draws anything now. */
    private static boolean drawn(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(b));
        for (int x = 0; x < b.getWidth(); x += 2) {
            for (int y = 0; y < b.getHeight(); y += 2) {
                if (b.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void d6AKeySoundAndItsVolumeAreSavedWithTheTheme() throws Exception {
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        View page = tab(diy, 4, SoundThemeFragment.class);
        pick(page, 3, R.id.imageView1);
        assertEquals(3, prefs.getInt("sound_pos", 0));
        assertEquals(Utils.soundList[3], prefs.getInt("sound", 0));
        slide(panelPage(diy).findViewById(R.id.seekbarsound), 0.4f);
        float volume = Utils.VolumeProgress;
        assertTrue(volume > 1 && volume < 10);

        save(diy);
        assertEquals(3, ThemePrefrenceManager.getCurrantTheme(app).selectedSountID);
        assertTrue(prefs.getBoolean("soundEnable", false));
        assertEquals(volume / 100f, prefs.getFloat("soundLevel", 0), 0.001f);
    }

    @Test
    public void d7TheTextSettingsUnderTheCarouselChangeTheKeyLabelsAndHints() throws Exception {
        File font = new File(Data.file_path + Data.font_file_path, "Gotham.otf");
        font.getParentFile().mkdirs();
        try (java.io.InputStream in = app.getAssets().open("GOTHAM-PRO-REGULAR.OTF")) {
            Files.copy(in, font.toPath());
        }
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        tab(diy, 0, BackgroundThemeFragment.class);
        TextView q = diy.findViewById(R.id.textViewq), hint = diy.findViewById(R.id.show_diy_hint);
        // title 0: key text colour
        int white = q.getCurrentTextColor();
        slide(panelGrid(diy).findViewById(R.id.setting_color_bar), 0.3f);
        assertNotEquals(white, q.getCurrentTextColor());
        // title 1: key text size and font
        swipeTo(diy, 1);
        float size = q.getTextSize();
        slide(panelGrid(diy).findViewById(R.id.setting_seek_bar), 1f);
        assertTrue(q.getTextSize() > size);
        tap(text(panelGrid(diy), "Gotham.otf"));
        assertNotEquals(android.graphics.Typeface.DEFAULT, q.getTypeface());
        assertEquals("Gotham.otf", prefs.getString("font_path_tmp", ""));
        // titles 2 and 3: the suggestion hint's size and colour
        swipeTo(diy, 2);
        float hintSize = hint.getTextSize();
        slide(panelGrid(diy).findViewById(R.id.setting_seek_bar), 1f);
        assertTrue(hint.isShown() && hint.getTextSize() > hintSize);
        swipeTo(diy, 3);
        int hintColor = hint.getCurrentTextColor();
        slide(panelGrid(diy).findViewById(R.id.setting_color_bar), 0.6f);
        assertNotEquals(hintColor, hint.getCurrentTextColor());
    }

    @Test
    public void d8SaveWritesAndAppliesMyTheme1AndOpensTheTryScreenAndBackAsksBeforeLeaving() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        until(() -> cells(page).size() == 5);
        cells(page).get(2).performClick(); // Sea
        until(() -> shows(diy.findViewById(R.id.iv_image), 0xFF0288D1));
        defaultKeys(diy);
        Intent tryIt = save(diy);
        File mine = new File(Data.DiyDefaultTheme, "My Theme 1");
        for (String f : new String[]{"Key/key_unpresed.png", "DiyBg.jpg", "DiyResize.jpg", "DiyPreview.jpg", "config.json"}) {
            assertTrue(f, new File(mine, f).length() > 0);
        }
        assertEquals(app.getPackageName() + ".My Theme 1", new JSONObject(new String(Files.readAllBytes(new File(mine, "config.json").toPath()))).getString("pkg_name"));
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        assertEquals("My Theme 1", theme.getThemeName());
        assertTrue(near(pixel(android.graphics.BitmapFactory.decodeFile(theme.bgPath)), 0xFF0288D1)); // the keyboard's background
        assertEquals(DiyKeyboardOpenTestActivity.class.getName(), tryIt.getComponent().getClassName());
        assertFalse(tryIt.getBooleanExtra("checkThemeEdit", true));
        DiyKeyboardOpenTestActivity test = Robolectric.buildActivity(DiyKeyboardOpenTestActivity.class, tryIt).setup().get();
        until(() -> ((ImageView) test.findViewById(R.id.test_preview)).getDrawable() != null);

        // Back: the open preview closes first, then the editor asks; No stays, Yes leaves
        DiyActivity next = newTheme();
        defaultKeys(next);
        next.onBackPressed();
        assertFalse(next.findViewById(R.id.keyboard).isShown());
        assertNull(leaving());
        next.onBackPressed();
        tap(leaving().findViewById(R.id.leave_no));
        assertFalse(leaving() != null || next.isFinishing());
        tap(next.findViewById(R.id.back));
        tap(leaving().findViewById(R.id.leave_yes));
        assertTrue(next.isFinishing());
    }

    @Test
    public void saveFirstHasTheKeyboardEnabledThenChosen() throws Exception {
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        View save = ((ViewGroup) diy.findViewById(R.id.save_rel)).getChildAt(0);
        tap(save);
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Go to Enable"));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(diy).getNextStartedActivity().getAction());
        keyboardOn(false); // enabled in the system settings: the editor comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DiyActivity.class.getName(), shadowOf(diy).getNextStartedActivity().getComponent().getClassName());
        tap(save);
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        tap(text(choose.getWindow().getDecorView(), "Go to Switch")); // the system's keyboard picker
        assertFalse(choose.isShowing());
        assertFalse(diy.isFinishing() || new File(Data.DiyDefaultTheme, "My Theme 1").exists());
    }

    @Test
    public void aCancelledPickOrCropKeepsTheBackgroundTheThemeIsSavedWith() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        until(() -> cells(page).size() == 5);
        cells(page).get(2).performClick(); // Sea
        until(() -> shows(diy.findViewById(R.id.iv_image), 0xFF0288D1));
        cells(page).get(1).performClick();
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        cells(page).get(1).performClick();
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(0xFFFF0000))));
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        save(diy);
        Bitmap applied = android.graphics.BitmapFactory.decodeFile(ThemePrefrenceManager.getCurrantTheme(app).bgPath);
        assertTrue(applied != null && near(pixel(applied), 0xFF0288D1));
    }

}
