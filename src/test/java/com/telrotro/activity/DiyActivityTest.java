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
        new File(Data.file_path).getParentFile().mkdirs();
    }

    /** Runs the main looper, letting background work go on, until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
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
        System.out.println("SWIPED " + pages.getCurrentItem());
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

    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }


    /** The page of the settings panel's pager that is on screen. */
    private static View panelPage(DiyActivity diy) {
        ViewPager pager = diy.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no panel page");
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
    }

    @Test
    public void d2BackgroundFromTheGalleryIsCroppedAndAppliedAndTheServersBackgroundsApplyToo() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        // the server's backgrounds: Sea is downloaded and becomes the preview's background
        until(() -> text(page, "Backgrounds") != null && cells(page).size() == 5);
        cells(page).get(2).performClick();
        ImageView bg = diy.findViewById(R.id.iv_image);
        until(() -> shown(bg) != null && near(pixel(shown(bg)), 0xFF0288D1));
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
        until(() -> near(pixel(shown(bg)), 0xFFFF0000));
        String cropped = prefs.getString("bg_bitmap_tmp", "");
        assertTrue(cropped, cropped.startsWith(Data.file_path + "DIYBackground/Image") && new File(cropped).length() > 0);
        assertTrue(prefs.getBoolean("bg_select", false));

        // the camera asks for a photo too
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
        assertEquals(prefs.getInt("height", 0), keyboard.getLayoutParams().height);
    }
}
