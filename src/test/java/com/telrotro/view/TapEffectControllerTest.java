/*
 * Exercises TapEffectController in three ways: the built-in effect inside the real keyboard view,
 * where an effect starts relative to the touch point depending on its file name, and which
 * preference folder and switch pick the effects. Helpers read the private activeEffects and
 * effectPools fields by reflection and host a controller in a 400 x 300 GdxHostView. They build
 * effect folders on external storage by copying the built-in effect's file and image under new
 * names. Preferences are written to THEME_PREFS with commit, so they are stored before the
 * controller that reads them is built.
 */
package com.telrotro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.badlogic.gdx.backends.android.GdxHostView;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.Array;
import com.telrotro.Model.MotionXY;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;

@RunWith(AppTestRunner.class)
public class TapEffectControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Effects now playing; its size drops back as each one completes.
     */
    private static Array<ParticleEffectPool.PooledEffect> active(TapEffectController controller) {
        return ReflectionHelpers.getField(controller, "activeEffects");
    }

    /**
     * Groups of pools: the tests expect one group per sub-folder, holding one pool per effect file
     * in it.
     */
    private static List<List<ParticleEffectPool>> groups(TapEffectController controller) {
        return ReflectionHelpers.getField(controller, "effectPools");
    }

    /** Runs the controller in a 400 x 300 host on a screen, as the keyboard does. */
    private TapEffectController show(boolean isFromDiy) {
        TapEffectController controller = new TapEffectController(context, isFromDiy, "xhdpi");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fixed 400 x 300 layout params make the host 300 high, which is the top Y that the
        // snow effect expects.
        activity.setContentView(new GdxHostView(activity, controller), new ViewGroup.LayoutParams(400, 300));
        // Idling lets the host finish layout and set up the controller before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** An effect folder on external storage: the built-in effect's file under the given names. */
    private String folder(String name, String... effects) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        // particle.png sits at the folder's root and is copied again beside each effect file, so a
        // file in a sub-folder such as pair/a.p has the image next to it.
        copy("DefaultTouchEffect/xhdpi/particle.png", new File(dir, "particle.png"));
        for (String effect : effects) {
            new File(dir, effect).getParentFile().mkdirs();
            copy("DefaultTouchEffect/xhdpi/1.p", new File(dir, effect));
            copy("DefaultTouchEffect/xhdpi/particle.png", new File(new File(dir, effect).getParentFile(), "particle.png"));
        }
        return dir.getAbsolutePath();
    }

    private void copy(String asset, File to) throws Exception {
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns zero or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * A Boolean is stored as a boolean and anything else is cast to String; commit writes
     * synchronously.
     */
    private void prefs(String key, Object value) {
        if (value instanceof Boolean) {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit().putString(key, (String) value).commit();
        }
    }

    @Test
    public void keyTapStartsEffectAtTouchPointThatCompletesAndIsFreed() {
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View input = ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        ime.onStartInputView(info, false);
        // As the input method window holds it: full width, its own height.
        activity.setContentView(input, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 100 ms of looper time lets the keyboard lay out and finish any delayed setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TapEffectController controller = ReflectionHelpers.getField(ime, "tapEffects");
        View host = ReflectionHelpers.getField(ime, "tapEffectHost");
        // No effect folder is set, so the only group is the built-in effect.
        assertEquals("the built-in effect", 1, groups(controller).size());
        ParticleEffectPool pool = groups(controller).get(0).get(0);

        long now = SystemClock.uptimeMillis();
        // A tap at y 5 lands on the bar above the keys and must start no effect.
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 5, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 120, 5, 0));
        assertEquals("the bar above the keys draws nothing", 0, active(controller).size);
        // The tap is 40 px above the host's bottom edge.
        float x = 120, y = host.getHeight() - 40;
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Array<ParticleEffectPool.PooledEffect> active = active(controller);
        assertEquals(1, active.size);
        assertEquals(x, active.get(0).getEmitters().first().getX(), 0.01f);
        // The emitter's Y counts up from the bottom, so the tap at host height minus 40 gives Y
        // 40; X stays 120.
        assertEquals(40, active.get(0).getEmitters().first().getY(), 0.01f);

        // After 200 ms the effect still plays; after 3 s more it has completed and left
        // activeEffects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("still running", 1, active.size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, active.size);
        // The same pool object is still in place, and one free effect shows that the finished one
        // went back into it.
        assertTrue(pool == groups(controller).get(0).get(0));
        assertEquals(1, pool.getFree());
    }

    @Test
    public void snowStartsAtTheTopAndBubbleAtTheBottom() throws Exception {
        prefs("touch_effect_path", folder("snowfx", "snow.p"));
        TapEffectController snow = show(false);
        // snow.p starts at the top-left whatever the touch: X 0 and Y 300, the host's height.
        snow.touch(new MotionXY(50, 60), false);
        assertEquals(0, active(snow).get(0).getEmitters().first().getX(), 0.01f);
        assertEquals(300, active(snow).get(0).getEmitters().first().getY(), 0.01f);

        prefs("touch_effect_path", folder("bubblefx", "bubble.p"));
        TapEffectController bubble = show(false);
        // bubble.p starts at Y 0, the bottom.
        bubble.touch(new MotionXY(50, 60), false);
        assertEquals(0, active(bubble).get(0).getEmitters().first().getY(), 0.01f);

        prefs("touch_effect_path", folder("floatfx", "spark.p"));
        TapEffectController spark = show(false);
        // With any other name and the second argument true, the emitter sits exactly at the touch
        // point (50, 60), with no flip of Y.
        spark.touch(new MotionXY(50, 60), true);
        assertEquals(50, active(spark).get(0).getEmitters().first().getX(), 0.01f);
        assertEquals(60, active(spark).get(0).getEmitters().first().getY(), 0.01f);
    }

    @Test
    public void effectFolderComesFromThePrefs() throws Exception {
        prefs("touch_effect_path", folder("applied", "snow.p"));
        // Both keys hold a folder, so only isFromDiy decides which one is read.
        prefs("touch_effect_path_tmp", folder("editing", "pair/a.p", "pair/b.p"));
        // The DIY editor reads the _tmp folder: its sub-folder is one group of two effects.
        TapEffectController diy = show(true);
        assertEquals(1, groups(diy).size());
        assertEquals(2, groups(diy).get(0).size());
        diy.touch(new MotionXY(10, 10), false);
        assertEquals(2, active(diy).size);
        // The keyboard reads the applied theme's folder.
        TapEffectController keyboard = show(false);
        assertEquals(1, groups(keyboard).size());
        keyboard.touch(new MotionXY(10, 10), false);
        // The applied folder's snow.p starts at the top, Y 300.
        assertEquals(300, active(keyboard).get(0).getEmitters().first().getY(), 0.01f);

        // No folder: the built-in effect while the switch is on, nothing while it is off.
        prefs("touch_effect_path_tmp", "");
        prefs("touch_effect_on_tmp", true);
        assertEquals(1, groups(show(true)).size());
        prefs("touch_effect_on_tmp", false);
        TapEffectController off = show(true);
        // A touch with no groups starts nothing and does not throw.
        off.touch(new MotionXY(10, 10), false);
        assertTrue(groups(off).isEmpty());
        assertEquals(0, active(off).size);
    }
}
