package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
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

    /** After the app's first start, the keyboard is enabled, chosen and shown over a text field. */
    @Before
    public void keyboard() throws InterruptedException {
        FirstStart.run();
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
    private ActivityController<FontListActivity> picker() {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        hub.findViewById(R.id.tabbar_setting_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        hub.findViewById(R.id.layoutfont).performClick();
        return Robolectric.buildActivity(FontListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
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
        RecyclerView list = list(picker().get());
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
        RecyclerView list = list(picker().get());
        pick(list, 1);
        pick(list, 2);
        assertEquals("𝗦𝗮𝗻𝘀", type("Sans"));
        pick(list, 1);
        assertEquals("𝐁𝐨𝐥𝐝", prefs.getString("selected_name", ""));
        assertEquals("𝗦𝗮𝗻𝘀𝐁𝐨𝐥𝐝", type("Bold"));

        assertEquals("Default", ((TextView) row(list(picker().get()), 0).findViewById(R.id.font_txt)).getText().toString());

        // Offline, the picker offers Retry, which lists the fonts once the server answers.
        ContentServer.stop();
        FontListActivity offline = picker().get();
        until(() -> offline.findViewById(R.id.NoInternetlayout).isShown());
        ContentServer.start();
        offline.findViewById(R.id.more_retry).performClick();
        assertEquals("𝗦𝗮𝗻𝘀", ((TextView) row(list(offline), 2).findViewById(R.id.font_txt)).getText().toString());
    }

    /** Taps a font while the keyboard is not enabled and sends the user on to the input settings. */
    private void goToEnable(RecyclerView list) {
        row(list, 1).findViewById(R.id.liner).performClick();
        Dialog enable = ShadowDialog.getLatestDialog();
        ThemeStoreTest.tap(ThemeStoreTest.text(enable.getWindow().getDecorView(), "Go to Enable"));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** How often the hub was started in the next second. */
    private int hubsStarted() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int hubs = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (ListOnlineThemeActivity.class.getName().equals(next.getComponent().getClassName())) hubs++;
        }
        return hubs;
    }

    /**
     * Before the keyboard is enabled, a font tap sends the user to the input settings. Sent there
     * twice, the keyboard once enabled brings the hub back once; a picker that is closed meanwhile
     * brings nothing back.
     */
    @Test
    public void fontTapsBeforeTheKeyboardIsEnabledPollOnceAndNotAfterThePickerCloses() throws Exception {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        List<InputMethodInfo> ours = imm.getEnabledInputMethodList();
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.emptyList());
        ActivityController<FontListActivity> picker = picker();
        RecyclerView list = list(picker.get());
        goToEnable(list);
        goToEnable(list);
        shadowOf(imm).setEnabledInputMethodInfoList(ours);
        assertEquals(1, hubsStarted());

        shadowOf(imm).setEnabledInputMethodInfoList(Collections.emptyList());
        goToEnable(list);
        picker.pause().stop().destroy();
        shadowOf(imm).setEnabledInputMethodInfoList(ours);
        assertEquals(0, hubsStarted());
    }
}
