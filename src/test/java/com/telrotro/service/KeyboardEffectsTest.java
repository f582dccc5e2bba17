package com.telrotro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.badlogic.gdx.utils.Array;
import com.telrotro.activity.EffectListActivity;
import com.telrotro.activity.GravityListActivity;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.preference.PreferenceKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Function;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The effects the effect lists apply, on the running keyboard: a gravity effect chosen in the gravity
 * list falls over the keys and "off" takes it away (E2); "off" in the touch-effect list stops the tap
 * effects though the chosen effect's folder stays saved (E1). Each choice opens the try-keyboard
 * screen, whose field starts the keyboard's input again.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardEffectsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SimpleIME ime;

    /** The keys of a new keyboard, shown full width on a screen as the input window holds them. */
    private View showKeys() {
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        View input = ime.onCreateInputView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(input,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ime.onStartInputView(new EditorInfo(), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return input.findViewById(R.id.ime_keyboard_view);
    }

    /** Taps a row of an effect list once it lists its four rows; the try-keyboard screen it opens starts the keyboard's input. */
    private void choose(Activity list, int row) throws InterruptedException {
        GridView grid = list.findViewById(R.id.gridView1);
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getCount() < 4); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        grid.getAdapter().getView(row, null, grid).findViewById(R.id.imageView1).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && (next = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(KeyboardOpenTestActivity.class.getName(), next.getComponent().getClassName());
        ime.onStartInputView(new EditorInfo(), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void gravityChosenInTheGravityListFallsOverTheKeysAndOffTakesItAway() throws Exception {
        FirstStart.run();
        View keys = showKeys();
        View over = (View) keys.getParent();
        // what the keys' area shows, and the keys alone
        Function<View, Bitmap> picture = view -> {
            Bitmap bitmap = Bitmap.createBitmap(over.getWidth(), over.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        };
        GravityListActivity list = Robolectric.buildActivity(GravityListActivity.class).setup().get();
        choose(list, 1); // Snow: downloaded, unzipped and applied
        assertEquals(keys.getHeight(), over.getHeight());
        assertFalse(picture.apply(over).sameAs(picture.apply(keys)));

        choose(list, 0);
        assertTrue(picture.apply(over).sameAs(picture.apply(keys)));
    }

    @Test
    public void offInTheTouchEffectListStopsTheChosenTapEffect() throws Exception {
        View keys = showKeys();
        EffectListActivity list = Robolectric.buildActivity(EffectListActivity.class).setup().get();
        choose(list, 1); // Sparkle: downloaded and applied
        long now = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, keys.getHeight() / 2f, 0));
        Object effects = ReflectionHelpers.getField(ime, "tapEffects");
        assertEquals(1, ((Array<?>) ReflectionHelpers.getField(effects, "activeEffects")).size);

        choose(list, 0);
        assertTrue(app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE)
                .getString("touch_effect_path", "").endsWith("/Sparkle"));
        assertNull("no tap effects over the keys", ReflectionHelpers.getField(ime, "tapEffects"));
    }
}
