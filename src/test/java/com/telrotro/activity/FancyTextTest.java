/*
 * Robolectric tests of the fancy-text screens: decoration cards, emoticon and bio lists, and the
 * ProcessTextActivity that handles the system text-selection action. They check the shown text,
 * the clipboard, the intents started and the result returned. open builds a screen and runs its
 * posted tasks, and tap clicks a view and returns whatever screen the click started. card, row and
 * clip read back card titles, list rows and the first clipboard item. One test walks the font
 * tables for all 20 styles and checks that the three screens convert text the same way; another
 * checks the bio length limits.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotro.newFun.activity.DecorateReal;
import com.telrotro.newFun.activity.EmoticonActivity;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * The fancy-text jobs as a user meets them: the hub's font tab, the decoration, emoticon
 * and bio screens, and the text-selection popup the system opens, checked by the texts shown, the
 * clipboard, the intents started and the result handed back.
 */
@RunWith(AppTestRunner.class)
public class FancyTextTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks posted during setup, so text and adapters are in place before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view with this id in root and returns the screen it started, if any. */
    private Intent tap(View root, int id) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The started queue was emptied just before, so the intent returned is the one this click
        // launched, or null if it launched none.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String card(Activity screen, int i) {
        // Reads the title of the i-th child of rootLayout; the tests treat child i as the card for
        // decoration or style i.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.rootLayout)).getChildAt(i).findViewById(R.id.card_title)).getText().toString();
    }

    private String clip() {
        // Reads the first item of the primary clip; if nothing was copied there is no clip and
        // this call fails.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String row(ListView list, int i, int id) {
        // Binds a fresh row with no convert view and returns the text of one of its views.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void fontTabOpensDecorationWhoseCardsCopyShareAndTakeEmoji() {
        ListOnlineThemeActivity hub = open(ListOnlineThemeActivity.class, new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false));
        FontCreateAct menu = open(FontCreateAct.class, tap(hub.getWindow().getDecorView(), R.id.tabbar_Fontcommunity_iv));
        DecorateReal screen = open(DecorateReal.class, tap(menu.getWindow().getDecorView(), R.id.decoration_btn));
        // decorate1 and decorate2 hold each card's prefix and suffix; card 1 for "Hi 5" must read
        // before[1] + "Hi 5" + after[1].
        String[] before = app.getResources().getStringArray(R.array.decorate1), after = app.getResources().getStringArray(R.array.decorate2);

        EditText input = screen.findViewById(R.id.write_text);
        input.setText("Hi 5");
        assertEquals("Decoration 1", ((TextView) ((ViewGroup) screen.findViewById(R.id.rootLayout)).getChildAt(0).findViewById(R.id.numbering)).getText());
        assertEquals(before[1] + "Hi 5" + after[1], card(screen, 1));
        // emoji_arraay stores code points as ints; Character.toChars rebuilds the one at index 3,
        // using a surrogate pair above U+FFFF, and card 3 wraps the text with it on both sides.
        String emoji = new String(Character.toChars(app.getResources().getIntArray(R.array.emoji_arraay)[3]));
        assertEquals(emoji + "Hi 5" + emoji, card(screen, 3));

        // A style turns the letters and digits into that font.
        tap(screen.getWindow().getDecorView(), R.id.text_style);
        AlertDialog styles = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 0 selects Style 1: "Hi 5" turns into bold letters and a bold digit, the
        // space stays, and card 0 still keeps its own prefix and suffix.
        styles.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Style 1", ((TextView) screen.findViewById(R.id.style_of_text)).getText().toString());
        assertEquals(before[0] + "𝐇𝐢 𝟓" + after[0], card(screen, 0));

        View first = ((ViewGroup) screen.findViewById(R.id.rootLayout)).getChildAt(0);
        tap(first, R.id.CopyButton);
        assertEquals(card(screen, 0), clip());
        Intent share = tap(first, R.id.ShareButton);
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does, and
        // the shared text is card 0's.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(card(screen, 0), send.getStringExtra(Intent.EXTRA_TEXT));

        // The emoji picker (after its interstitial closes) inserts at the cursor.
        input.setSelection(0);
        // The cursor sits at 0, so the picked emoji goes in front: item 1 + "Hi 5".
        tap(screen.getWindow().getDecorView(), R.id.add_emoji);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grid.getAdapter().getItem(1) + "Hi 5", input.getText().toString());
        // The emoji passes through the style unchanged, ahead of the bold text.
        assertTrue(card(screen, 0).contains(grid.getAdapter().getItem(1) + "𝐇𝐢 𝟓"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an emptied field brings back each card's sample text
        input.setText("");
        // With an empty field, card 1 shows exactly its dummy_text sample, with no decoration
        // added around it.
        assertEquals(app.getResources().getStringArray(R.array.dummy_text)[1], card(screen, 1));
    }

    @Test
    public void emoticonAndBioScreensShowCopyAndShare() {
        FontCreateAct menu = open(FontCreateAct.class, new Intent(app, FontCreateAct.class));
        View root = menu.getWindow().getDecorView();
        EmoticonActivity emoticons = open(EmoticonActivity.class, tap(root, R.id.create_emoji_btn));
        ListView list = emoticons.findViewById(R.id.emoticon_list);
        String firstHappy = app.getResources().getStringArray(R.array.emoticon_happy_face)[0];
        assertEquals(firstHappy, row(list, 0, R.id.card_title));
        // The numbering view of an emoticon row names its category, Happy for the first row.
        assertEquals("Happy", row(list, 0, R.id.numbering));
        tap(list.getAdapter().getView(0, null, list), R.id.CopyButton);
        assertEquals(firstHappy, clip());

        Intent compose = tap(root, R.id.create_compose_btn);
        assertEquals(10, compose.getIntExtra("activity_identifier", 0));
        InstaBioCreatorActivity writer = open(InstaBioCreatorActivity.class, compose);
        ((EditText) writer.findViewById(R.id.bio_input)).setText("Ab 1");
        ListView rows = writer.findViewById(R.id.bio_list);
        // The bio list shows one row per style, 20 in all.
        assertEquals(20, rows.getAdapter().getCount());
        assertEquals("𝐀𝐛 𝟏", row(rows, 0, R.id.card_title));
        Intent share = tap(rows.getAdapter().getView(0, null, rows), R.id.ShareButton);
        assertEquals("𝐀𝐛 𝟏", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Intent insta = tap(root, R.id.create_insta_crl);
        assertEquals(20, insta.getIntExtra("activity_identifier", 0));
        InstaBioCreatorActivity bio = open(InstaBioCreatorActivity.class, insta);
        assertEquals(app.getString(R.string.bio_insta_title), ((TextView) bio.findViewById(R.id.bio_title)).getText().toString());
        ((EditText) bio.findViewById(R.id.bio_input)).setText("Ab");
        rows = bio.findViewById(R.id.bio_list);
        // Sharing row 1 on the Instagram screen targets the Instagram package directly, with the
        // text in italic letters.
        Intent toInstagram = tap(rows.getAdapter().getView(1, null, rows), R.id.ShareButton);
        assertEquals("com.instagram.android", toInstagram.getPackage());
        assertEquals("𝐴𝑏", toInstagram.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void selectedTextComesBackStyledAndOpenAppStartsTheFontMenu() {
        // Built as the system's text-selection popup sends it: plain-text type, the selected text,
        // and a writable selection.
        Intent system = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Hey 7").putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false);
        // Resolving checks that the manifest routes this action to ProcessTextActivity.
        ResolveInfo popup = app.getPackageManager().resolveActivity(system, 0);
        assertEquals(ProcessTextActivity.class.getName(), popup.activityInfo.name);
        system.setClassName(app, popup.activityInfo.name);

        ProcessTextActivity screen = open(ProcessTextActivity.class, system);
        assertEquals("Hey 7", ((TextView) screen.findViewById(R.id.write_text)).getText().toString());
        assertEquals("𝐇𝐞𝐲 𝟕", card(screen, 0));
        // Style 1 turns the letters italic but leaves the 7 plain.
        assertEquals("𝐻𝑒𝑦 7", card(screen, 1));
        tap(((ViewGroup) screen.findViewById(R.id.rootLayout)).getChildAt(1), R.id.ShareButton);
        // In this screen, Share hands the styled text back as the result with RESULT_OK, copies it
        // to the clipboard and finishes, instead of starting a share.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("𝐻𝑒𝑦 7", shadowOf(screen).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertEquals("𝐻𝑒𝑦 7", clip());
        assertTrue(screen.isFinishing());

        ProcessTextActivity again = open(ProcessTextActivity.class, system);
        Intent openApp = tap(again.getWindow().getDecorView(), R.id.return_result);
        assertEquals(FontCreateAct.class.getName(), openApp.getComponent().getClassName());
        // A non-null resolution shows the font menu that the return_result button starts is a
        // declared activity.
        assertNotNull(app.getPackageManager().resolveActivity(openApp, 0));
        assertTrue(again.isFinishing());
    }

    /**
     * The three screens map letters and digits through the same font tables: every style gives each
     * capital, small letter and digit its own form, leaves other characters alone, writes its own sample ("Fancy Text") and
     * agrees across the decoration, bio and popup screens.
     */
    @Test
    public void fontTablesMapEachLetterAndDigitOnceAndAllScreensAgree() {
        // 26 capitals, 26 small letters and 10 digits, each converted one by one for every style.
        String plain = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        String[] samples = app.getResources().getStringArray(R.array.dummy_text);
        DecorateReal decorate = open(DecorateReal.class, new Intent(app, DecorateReal.class));
        ProcessTextActivity popup = open(ProcessTextActivity.class, new Intent(app, ProcessTextActivity.class).putExtra(Intent.EXTRA_PROCESS_TEXT, plain + " !é"));
        InstaBioCreatorActivity writer = open(InstaBioCreatorActivity.class, new Intent(app, InstaBioCreatorActivity.class));
        ((EditText) writer.findViewById(R.id.bio_input)).setText(plain + " !é");
        ListView rows = writer.findViewById(R.id.bio_list);
        for (int style = 0; style < 20; style++) {
            StringBuilder all = new StringBuilder(), sample = new StringBuilder();
            Set<String> forms = new HashSet<>();
            for (char c : plain.toCharArray()) {
                String form = decorate.convertFont(String.valueOf(c), style);
                // capitals, small letters and digits each get their own forms (small letters may
                // share the capitals' where a font has no small ones)
                forms = "Aa0".indexOf(c) >= 0 ? new HashSet<>() : forms;
                assertTrue("style " + style + " " + c, forms.add(form));
                // Every letter must change form; digits may stay as they are, as the italic style
                // does.
                assertTrue("style " + style + " " + c, Character.isDigit(c) || !form.equals(String.valueOf(c)));
                all.append(form);
            }
            for (char c : "Fancy Text".toCharArray()) {
                sample.append(decorate.convertFont(String.valueOf(c), style));
            }
            // Converting "Fancy Text" character by character must give that style's sample in
            // dummy_text.
            assertEquals(samples[style], sample.toString());
            // For each style, the popup card and the bio row show the same converted string, with
            // " !é" unchanged.
            assertEquals(all + " !é", card(popup, style));
            assertEquals(all + " !é", row(rows, style, R.id.card_title));
        }
    }

    /** An Instagram bio stops at 150 characters; a composed text has no limit. */
    @Test
    public void bioStopsAtTheInstagramLimitComposeDoesNot() {
        // A zero-filled char array with each zero replaced gives 200 plain 'a's.
        String text = new String(new char[200]).replace('\0', 'a');
        int[] limits = {150, 200};
        int[] kinds = {InstaBioCreatorActivity.INSTA_BIO, InstaBioCreatorActivity.COMPOSE};
        for (int i = 0; i < 2; i++) {
            InstaBioCreatorActivity screen = open(InstaBioCreatorActivity.class, new Intent(app, InstaBioCreatorActivity.class).putExtra("activity_identifier", kinds[i]));
            EditText input = screen.findViewById(R.id.bio_input);
            input.setText(text);
            // The Instagram bio field cuts input to 150 characters; the compose field keeps all
            // 200.
            assertEquals(limits[i], input.getText().length());
            ListView rows = screen.findViewById(R.id.bio_list);
            // Counts code points, not chars, because styled letters may use surrogate pairs: 150
            // bold a's are 300 chars but 150 code points.
            assertEquals(limits[i], row(rows, 0, R.id.card_title).codePointCount(0, row(rows, 0, R.id.card_title).length()));
            // Rows 0 and 1 use different styles, so their converted texts must differ.
            assertNotEquals(row(rows, 0, R.id.card_title), row(rows, 1, R.id.card_title));
        }
    }
}
