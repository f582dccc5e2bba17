/*
 * Drives the app's settings screens under Robolectric and checks each result in the THEME_PREFS
 * preferences, in the intent a tap started, or in a toast. The open helper builds a screen, runs
 * its launch work and throws away every intent started during launch, so the next tap sees only
 * its own intent. The tap helper moves the clock forward a second before each click and returns
 * the next started intent. Most tests first read a checkbox's current state and then assert that
 * the tap flips it, so they pass whatever the stored starting value is. The only state tests share
 * is the application and its preferences file.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.inputmethodservice.KeyboardView;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.balysv.materialripple.MaterialRippleLayout;
import com.karumi.dexter.DexterActivity;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryAddOnAndBuilder;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.ExternalDictionaryFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The settings screens as a user reaches them: from the hub's settings tab and its
 * rows, checked by what the keyboard reads back (THEME_PREFS), the intents started and the texts.
 */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {
    /**
     * The application Robolectric gives this test; screens and assertions share it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens write, read back here instead of inspecting screen
     * fields.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    /** Opens a screen with the intent its settings row starts (or the given one) and clears the intents it started. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent falls back to an explicit intent for the screen; setup() runs the activity
        // through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent != null ? intent : new Intent(app, screen)).setup().get();
        // Runs main-looper work posted during launch, so any launch-time start is queued before
        // the drain.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The empty loop above pops each intent queued at launch, so a later
        // getNextStartedActivity returns only what a tap started.
        return activity;
    }

    /**
     * Taps a view a second after the last tap (the rows drop taps within 700 ms); a ripple layout
     * hands its listener to its child. Returns the intent the tap started.
     */
    private Intent tap(View root, int id) {
        // Advancing a second keeps the row's 700 ms guard from dropping this click when taps
        // follow each other within one test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = root.findViewById(id);
        (view instanceof MaterialRippleLayout ? ((MaterialRippleLayout) view).getChildAt(0) : view).performClick();
        // Runs work the click posted, such as a deferred startActivity, before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing; callers that chain getComponent() would then throw
        // NullPointerException.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the hub itself, not the tab, so callers search the hub's whole decor view for the
     * settings rows.
     */
    private ListOnlineThemeActivity settingsTab() {
        ListOnlineThemeActivity hub = open(ListOnlineThemeActivity.class, null);
        tap(hub.getWindow().getDecorView(), R.id.tabbar_setting_iv);
        return hub;
    }

    /**
     * The cast expects a CheckBox id; any other view type throws ClassCastException.
     */
    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void settingsRowsOpenTheirScreensShareAndRate() {
        View tab = settingsTab().getWindow().getDecorView();
        // rows and screens are parallel: index i pairs a row with the activity its tap must start,
        // for example layoutsound with DiySoundActivity.
        int[] rows = {R.id.layoutpreference, R.id.layoutsound, R.id.layoutyping, R.id.layoutaboutus, R.id.layouremovead, R.id.layoutbackground, R.id.layoutfont};
        Class<?>[] screens = {PreferenceActivity.class, DiySoundActivity.class, DiyTypinActivity.class, AboutUsActivity.class, RemoveAdsActivity.class, DiyActivity.class, FontListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Compares class names because the started intent names its target as a ComponentName.
            assertEquals(screens[i].getName(), tap(tab, rows[i]).getComponent().getClassName());
        }
        // Share goes through a chooser, so the text to check is inside the wrapped EXTRA_INTENT,
        // not on the chooser intent.
        Intent share = tap(tab, R.id.layoutshareapp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Rate us must open the market: URI for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), tap(tab, R.id.layoutrateus).getDataString());

        // The toolbar's settings icon opens the same rows as a screen of their own.
        ListOnlineThemeActivity hub = open(ListOnlineThemeActivity.class, null);
        // A fresh hub is opened because the first was left on its settings tab; the icon's intent
        // then opens DiySettingActivity directly.
        Intent icon = tap(hub.getWindow().getDecorView(), R.id.ic_setting);
        DiySettingActivity settings = open(DiySettingActivity.class, icon);
        assertEquals(DiyTypinActivity.class.getName(), tap(settings.getWindow().getDecorView(), R.id.layoutyping).getComponent().getClassName());
    }

    @Test
    public void preferenceTogglesWriteTheKeysTheKeyboardReads() {
        PreferenceActivity screen = open(PreferenceActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // rows are tapped, boxes are read and keys are checked; the three arrays line up by index.
        int[] rows = {R.id.relautocapitalization, R.id.relpopuponkeypress, R.id.relpopupfadeanimation, R.id.relnum_emojianimation};
        int[] boxes = {R.id.checkboxautocapitalization, R.id.checkboxpopuponkeypress, R.id.checkboxpopupfadeanimation, R.id.checkboxnum_emoji};
        String[] keys = {"capsEnable", "prevEnable", "popupAnim", "keynumber_on"};
        // Holds each box's state before its tap, so the later reopen can compare against it.
        boolean[] was = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            was[i] = checked(screen, boxes[i]);
            tap(root, rows[i]);
            // The default was[i] means a key that was never written reads back as the old value
            // and fails; for example an unchecked box must store true.
            assertEquals(keys[i], !was[i], prefs.getBoolean(keys[i], was[i]));
        }
        // The autocapitalization toggle also sets the static Utils.isCapsOn, which is read here
        // directly.
        assertEquals(!was[0], Utils.isCapsOn);
        // A second screen instance builds its boxes from the stored values, so this shows the
        // writes outlast the screen that made them.
        PreferenceActivity again = open(PreferenceActivity.class, null);
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], !was[i], checked(again, boxes[i]));
        }
    }

    @Test
    public void soundScreenAndKeySoundPickerSaveAndPreview() {
        DiySoundActivity screen = open(DiySoundActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // Both states are read before tapping so the flips can be checked whatever the defaults
        // are.
        boolean sound = checked(screen, R.id.soundOnOffchk), vib = checked(screen, R.id.vibrateOnOffchk);
        tap(root, R.id.soundkey);
        tap(root, R.id.vibkey);
        ((SeekBar) screen.findViewById(R.id.seekbarsound)).setProgress(6);
        assertEquals(!sound, prefs.getBoolean("soundEnable", sound));
        assertEquals(!vib, prefs.getBoolean("vibEnable", vib));
        // Progress 6 is stored as is under soundProgress and as 6 / 100 = 0.06 under soundLevel.
        assertEquals(6f, prefs.getFloat("soundProgress", 0), 0f);
        assertEquals(0.06f, prefs.getFloat("soundLevel", 0), 1e-6f);

        // The picker must be opened with fromKbd set to true.
        Intent pick = tap(root, R.id.selectsounds);
        assertTrue(pick.getBooleanExtra("fromKbd", false));
        SoundListActivity list = open(SoundListActivity.class, pick);
        GridView grid = list.findViewById(R.id.soundGrid);
        // Clicks position 2 with id 2; performItemClick accepts the null view.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored selection is the clicked position, 2.
        assertEquals(2, prefs.getInt("selectedSountID", 0));
        // The screen's SoundPool is read by reflection so its shadow can be driven.
        SoundPool pool = ReflectionHelpers.getField(list, "spool");
        // The shadow records playback only after the resource is marked loaded; Utils.soundList[2]
        // is the sound for position 2.
        shadowOf(pool).notifyResourceLoaded(Utils.soundList[2], true);
        // The preview volume is the saved progress over 15: 6 / 15 = 0.4.
        assertEquals(6f / 15f, shadowOf(pool).getResourcePlaybacks(Utils.soundList[2]).get(0).leftVolume, 1e-6f);
        // A freshly built row view shows that the adapter marks the stored selection.
        View row = grid.getAdapter().getView(2, null, grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivSelected).getVisibility());
    }

    @Test
    public void typingOptionsAndSwipeColourAreSaved() {
        DiyTypinActivity screen = open(DiyTypinActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The suggestion rows act only while word prediction is on, so it is switched on first if
        // it is off.
        if (!checked(screen, R.id.checkboxwordprediction)) tap(root, R.id.relwordprediction);
        assertTrue(prefs.getBoolean("isWordPrediction", true));
        int[] rows = {R.id.rel_numeric, R.id.swipe, R.id.relsuggestion, R.id.relemojiprediction, R.id.relautocurract};
        int[] boxes = {R.id.check_numeric, R.id.chkSwipe, R.id.checkboxsuggestion, R.id.checkemojiprediction, R.id.checkautocorrection};
        String[] keys = {"numeric_on", "swipeEnable", "suggestionEnable", "isEmojiSuggestion", PreferenceKeys.AUTO_CURRACT_ENABLE};
        for (int i = 0; i < keys.length; i++) {
            boolean was = checked(screen, boxes[i]);
            tap(root, rows[i]);
            assertEquals(keys[i], !was, prefs.getBoolean(keys[i], was));
            // The on-screen box must flip too, not only the stored key.
            assertEquals(keys[i], !was, checked(screen, boxes[i]));
        }
        tap(root, R.id.swipeColorBtn);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The colour dialog's content holds a grid as its first child.
        GridView colours = (GridView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Picking position 1 must store -1092784 under swipeColorCode and dismiss the dialog.
        colours.performItemClick(null, 1, 1);
        assertEquals(-1092784, prefs.getInt("swipeColorCode", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void removeAdsShowsTheBillingPriceAndAnUnpaidTapLeavesAdsOn() {
        // Reached from the settings tab, the intent carries from=setting_activity.
        Intent intent = tap(settingsTab().getWindow().getDecorView(), R.id.layouremovead);
        assertEquals("setting_activity", intent.getStringExtra("from"));
        RemoveAdsActivity screen = open(RemoveAdsActivity.class, intent);
        TextView price = screen.findViewById(R.id.txt_cost), was = screen.findViewById(R.id.actual_cost);
        // The price text comes from the billing processor; actual_cost is the old price, drawn
        // with STRIKE_THRU_TEXT_FLAG.
        assertEquals("$1.00", price.getText().toString());
        assertTrue((was.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // With no purchase recorded, the tap must leave is_remove_ads unset and the screen open.
        tap(screen.getWindow().getDecorView(), R.id.ads_free_btn);
        assertFalse(prefs.getBoolean("is_remove_ads", false));
        assertFalse(screen.isFinishing());
    }

    /** Only a purchase the test records goes through: it stores is_remove_ads and queues the app's restart. */
    @Test
    public void aRecordedPurchaseRemovesAdsAndQueuesTheRestart() {
        Intent intent = tap(settingsTab().getWindow().getDecorView(), R.id.layouremovead);
        RemoveAdsActivity screen = open(RemoveAdsActivity.class, intent);
        // Records a purchase of "purchase_app_key" so the purchase flow started by the button
        // succeeds.
        BillingProcessor.recordPurchaseForTest("purchase_app_key");
        // The view is clicked directly, without tap(), so no idling runs the queued restart before
        // the loop can catch it.
        screen.findViewById(R.id.ads_free_btn).performClick();
        // Run the queued tasks one by one until the screen queues the restart (it would end the JVM), then drop it.
        for (int i = 0; i < 100 && !screen.handler.hasMessages(0); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Fails if 100 tasks ran without the restart message (what 0) being queued.
        assertTrue(screen.handler.hasMessages(0));
        // Clears every message and callback on the screen's handler, the restart among them.
        screen.handler.removeCallbacksAndMessages(null);
        assertTrue(prefs.getBoolean("is_remove_ads", false));
        assertEquals("Your App is Now Ad Free...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndItsLinksStartTheirIntents() throws Exception {
        AboutUsActivity screen = open(AboutUsActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The version is read from the package manager, so the assertion follows the build's
        // versionName.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("Version " + version, ((TextView) screen.findViewById(R.id.app_version)).getText().toString());
        assertEquals("market://details?id=" + app.getPackageName(), tap(root, R.id.rate_lyout).getDataString());
        // Share to a friend wraps an ACTION_SEND intent inside the started intent's EXTRA_INTENT.
        Intent share = tap(root, R.id.sharefriend_layout);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Contact opens a mailto: URI.
        assertEquals("mailto:support@mail.example", tap(root, R.id.contact_layout).getDataString());
        // The privacy row opens the URL held in the privacy_policy string resource.
        assertEquals(app.getString(R.string.privacy_policy), tap(root, R.id.privacy_lyout).getDataString());
        tap(root, R.id.update_lyout);
        // Update check only shows a toast; its text is compared exactly as the screen writes it.
        assertEquals("No Update Avaiable", ShadowToast.getTextOfLatestToast());
    }

    /** What the preference screen stores is what the keyboard shows: no key popup, a number row. */
    @Test
    public void theKeyboardFollowsThePreferenceScreen() {
        PreferenceActivity screen = open(PreferenceActivity.class, null);
        // Each row is tapped only when its box is not already in the wanted state: popup off,
        // number row on.
        if (checked(screen, R.id.checkboxpopuponkeypress)) tap(screen.getWindow().getDecorView(), R.id.relpopuponkeypress);
        if (!checked(screen, R.id.checkboxnum_emoji)) tap(screen.getWindow().getDecorView(), R.id.relnum_emojianimation);
        // The input method service is created after the preferences are written.
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        View input = ime.onCreateInputView();
        EditorInfo info = new EditorInfo();
        info.inputType = EditorInfo.TYPE_CLASS_TEXT;
        // Starting a plain text input view makes the service load its keyboard into the view.
        ime.onStartInputView(info, false);
        KeyboardView keys = input.findViewById(R.id.ime_keyboard_view);
        assertFalse(keys.isPreviewEnabled());
        // A first key whose code is '1' shows the number row is on top.
        assertEquals('1', keys.getKeyboard().getKeys().get(0).codes[0]);
    }

    /** Suggestions, emoji, autocorrection and contacts stay as they are while word prediction is off. */
    @Test
    public void suggestionRowsWaitForWordPrediction() {
        DiyTypinActivity screen = open(DiyTypinActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // Word prediction is switched off first if it is on.
        if (checked(screen, R.id.checkboxwordprediction)) tap(root, R.id.relwordprediction);
        assertFalse(prefs.getBoolean("isWordPrediction", true));
        String[] keys = {"suggestionEnable", "isEmojiSuggestion", PreferenceKeys.AUTO_CURRACT_ENABLE, PreferenceKeys.CONTACTS_SUGGESTION_ENABLE};
        int[] rows = {R.id.relsuggestion, R.id.relemojiprediction, R.id.relautocurract, R.id.relcontactsugge};
        for (int i = 0; i < keys.length; i++) {
            // getAll().get returns null for an absent key, so a key that was never set must also
            // stay unset.
            Object stored = prefs.getAll().get(keys[i]);
            // Resets the toasts so the check below sees only this tap's toast.
            ShadowToast.reset();
            tap(root, rows[i]);
            assertEquals(keys[i], stored, prefs.getAll().get(keys[i]));
            assertTrue(keys[i], ShadowToast.getTextOfLatestToast().startsWith("Please Enable Word"));
        }
    }

    /** Contact suggestions turn on only with READ_CONTACTS; then the keyboard loads the contacts dictionary. */
    @Test
    public void contactSuggestionsFollowThePermission() {
        DiyTypinActivity screen = open(DiyTypinActivity.class, null);
        View root = screen.getWindow().getDecorView();
        if (!checked(screen, R.id.checkboxwordprediction)) tap(root, R.id.relwordprediction);
        assertTrue(prefs.getBoolean("isWordPrediction", true));
        // With READ_CONTACTS denied, the row must ask for it instead of turning on.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        Intent ask = tap(root, R.id.relcontactsugge);
        // Builds the permission activity from the started intent; its last request is then
        // answered as denied.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false));
        assertFalse(checked(screen, R.id.checkcontactsugge));

        // Once the permission is granted, the tap turns contacts on directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(root, R.id.relcontactsugge);
        assertTrue(prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false));
        assertTrue(checked(screen, R.id.checkcontactsugge));
        boolean contacts = false;
        // The dictionaries built for the keyboard must include one whose id is CONTACTS.
        for (DictionaryAddOnAndBuilder builder : new ExternalDictionaryFactory(app).getBuildersForKeyboard(app)) {
            contacts |= DictionaryAddOnAndBuilder.CONTACTS.equals(builder.getId());
        }
        assertTrue(contacts);
    }
}
