/*
 * Drives the app's entry points inside Robolectric and checks what the framework shadows record:
 * started intents, preferences, fragments, dialogs, alarms and notifications. Most tests open the
 * hub through hub(), which runs its startup work and then empties the started-activity queue, so
 * that each later getNextStartedActivity call reports only what the test's own action started. The
 * helper tap() advances the looper clock and clicks a view or selects a drawer item, find()
 * searches a view tree for text, and until() polls for results of work that runs off the main
 * thread. The @Before hook gives every test a current keyboard that is not this app's, so the
 * guide and setup code see the app's keyboard as not chosen until a test changes that.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.telrotro.Fragment.DiySettingFragment;
import com.telrotro.Fragment.MainThemeFragment;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Fragment.WallpaperFragment;
import com.telrotro.MoPubAds;
import com.telrotro.Model.FancyFont;
import com.telrotro.bigram.BigramManager;
import com.telrotro.db.DBManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.receivers.NotificationPublisher;
import com.telrotro.receivers.NotificationPublisher21;
import com.telrotro.service.SimpleIME;
import com.telrotro.sticker.StickerActivity;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The start and the hub as a user meets them: the launcher start, the hub's tabs,
 * drawer and toolbar, the keyboard enable/switch guide, the word import, the update and app-live
 * checks, the daily reminder and the ads, checked by what is shown, stored and started.
 */
@RunWith(AppTestRunner.class)
public class HubTest {
    /**
     * The application Robolectric creates for each test; every service, preference file and shadow
     * used below is taken from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the app writes its first-run flags, font lists and prediction flag
     * to, read directly so the assertions see exactly what was stored.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    /**
     * The value names a keyboard other than SimpleIME;
     * guideFollowsTheKeyboardBeingEnabledAndChosen later overwrites it with the app's own id to
     * act as the user choosing it.
     */
    @Before
    public void device() {
        // A device always has a current keyboard; Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
    }

    /** Runs the main looper, letting background work go on, until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit; the loop stops as soon as done holds, so
        // a condition that is already met costs no wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idle() runs only tasks already due without moving the clock, which delivers
            // callbacks that background threads posted; the real sleep on the next line lets those
            // threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checking once more after the loop turns a timeout into a test failure instead of a
        // silent return.
        assertTrue(done.getAsBoolean());
    }

    /** Opens the hub the way the splash does and clears what it started. */
    private ListOnlineThemeActivity hub() {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        // Runs the hub's posted startup work first, so whatever it starts is queued before the
        // drain on the next line removes it.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The queue is empty on return, so a caller's first getNextStartedActivity sees only what
        // its own tap started.
        return hub;
    }

