/*
 * Opens the try-the-keyboard screens through the same intents their callers build and checks the
 * focused test field. The first screen is reached by clicking the first item of a
 * GravityListDataAdapter; the test then attaches a SimpleIME to the field's input connection and
 * types into it. The second screen gets an itemPath extra pointing to a picture file the test
 * writes, and the test waits for it to show that picture.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotro.Model.GravityThemeModel;
import com.telrotro.service.SimpleIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The try-the-keyboard screens (K2), opened as the app opens them: after an effect is chosen
 * (GravityListDataAdapter) and after a DIY theme is saved (with DiyActivity's extras).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TryKeyboardScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tryScreensOpenFromTheirCallersWithAFieldTheKeyboardTypesInto() throws Exception {
        // A bare activity hosts the adapter's views.
        Activity effects = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(effects);
        // A single model with empty fields stands for the effect-off entry.
        grid.setAdapter(new GravityListDataAdapter(effects, new ArrayList<>(Collections.singletonList(new GravityThemeModel("", "", "", "")))));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView1).performClick(); // effect "off"
        // Idling a second lets the adapter's delayed start run, so the intent is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        KeyboardOpenTestActivity screen = Robolectric.buildActivity(KeyboardOpenTestActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText field = screen.findViewById(R.id.test_edit);
        assertTrue(field.isFocused());
        // Only the state bits of softInputMode are compared, after masking with
        // SOFT_INPUT_MASK_STATE.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
                screen.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // the keyboard comes up on the focused field and types into it
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        ime.onKey('h', null);
        ime.onKey('i', null);
        // At the start of the field the first letter comes out capitalized, giving "Hi".
        assertEquals("Hi", field.getText().toString());

        // a saved DIY theme: its picture over the field
        File picture = new File(app.getFilesDir(), "diy_bg.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes the embedded Base64 bytes to diy_bg.png.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        // itemPath and checkThemeEdit are the extras the saved-theme caller passes.
        Intent saved = new Intent(app, DiyKeyboardOpenTestActivity.class).putExtra("itemPath", picture.getPath()).putExtra("checkThemeEdit", true);
        DiyKeyboardOpenTestActivity diy = Robolectric.buildActivity(DiyKeyboardOpenTestActivity.class, saved).setup().get();
        assertEquals(app.getString(R.string.ime_test_title_saved), ((TextView) diy.findViewById(R.id.test_title)).getText().toString());
        ImageView preview = diy.findViewById(R.id.test_preview);
        // The preview loads its image asynchronously, so this polls up to 100 rounds of about 50
        // ms.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(preview.getDrawable() != null && diy.findViewById(R.id.test_edit).isFocused());
    }
}
