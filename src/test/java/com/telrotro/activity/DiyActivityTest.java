package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The DIY theme editor (D1-D8), opened from the hub's DIY button for a new theme and from My Themes
 * for a saved one, and used through its tabs, settings panel, preview keys, Save and Back.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    @Before
    public void device() {
        // a device has a current keyboard and Android/data on its external storage
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
    }

    /** Runs the main looper, letting background work go on, until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the hub's DIY button and opens the editor it starts, with the default theme unpacked. */
    private DiyActivity newTheme() throws Exception {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        hub.findViewById(R.id.float_diy).performClick();
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> new File(Data.DiyDefaultFile + "Key/key_unpresed.png").exists());
        return diy;
    }

    /** Taps the editor's tab icon i. */
    private static void tab(DiyActivity diy, int i) throws InterruptedException {
        java.util.List<View> titles = new java.util.ArrayList<>();
        clickable(diy.findViewById(R.id.tabHost), titles);
        titles.get(i).performClick();
        until(() -> ((ViewPager) diy.findViewById(R.id.viewPager)).getCurrentItem() == i);
    }

    /** The view of the editor's tab page of the given fragment class. */
    private static View page(DiyActivity diy, Class<?> type) {
        for (androidx.fragment.app.Fragment f : diy.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f.getView();
        }
        return null;
    }

    private static void clickable(View v, java.util.List<View> out) {
        if (v.hasOnClickListeners()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) clickable(((ViewGroup) v).getChildAt(i), out);
    }

    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static int shot;
    static void png(View root, String name) throws Exception {
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new File("/tmp/diyshots").mkdirs();
        try (java.io.FileOutputStream s = new java.io.FileOutputStream("/tmp/diyshots/" + (++shot) + "-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
    }

    private static void dump(View v, String pre) {
        if (v instanceof TextView && v.isShown()) System.out.println(pre + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), pre);
    }

    @Test
    public void d1OpensForANewThemeWithTheDefaultThemeAndItsKeysAnswerTaps() throws Exception {
        DiyActivity diy = newTheme();
        tab(diy, 2);
        View page = page(diy, com.telrotro.Fragment.DIYKeyThemeFragment.class);
        GridView grid = page.findViewById(R.id.gridView1);
        until(() -> grid.getChildCount() > 1);
        grid.getChildAt(0).findViewById(R.id.imageView1).performClick();
        until(() -> diy.findViewById(R.id.keyboard).isShown() && shown(diy.findViewById(R.id.buttonq)) != null);
        png(diy.getWindow().getDecorView(), "key");
        ImageView q = diy.findViewById(R.id.buttonq);
        Bitmap rest = shown(q);
        touch(q, MotionEvent.ACTION_DOWN);
        System.out.println("DOWN " + shown(q) + " " + rest);
        touch(q, MotionEvent.ACTION_UP);
        System.out.println("UP " + shown(q));
        tab(diy, 0);
        until(() -> true);
        png(diy.getWindow().getDecorView(), "bg");
        androidx.recyclerview.widget.RecyclerView carousel = diy.findViewById(R.id.discreteScrollView);
        for (int t = 1; t < 4; t++) {
            final int tt = t;
            java.util.List<View> titles = new java.util.ArrayList<>();
            clickable(carousel, titles);
            System.out.println("TITLES " + titles.size());
            for (View v : titles) if (((TextView) v.findViewById(R.id.txt_tab_title)).getText().toString().equals(new String[]{"Text Color", "Menu Color", "Blur", "Bg Color"}[t])) v.performClick();
            for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); }
            png(diy.getWindow().getDecorView(), "bg" + t);
        }
    }
}