    /** Taps (or, for a drawer item, selects) a second after the last tap; returns what it started. */
    private Intent tap(ListOnlineThemeActivity hub, int id) {
        // Moving the clock a second runs delayed work left by the previous tap and puts each tap a
        // second after the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NavigationView nav = hub.findViewById(R.id.nav_view);
        // An id found in the drawer's menu is handled as a drawer item; performIdentifierAction
        // calls the item's selection handler as a tap on it would.
        if (nav.getMenu().findItem(id) != null) {
            nav.getMenu().performIdentifierAction(id, 0);
        } else {
            // A container without its own click listener passes the tap to its first child, e.g. a
            // layout wrapping a clickable icon; any other view is clicked directly.
            View view = hub.findViewById(id);
            (view instanceof ViewGroup && !view.hasOnClickListeners() ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        }
        // Runs what the click posted, so an activity it starts is queued before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap only switched fragments, which is what the tab loop expects.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The view under view (the latest dialog's, when null) whose text starts with text. */
    private static View find(View view, String text) {
        // A null root stands for the most recent dialog, whose decor view contains all of its
        // views.
        if (view == null) view = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Matching is by prefix, so callers can pass the start of a long message, or a label
        // followed by more text.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        // Depth-first search in child order: the first match wins, and null means no view under
        // the root carries the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Since Android 8 a notification whose channel was never created is not shown. */
    static boolean onKnownChannel(NotificationManager nm, Notification n) {
        // A notification without any channel id fails this check as well.
        return n.getChannelId() != null && nm.getNotificationChannel(n.getChannelId()) != null;
    }

    @Test
    public void launcherStartSetsUpFirstRunAndLandsOnTheHub() throws Exception {
        // FirstStart.run() returns the intent the launcher start ends with; the assertions that
        // follow check what first run left in preferences and the database.
        Intent next = FirstStart.run();
        assertEquals(ListOnlineThemeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("fromKbd", true));
        // Reading with a default of true proves the flag was actually written as false, not just
        // left unset.
        assertFalse(prefs.getBoolean("isFrist_update_list_5", true));
        assertTrue(prefs.getString("iv_img_bg", "").startsWith("background/"));
        // The stored JSON array holds one entry for each item of FancyFont.FancyFontList.
        assertEquals(FancyFont.FancyFontList.size(), new JSONArray(prefs.getString("FancyFontList", "")).length());
        assertFalse(prefs.getString("FancyList", "").isEmpty());
        assertEquals(Collections.singletonList("Below Font"), new DBManager(app).open().GetUserByUserId("Below Font"));
        // The ArtMoji categories come from the content server.
        assertEquals(7, new JSONArray(PreferenceManager.getStringData(app, "art_data")).length());
        assertEquals("[\"Love\",\"Happy\",\"Animals\",\"Music\",\"Food\"]", PreferenceManager.getStringData(app, "art_name"));

        // The hub is built from the returned intent itself, so it receives the same extras as in a
        // real start, and it opens on the store fragment.
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class, next).setup().get();
        assertTrue(hub.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MainThemeFragment);
    }

    @Test
    public void tabsDrawerAndToolbarOpenTheirScreensAndBackLeavesThroughTheExitDialog() {
        ListOnlineThemeActivity hub = hub();
        // Parallel arrays: tabs[i] must make fragments[i] the primary, visible fragment; the last
        // two ids are drawer items and take the menu path in tap().
        int[] tabs = {R.id.tabbar_theme_iv, R.id.tabbar_wallpaper_iv, R.id.tabbar_setting_iv, R.id.tabbar_store_iv, R.id.nav_wallpapaer, R.id.nav_setting};
        Class<?>[] fragments = {MyThemeFragment.class, WallpaperFragment.class, DiySettingFragment.class, MainThemeFragment.class, WallpaperFragment.class, DiySettingFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Null proves the tab swapped a fragment in place rather than starting a screen.
            assertNull(tap(hub, tabs[i]));
            assertEquals(fragments[i], hub.getSupportFragmentManager().getPrimaryNavigationFragment().getClass());
            assertTrue(hub.getSupportFragmentManager().getPrimaryNavigationFragment().isVisible());
        }
        // Parallel with screens below, both sixteen long; items[i] must start screens[i].
        int[] items = {R.id.tabbar_Fontcommunity_iv, R.id.ic_setting, R.id.ic_no_ads_layout, R.id.ic_theme_store_layout, R.id.float_game, R.id.float_diy,
                R.id.nav_diy, R.id.nav_about, R.id.nav_effects, R.id.nav_toucheffects, R.id.nav_artMoji, R.id.nav_emojiIcon,
                R.id.nav_create_compose, R.id.nav_game, R.id.nav_remove_ads, R.id.nav_sticker};
        Class<?>[] screens = {FontCreateAct.class, DiySettingActivity.class, RemoveAdsActivity.class, ThemeStoreFragment.class, GameListActivity.class, DiyActivity.class,
                DiyActivity.class, AboutUsActivity.class, GravityListActivity.class, EffectListActivity.class, ArtMojiActivity.class, Nav_ZenneZaActivity.class,
                FontCreateAct.class, GameListActivity.class, RemoveAdsActivity.class, StickerActivity.class};
        for (int i = 0; i < items.length; i++) {
            Intent started = tap(hub, items[i]);
            // The resource entry name is the failure message, so a mismatch names the id that was
            // tapped.
            assertEquals(hub.getResources().getResourceEntryName(items[i]), screens[i].getName(), started.getComponent().getClassName());
            // resolveActivity returns null for a component missing from the manifest, which a real
            // launch would fail on.
            assertNotNull("declared: " + screens[i], app.getPackageManager().resolveActivity(started, 0));
        }
        // The remove-ads drawer item tags its intent with the screen it came from.
        assertEquals("main_activity", tap(hub, R.id.nav_remove_ads).getStringExtra("from"));
        // These entries lead outside the app, so only the data URI or the action is checked, not a
        // component.
        assertEquals("market://details?id=" + app.getPackageName(), tap(hub, R.id.nav_rateus).getDataString());
        assertEquals(hub.getString(R.string.privacy_policy), tap(hub, R.id.nav_privacy).getDataString());
        assertTrue(tap(hub, R.id.nav_moreapp).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        Intent share = tap(hub, R.id.nav_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // Back from another tab returns to the store; back on the store asks before leaving.
        tap(hub, R.id.tabbar_setting_iv);
        // From the settings tab, back returns to the store fragment instead of leaving.
        hub.onBackPressed();
        assertTrue(hub.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MainThemeFragment);
        // On the store, back opens a dialog, and only its exit button finishes the hub.
        hub.onBackPressed();
        find(null, hub.getString(R.string.hub_exit)).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void guideFollowsTheKeyboardBeingEnabledAndChosen() {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Font Keyboard", null);
        ListOnlineThemeActivity hub = hub();
        // While no keyboard of the app is enabled, only step one of the guide shows.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.guide_step_one_ripple_layout).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.guide_step_two_ripple_layout).getVisibility());
        tap(hub, R.id.guide_step_one_ripple_layout);
        find(null, "Go to Enable").performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The user enables it in the system settings: the hub's poll brings the hub back.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ours));
        // The change in the enabled list starts nothing by itself; 400 ms of looper time lets the
        // hub's poll notice it and start the hub again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ListOnlineThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh hub now sees the keyboard enabled but not chosen, so step two replaces step one.
        hub = hub();
        assertEquals(View.GONE, hub.findViewById(R.id.guide_step_one_ripple_layout).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.guide_step_two_ripple_layout).getVisibility());
        // Regaining focus prompts the user to switch keyboards after a short delay, which the 100
        // ms idle covers, and clears the isFirstSetup flag.
        hub.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(find(null, "Switch Font Keyboard"));
        assertFalse(PreferenceManager.getBooleanData(app, "isFirstSetup", true));
        // Picked as the current keyboard: the guide goes away.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours.getId());
        // With the app's keyboard now current, the next focus change hides the whole guide.
        hub.onWindowFocusChanged(true);
        assertEquals(View.GONE, hub.findViewById(R.id.relEnabled).getVisibility());

        // The setup wizard hands over to the hub once the keyboard is enabled and chosen.
        SetUpActivity wizard = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // With both conditions already met, the wizard finishes during setup and starts the hub.
        assertTrue(wizard.isFinishing());
        assertEquals(ListOnlineThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordsAreImportedForPredictionOnce() throws Exception {
        hub();
        // The hub starts the import off the main thread; LOAD_PREDICTION is set once it has
        // finished.
        until(() -> prefs.getBoolean(PreferenceKeys.LOAD_PREDICTION, false));
        BigramManager bigrams = new BigramManager(app, "en");
        bigrams.open();
        // After the import, "am" is the first of up to eight next words predicted for "i".
        assertEquals("am", bigrams.getNextWords("i", 8).get(0).getWord());

        // Emptying the table through the private database field leaves the flag set, so a second
        // hub start must not import again.
        ReflectionHelpers.<SQLiteDatabase>getField(bigrams, "mDatabase").execSQL("DELETE FROM bigrams");
        hub();
        // A real second lets any background import run; an empty result afterwards shows that none
        // was repeated.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bigrams.getNextWords("i", 8).isEmpty());
    }

    @Test
    public void updateCheckFindsNoneAndTheLiveAppStays() {
        ListOnlineThemeActivity hub = hub();
        // Four seconds of looper time let the delayed update and app-live checks finish before the
        // hub is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        NavigationView nav = hub.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_update).isVisible());
        assertNull(find(hub.getWindow().getDecorView(), "An update has just been downloaded."));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all also passes, as long as none shows the app-live title.
        assertTrue(dialog == null || find(dialog.getWindow().getDecorView(), hub.getString(R.string.app_live_title)) == null);
        assertFalse(hub.isFinishing());
    }

    @Test
    public void dailyReminderIsScheduledAndPostsANotificationThatOpensTheHub() throws Exception {
        hub();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The first scheduled alarm is taken as the daily reminder: a wake-up alarm on wall-clock
        // time, repeating once a day.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Formatting only the hour, minute and second checks the time of day the app asks for,
        // whatever the date.
        assertEquals("15:01:10", String.format("%02d:%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));

        // Sending the alarm's PendingIntent delivers it as the system would; the reminder is then
        // posted under id 100.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(100);
        assertEquals("Font Keyboard", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(onKnownChannel(nm, n));
        // Tapping the reminder opens the hub.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListOnlineThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The other local notifications, as their alarms deliver them, post on channels that exist too.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // The broadcasts go straight to each receiver, in the form their alarms would deliver
        // them.
        app.sendBroadcast(new Intent(app, NotificationPublisher21.class).putExtra(NotificationPublisher21.NOTIFICATION_BODY_KEY, "Try a theme"));
        app.sendBroadcast(new Intent(app, NotificationPublisher.class).putExtra(NotificationPublisher.NOTIFICATION_KEY, "notification1")
                .putExtra(NotificationPublisher.NOTIFICATION_BODY_KEY, "New fonts"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification morning = shadowOf(nm).getNotification(NotificationHelper.ALARM_TYPE_RTC);
        assertEquals("Morning Notification", morning.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(onKnownChannel(nm, morning));
        assertTrue(onKnownChannel(nm, shadowOf(nm).getNotification(200)));
        // NotificationPublisher posts under the hash code of its key extra, so "notification1"
        // determines the id looked up here.
        Notification pushed = shadowOf(nm).getNotification("notification1".hashCode());
        assertEquals("New fonts", pushed.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(onKnownChannel(nm, pushed));
        pushed.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Tapping the pushed notification goes through the splash, which receives the key as
        // pushkey.
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification1", opened.getStringExtra("pushkey"));
    }

    @Test
    public void adsComeFromTheStandInAndStayOffWhenRemoved() throws Exception {
        ListOnlineThemeActivity hub = hub();
        FrameLayout banner = hub.findViewById(R.id.admob_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner ad's text is "Ad: " followed by the banner string resource.
        assertNotNull(find(banner, "Ad: " + hub.getString(R.string.admob_banner_play)));
        hub.onBackPressed();
        // Back on the store opens the exit dialog, which carries a native ad while ads are on.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.admob_native_main_layout).getVisibility());

        // With ads removed, a fresh hub must hide the banner, leave it empty and hide the no-ads
        // entry.
        PreferenceManager.saveData(app, "is_remove_ads", true);
        hub = hub();
        banner = hub.findViewById(R.id.admob_banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, hub.findViewById(R.id.ic_no_ads_layout).getVisibility());
        View window = hub.getWindow().getDecorView();
        // Waiting until the store content shows makes the missing ad text meaningful and not just
        // content that had not yet loaded.
        until(() -> find(window, "Neon") != null);
        assertNull(find(window, "Ad: ca-app-pub"));
        assertEquals("false", PreferenceManager.getStringData(app, "themeDialog_smallad_native_banner_ad_enabled"));
        hub.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.admob_native_main_layout).getVisibility());
    }

    @Test
    public void splashWithoutNetworkGoesStraightToTheHubAndResetsOldThemeNumbers() {
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        PreferenceManager.saveData(app, "theme_no", 3);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Offline, the splash finishes during setup and starts the hub at once.
        assertTrue(splash.get().isFinishing());
        splash.destroy();
        assertEquals(ListOnlineThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stored theme number of 3 is reset to 0 on this path.
        assertEquals(0, PreferenceManager.getIntData(app, "theme_no"));
    }

    @Test
    public void fontScreenFromTheTextSelectionPopupOpensInAColdProcess() {
        // A static field outlives activities within the test process; nulling it gives the state
        // of a newly started process, where no interstitial has been loaded.
        MoPubAds.mInterstitial = null;
        ProcessTextActivity popup = Robolectric.buildActivity(ProcessTextActivity.class,
                new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "hello")).setup().get();
        // The popup's button starts the font screen; building that screen from the started intent
        // checks that it opens and does not finish.
        popup.findViewById(R.id.return_result).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        FontCreateAct fonts = Robolectric.buildActivity(FontCreateAct.class, started).setup().get();
        assertFalse(fonts.isFinishing());
    }
}
