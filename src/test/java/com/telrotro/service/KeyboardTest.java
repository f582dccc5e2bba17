package com.telrotro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.activity.DiyTypinActivity;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.activity.PreferenceActivity;
import com.telrotro.asynctasks.DictionaryLoad;
import com.telrotro.preference.PreferenceKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Typing on the keyboard (K1) and its word suggestions (K6), with the rules they rest on: shift and
 * caps lock, the fancy-font map, number fields, and the typing options of DiyTypinActivity. Keys are
 * tapped through the keyboard view; native graphics, so that a picture of the keys shows what they show.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    private SimpleIME ime;
    private SimpleIME.ThemeKeyboardView keys;
    private View input;
    private EditText field;

    /** The keyboard meets the settings that the app's first start leaves. */
    @Before
    public void firstStart() throws InterruptedException {
        FirstStart.run();
    }

    /** Shows the keyboard under a new field of inputType and hands it the field, as the system does when the field takes the focus. */
    private void show(int inputType) {
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(host);
        field.setInputType(inputType);
        input = ime.onCreateInputView();
        LinearLayout frame = new LinearLayout(host);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.addView(field);
        frame.addView(input);
        host.setContentView(frame);
        keys = input.findViewById(R.id.ime_keyboard_view);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        throw new AssertionError("no key " + (char) code);
    }

    /** Touches the key a little below its middle (the keyboard view shifts touches up a little). */
    private float[] touch(int action, Keyboard.Key key) {
        float[] at = {keys.getPaddingLeft() + key.x + key.width / 2f, keys.getPaddingTop() + key.y + key.height * 0.6f};
        long now = SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
        return at;
    }

    /**
     * Taps the keys of text ('⇧' shift, '⌫' delete, '#' the ?123/ABC key); when the field changes
     * the keyboard hears of the new cursor, as from the system.
     */
    private void type(String text) {
        for (char c : text.toCharArray()) {
            String before = field.getText().toString();
            Keyboard.Key key = key(c == '⇧' ? Keyboard.KEYCODE_SHIFT : c == '⌫' ? Keyboard.KEYCODE_DELETE : c == '#' ? Keyboard.KEYCODE_MODE_CHANGE : c);
            touch(MotionEvent.ACTION_DOWN, key);
            touch(MotionEvent.ACTION_UP, key);
            if (!before.equals(field.getText().toString())) cursorMoved();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void cursorMoved() {
        ime.onUpdateSelection(0, 0, field.getSelectionStart(), field.getSelectionEnd(), -1, -1);
    }

    /** Taps the suggestion word once the suggestion bar shows it (the dictionaries load in the background). */
    private void pick(String word) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            cursorMoved();
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : new int[]{R.id.ime_suggestion_1, R.id.ime_suggestion_2, R.id.ime_suggestion_3}) {
                TextView suggestion = input.findViewById(id);
                if (word.equals(suggestion.getText().toString())) {
                    suggestion.performClick();
                    cursorMoved();
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not suggested: " + word);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private String text() {
        return field.getText().toString();
    }

    private Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(keys.getWidth(), keys.getHeight(), Bitmap.Config.ARGB_8888);
        keys.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void typingOnTheAppliedThemesKeysWithSoundAndVibration() throws Exception {
        // a store theme whose letter keys are red
        File red = new File(app.getFilesDir(), "key_unpresed.png");
        Bitmap square = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        theme.source = "sd_card";
        ThemePrefrenceManager.setTheme(app, theme, false);
        prefs.edit().putString("key_unpresed_bitmap", red.getPath()).putBoolean("soundEnable", true)
                .putInt("selectedSountID", 1).putBoolean("vibEnable", true).commit();
        show(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // the first start's gravity effect lies over the keys and takes their size
        assertEquals(keys.getHeight(), ((View) keys.getParent()).getHeight());
        Keyboard.Key q = key('q');
        assertEquals(Color.RED, picture().getPixel(q.x + 4, q.y + 4));

        // a sentence starts with a capital; numbers, delete, space and a new line
        type("hi#1#⌫ \n");
        assertEquals("Hi \n", text());
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(ime, "soundPool")).wasResourcePlayed(R.raw.key_sound_1));
        assertEquals(25, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void suggestionsFromTheImportedWordsTheirFollowersAndTheContacts() throws Exception {
        // the hub's first start imports words.txt: the words and the words that follow them
        Robolectric.buildActivity(ListOnlineThemeActivity.class, new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup();
        until(() -> prefs.getBoolean(PreferenceKeys.LOAD_PREDICTION, false));
        // contact suggestions on, as DiyTypinActivity leaves them once READ_CONTACTS is granted
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        prefs.edit().putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, true).commit();
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Collections.singletonList(ContactsContract.Contacts.DISPLAY_NAME));
        contacts.setResults(new Object[][]{{"Zelda Quint"}});
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.Contacts.CONTENT_URI, contacts);
        show(InputType.TYPE_CLASS_TEXT);

        type("hel");
        pick("hello");
        pick("there");
        type("zel");
        pick("Zelda");
        assertEquals("hello there Zelda ", text());
        type("good ");
        pick("morning");
        // autocorrection is off until the typing screen turns it on
        type("thamk ");
        assertEquals("hello there Zelda good morning thamk ", text());
    }

    @Test
    public void popupFadeAnimationOfThePreferenceScreenFadesTheKeyPreview() {
        show(InputType.TYPE_CLASS_TEXT);
        assertEquals(0, ((PopupWindow) ReflectionHelpers.getField(keys, "mPreviewPopup")).getAnimationStyle());
        Robolectric.buildActivity(PreferenceActivity.class).setup().get().findViewById(R.id.relpopupfadeanimation).performClick();
        show(InputType.TYPE_CLASS_TEXT);
        assertEquals(android.R.style.Animation_Toast, ((PopupWindow) ReflectionHelpers.getField(keys, "mPreviewPopup")).getAnimationStyle());
    }

    @Test
    public void shiftTypesOneCapitalTwoLockThemAndAutoCapitalsFollowTheSetting() {
        show(InputType.TYPE_CLASS_TEXT);
        type("a⇧bc⇧⇧");
        assertTrue(keys.getKeyboard().isShifted());
        type("de⇧f");
        assertEquals("aBcDEf", text());

        prefs.edit().putBoolean("capsEnable", false).commit();
        show(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        type("a");
        assertEquals("a", text());
    }

    @Test
    public void fancyLettersOnlyWhileTheFontIsApplied() {
        // the map that the font screen saves (FontDataTabAdpter.saveMap), not applied
        prefs.edit().putString("hashString", "{\"97\":\"\uD835\uDCB6\",\"98\":\"\uD835\uDCB7\",\"65\":\"\uD835\uDC9C\"}")
                .putBoolean("isapply_fancy", false).commit();
        show(InputType.TYPE_CLASS_TEXT);
        type("ab");
        assertEquals("ab", text());
        // applied as FontDataTabAdpter does: the flag, then the running keyboard refreshed
        SimpleIME.isFancyFontDisplay = true;
        prefs.edit().putBoolean("isapply_fancy", true).commit();
        ime.refreshKeyboard();
        type("⇧aab⌫");
        assertEquals("ab\uD835\uDC9C\uD835\uDCB6", text());
    }

    @Test
    public void numberFieldsGetTheSymbolsOrTheNumberPadAndNeverTheNumberRow() {
        // numeric keys are off after the first start: the symbols, whose digit row is a full-height row
        show(InputType.TYPE_CLASS_PHONE);
        assertEquals('4', keys.getKeyboard().getKeys().get(3).codes[0]);
        assertEquals(key('@').height, key('1').height);

        // numeric keys on in the typing screen: the number pad
        Robolectric.buildActivity(DiyTypinActivity.class).setup().get().findViewById(R.id.rel_numeric).performClick();
        show(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        assertEquals('-', keys.getKeyboard().getKeys().get(3).codes[0]);
        type("12⌫3");
        assertEquals("13", text());

        // the first start's number row stays off number fields
        show(InputType.TYPE_CLASS_TEXT);
        assertFalse(SimpleIME.isNumPwd);
        assertTrue(key('1').height < key('q').height);
    }

    @Test
    public void typingScreenTurnsOnSwipeWithItsColourAndAutocorrectionBesideTheFirstStartsEmojiSuggestions() throws Exception {
        DiyTypinActivity screen = Robolectric.buildActivity(DiyTypinActivity.class).setup().get();
        for (int row : new int[]{R.id.swipe, R.id.relautocurract, R.id.swipeColorBtn}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows drop taps within 700 ms
            screen.findViewById(row).performClick();
        }
        GridView colours = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        colours.performItemClick(null, 1, 1);
        new DictionaryLoad(app).execute(); // the hub's import of words.txt
        until(() -> prefs.getBoolean("dictionary_loaded", false));
        show(InputType.TYPE_CLASS_TEXT);
        type("th");
        pick("the"); // the words are loaded
        field.setText("");

        type("thamk ");
        assertEquals("thank ", text());
        type("pizza");
        pick("\uD83C\uDF55");
        assertEquals("thank pizza \uD83C\uDF55 ", text());

        // a swipe over h, e, l and o leaves a trail in the chosen colour and types "hello"
        touch(MotionEvent.ACTION_DOWN, key('h'));
        float[] e = touch(MotionEvent.ACTION_MOVE, key('e'));
        float[] l = touch(MotionEvent.ACTION_MOVE, key('l'));
        touch(MotionEvent.ACTION_MOVE, key('o'));
        assertEquals(-1092784, picture().getPixel((int) ((e[0] + l[0]) / 2), (int) ((e[1] + l[1]) / 2)));
        touch(MotionEvent.ACTION_UP, key('o'));
        assertEquals("thank pizza \uD83C\uDF55 hello ", text());
    }
}
