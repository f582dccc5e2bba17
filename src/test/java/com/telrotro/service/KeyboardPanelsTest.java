/*
 * Drives the input method service through its panels under Robolectric and checks what each pick
 * leaves behind. For each test, the service's input view sits under an EditText in a plain host
 * activity and is connected to it through an InputConnection. The test then clicks bar and menu
 * buttons and checks the field's text, the shared preferences, the committed content URI or the
 * started intents. The helpers tap, pick and tab each idle the main looper after a click, so
 * posted work has run before an assertion. The `committed` field and the static Utils.CurrentLang
 * carry state between a test's steps.
 */
package com.telrotro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.viewpager.widget.ViewPager;

import com.telrotro.Utility.Utils;
import com.telrotro.recent.RecentEmojiStore;
import com.telrotro.staticData.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The keyboard's panels (K3-K5, K7, K9): each opens from the bar or the menu and puts its pick into
 * the field. Native graphics, so that the emoji pages find the glyphs they keep.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardPanelsTest {
    /**
     * The preference file is the one the test reads the saved language and voice choices back
     * from.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    private SimpleIME ime;
    private View input;
    private EditText field;
    /**
     * Filled in by the content-commit callback set up in start(), and null until the keyboard
     * commits content.
     */
    private Uri committed;

    @Before
    public void showKeyboard() throws InterruptedException {
        // the native graphics runtime sets up its buffer classes on first use: let that be this thread
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                .copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
        // Runs before the service is built, so the service is created over the settings the first
        // start leaves.
        FirstStart.run();
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(host);
        // The input view is added to a shown frame because find() only matches views for which
        // isShown() is true, and that holds only inside an attached, visible hierarchy.
        input = ime.onCreateInputView();
        LinearLayout frame = new LinearLayout(host);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.addView(field);
        frame.addView(input);
        host.setContentView(frame);
        // With no MIME types, the field accepts no rich content; the sticker test reconnects with
        // image/gif.
        start(new String[0]);
    }

    @After
    public void restoreStatics() {
        // CurrentLang is static and outlives a test. The language test leaves it at 1, so it is
        // reset here for the next test.
        Utils.CurrentLang = 0;
    }

    /** Connects the keyboard to the field, which takes content of the given types. */
    private void start(String[] contentTypes) {
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills in info first; the content MIME types are then set on that
        // same info so the wrapper and the keyboard both see them.
        InputConnection ic = field.onCreateInputConnection(info);
        EditorInfoCompat.setContentMimeTypes(info, contentTypes);
        // The callback stores the content URI and reports success only when that URI is non-null.
        ic = InputConnectionCompat.createWrapper(ic, info, (content, flags, opts) -> (committed = content.getContentUri()) != null);
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, info);
        // startInput and then onStartInputView, the same order in which the system hands a focused
        // field to a keyboard.
        ime.onStartInputView(info, false);
        idle();
    }

    private void idle() {
        // Advances the paused main looper by 500 ms, which runs tasks that were posted or delayed
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int id) {
        input.findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search for the first shown TextView (buttons included) whose text equals the
     * given text exactly. It returns null when there is none. Views on hidden tabs or pages are
     * skipped because of the isShown() check.
     */
    private View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        // The instanceof test inside the loop condition lets leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void pick(String text) {
        View item = find(input, text);
        // Fails with a message naming the missing text instead of a NullPointerException on the
        // click.
        assertNotNull("shown: " + text, item);
        item.performClick();
        idle();
    }

    /** Taps a panel's tab, which then shows as the selected one. */
    private void tab(int index) {
        View tab = ((ViewGroup) input.findViewById(R.id.ime2_tabs)).getChildAt(index);
        tab.performClick();
        idle();
        // Compares the tapped tab only with one sibling: child 1 for index 0, otherwise child 0.
        // So the tab strip needs at least two tabs.
        assertTrue(tab.isSelected() && !((ViewGroup) tab.getParent()).getChildAt(index == 0 ? 1 : 0).isSelected());
    }

    @Test
    public void emojiEmoticonAndArtPanelsCommitTheirPick() {
        tap(R.id.ime2_emoji);
        tab(1);
        // The recent store keeps a pick as its lowercase hex code point without a prefix, as the
        // next assertion shows.
        pick("\uD83D\uDE00");
        assertEquals("\uD83D\uDE00", field.getText().toString());
        assertEquals("1f600", RecentEmojiStore.getInstance(app).getRecents().get(0));

        // The field is not cleared, so the emoticon is appended after the emoji.
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_emoticons);
        tab(1);
        // The expected emoticon comes from the same resource array the panel shows, so the test
        // follows the resource.
        String emoticon = app.getResources().getStringArray(R.array.emoticon_happy_face)[0];
        pick(emoticon);
        assertEquals("\uD83D\uDE00" + emoticon, field.getText().toString());

        field.setText("");
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_art);
        GridView hearts = input.findViewById(R.id.ime2_grid);
        View heart = hearts.getChildAt(0);
        // A down event and then an up event, one pixel inside the first cell's top-left corner.
        // The GridView's own touch handling turns them into an item click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            hearts.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, heart.getLeft() + 1, heart.getTop() + 1, 0));
        }
        assertEquals(app.getResources().getStringArray(R.array.heart_emoji_art)[0], field.getText().toString());
        field.setText("");
        // The art panel's second tab holds text faces that are picked by their exact text.
        tab(1);
        pick("(\u2665\u203F\u2665)");
        assertEquals("(\u2665\u203F\u2665)", field.getText().toString());
    }

    @Test
    public void clipboardPanelListsCopiedTextsAndPastesOne() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("a", "first copy"));
        clipboard.setPrimaryClip(ClipData.newPlainText("b", "second copy"));
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_clipboard);
        // The older clip is still listed and can be pasted, and the newer one still shows after
        // that, so the panel keeps more than the current primary clip.
        pick("first copy");
        assertEquals("first copy", field.getText().toString());
        assertNotNull(find(input, "second copy"));
        // Closing the panel brings the key view back.
        tap(R.id.ime_close);
        assertEquals(View.VISIBLE, input.findViewById(R.id.ime_keyboard_view).getVisibility());
    }

    @Test
    public void languagePickersSwitchTheKeysAndSaveTheVoiceLanguage() {
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_languages);
        ((View) find(input, "English(AZERTY)").getParent()).performClick();
        idle();
        // The chosen language has index 1 both in memory and in the saved preference.
        assertEquals(1, Utils.CurrentLang);
        assertEquals(1, prefs.getInt("CurrentLang", 0));
        SimpleIME.ThemeKeyboardView keys = input.findViewById(R.id.ime_keyboard_view);
        assertEquals(View.VISIBLE, keys.getVisibility());
        // The first letter key in key order is 'a'. A QWERTY row would start with 'q'.
        assertEquals('a', keys.getKeyboard().getKeys().stream().filter(key -> Character.isLetter(key.codes[0])).findFirst().get().codes[0]);
        Utils.CurrentLang = 0;
        // A newly created service sets CurrentLang back to 1, which can only come from the saved
        // preference since the static was just reset.
        Robolectric.buildService(SimpleIME.class).create();
        assertEquals(1, Utils.CurrentLang);

        tap(R.id.ime2_voice);
        ViewGroup langs = (ViewGroup) input.findViewById(R.id.ime2_panel);
        ((ViewGroup) langs.getChildAt(0)).getChildAt(1).findViewById(R.id.voicerl_lang).performClick();
        assertEquals("en-GB", prefs.getString("lang_pos", ""));
        assertTrue(prefs.getBoolean("voice_lang", false));
    }

    @Test
    public void gifAndStickerPanelCommitsContentOrSharesIt() throws Exception {
        // a pack downloaded into the sticker folder that the app's start leaves
        File thumbs = new File(Data.sticker_sdcard_path, "Cats/thumb");
        // Data.sticker_sdcard_path is set by FirstStart in the setup. Both files get the same six
        // header bytes, so only the extension differs.
        thumbs.mkdirs();
        for (String name : new String[]{"1.gif", "2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(thumbs, name))) {
                out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
            }
        }
        // Reconnects the field so that it accepts only GIF content. The GIF is then committed as
        // content, while the PNG falls back to a share.
        start(new String[]{"image/gif"});
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_stickers);
        assertNotNull(find(input, "Cats"));
        ViewGroup grid = input.findViewById(R.id.ime2_sticker_grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals("font.keyboard.fonts.Keyboard.fonts.emoji.provider", committed.getAuthority());
        // The URI path is "/root" followed by the file's canonical path, for example
        // /root/…/Cats/thumb/1.gif.
        assertEquals("/root" + new File(thumbs, "1.gif").getCanonicalPath(), committed.getPath());
        grid.getChildAt(1).performClick();
        // The share intent started from the service is read from the application's shadow.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void helpSlidesOpenFromTheMenuAndClose() {
        tap(R.id.ime2_menu);
        tap(R.id.ime2_menu_help);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimpleIME.HelpActivity.class.getName(), intent.getComponent().getClassName());
        // The help activity is built from the very intent the menu started, so any extras it
        // carries are used.
        SimpleIME.HelpActivity help = Robolectric.buildActivity(SimpleIME.HelpActivity.class, intent).setup().get();
        idle();
        ViewPager slides = (ViewPager) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        // Exactly three slides; the first one's text comes from the help text array.
        assertEquals(3, slides.getAdapter().getCount());
        View page = find(slides, app.getResources().getStringArray(R.array.ime2_help_texts)[0]);
        assertNotNull(page);
        ((View) page.getParent()).findViewById(R.id.btnskip).performClick();
        assertTrue(help.isFinishing());
    }
}
