package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;

import contentserver.ContentServer;
import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The fancy-font picker as the settings row "Fancy Fonts" opens it: the font list from the
 * content-server replacement, a tap that downloads and applies a font, checked by what the keyboard
 * then types, and Default that turns it off.
 */
@RunWith(AppTestRunner.class)
public class FontListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    private SimpleIME ime;
    private EditText field;

    /** The keyboard is enabled, chosen and shown over a text field. */
    @Before
    public void keyboard() {
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, new ComponentName(app, SimpleIME.class).flattenToString());
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        ime.onCreateInputView();
        field = new EditText(app);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the picker from the hub's settings tab. */
    private FontListActivity picker() {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        hub.findViewById(R.id.tabbar_setting_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        hub.findViewById(R.id.layoutfont).performClick();
        return Robolectric.buildActivity(FontListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Waits until the picker shows its six rows: Default and the server's five fonts. */
    private static RecyclerView list(FontListActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.gridView1);
        until(() -> list.isShown() && list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(5) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a font and waits until the keyboard test screen opens, as it does after applying. */
    private void pick(RecyclerView list, int position) throws InterruptedException {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        row(list, position).findViewById(R.id.liner).performClick();
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(KeyboardOpenTestActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private String type(String keys) {
        for (char c : keys.toCharArray()) ime.onKey(c, new int[]{c});
        return field.getText().toString();
    }

    @Test
    public void pickerListsFontsDownloadsAndAppliesOneDefaultTurnsItOff() throws Exception {
        RecyclerView list = list(picker());
        String[] names = {"Default", "𝐁𝐨𝐥𝐝", "𝗦𝗮𝗻𝘀", "𝙼𝚘𝚗𝚘", "Ⓑⓤⓑⓑⓛⓔ", "Ｗｉｄｅ"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(list, i).findViewById(R.id.font_txt)).getText().toString());
        }
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.diy_image_lock).getVisibility());

        pick(list, 3);
        assertTrue(new File(Data.file_path + "Fancy_Font/Mono.txt").isFile());
        assertTrue(prefs.getBoolean("isapply_fancy", false));
        assertEquals("𝙼𝚘𝚗𝚘", prefs.getString("selected_name", ""));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.diy_image_lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.masking_aly).getVisibility());
        assertEquals("𝙷𝚒", type("Hi"));

        pick(list, 0);
        assertFalse(prefs.getBoolean("isapply_fancy", true));
        assertEquals("Default", prefs.getString("selected_name", ""));
        assertEquals("𝙷𝚒ok", type("ok"));
    }

    /**
     * A font downloaded before applies again from its file; the picker opened again lists each font
     * once; after a failed load, Retry lists them.
     */
    @Test
    public void aFontPickedBeforeAppliesAgainRevisitsListEachFontOnceRetryLoads() throws Exception {
        RecyclerView list = list(picker());
        pick(list, 1);
        pick(list, 2);
        assertEquals("𝗦𝗮𝗻𝘀", type("Sans"));
        pick(list, 1);
        assertEquals("𝐁𝐨𝐥𝐝", prefs.getString("selected_name", ""));
        assertEquals("𝗦𝗮𝗻𝘀𝐁𝐨𝐥𝐝", type("Bold"));

        assertEquals("Default", ((TextView) row(list(picker()), 0).findViewById(R.id.font_txt)).getText().toString());

        // Offline, the picker offers Retry, which lists the fonts once the server answers.
        ContentServer.stop();
        FontListActivity offline = picker();
        until(() -> offline.findViewById(R.id.NoInternetlayout).isShown());
        ContentServer.start();
        offline.findViewById(R.id.more_retry).performClick();
        assertEquals("𝗦𝗮𝗻𝘀", ((TextView) row(list(offline), 2).findViewById(R.id.font_txt)).getText().toString());
    }
}
