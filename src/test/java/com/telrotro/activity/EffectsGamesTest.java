/*
 * Robolectric tests that open the touch-effect, gravity-effect, ArtMoji and game screens through
 * the hub's navigation drawer. They check the THEME_PREFS values the keyboard reads, the files
 * left on disk and the intents each tap starts. The waitFor helper polls a condition while
 * advancing the main looper, and started builds on it to take the next queued started intent.
 * fromDrawer drains that queue before its drawer tap, so started sees only what the tap launched.
 * row binds a single list item through the adapter, artNames parses the art_name JSON, and
 * setOnline swaps the active network.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telrotro.Model.GravityThemeModel;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.prefixAd.RewardedAdLoader;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Touch effects (E1), gravity effects (E2), ArtMoji (G1) and games (G2), opened from the hub's
 * drawer the way a user opens them, checked by what the keyboard reads (THEME_PREFS, effect files)
 * and the screens started.
 */
@RunWith(AppTestRunner.class)
public class EffectsGamesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the keyboard reads; every assertion on effect state and art
     * categories goes through it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    /**
     * Polls up to 200 times; each failed check advances the main looper clock 100 ms and sleeps 50
     * ms of real time, so work on other threads can also finish, giving about 10 s of wall time
     * before the assertion fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // The assignment inside the loop condition keeps the last result, so a condition met on
        // the final check still passes; once met, the loop exits without idling again.
        for (int i = 0; i < 200 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(met);
    }

    /** The next screen started within 10 s (effects open the try-keyboard screen after 200 ms). */
    private Intent started() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent, since getNextStartedActivity
        // removes it from the queue and a second call would not see it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the hub, taps its (visible) drawer item and opens the screen the tap starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T fromDrawer(int item, Class<T> screen) throws InterruptedException {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        // Runs tasks the hub posted during setup; the loop after it then empties the
        // started-activity queue, so the intent read below is the drawer tap's own.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        NavigationView drawer = hub.findViewById(R.id.nav_view);
        MenuItem entry = drawer.getMenu().findItem(item);
        // A hidden drawer entry cannot be tapped by a user, so the test requires it to be visible
        // before firing it.
        assertTrue(entry.isVisible());
        drawer.getMenu().performIdentifierAction(item, 0);
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the intent the tap started, so the screen receives the same extras as in real
        // use.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row view a list shows at position (grid cell or recycler row). */
    @SuppressWarnings("unchecked")
    private static View row(View list, int position) {
        if (list instanceof GridView) {
            // A null convert view makes the adapter inflate a fresh cell.
            return ((GridView) list).getAdapter().getView(position, null, (GridView) list);
        }
        // Creating and binding a new holder for the position's view type yields the row without
        // the recycler laying out its children; binding again later reflects the preferences as
        // they stand then.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The ArtMoji categories on the keyboard's art panel, as SimpleIME reads them. */
    private ArrayList<String> artNames() {
        ArrayList<String> names = new ArrayList<>();
        try {
            // A missing key yields "", which is not a JSON array; the parse throws and the method
            // returns an empty list, so absent and malformed values both read as no categories.
            JSONArray array = new JSONArray(prefs.getString("art_name", ""));
            for (int i = 0; i < array.length(); i++) names.add(array.getString(i));
        } catch (Exception ignored) {
        }
        return names;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo; offline clears the active network so
        // connectivity checks find none.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void touchEffectIsDownloadedAndSavedForTheKeyboard() throws Exception {
        GridView grid = fromDrawer(R.id.nav_toucheffects, EffectListActivity.class).findViewById(R.id.gridView1);
        // The touch-effect list is expected to load four entries; position 0 is the off entry and
        // 1 is Sparkle.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        row(grid, 1).findViewById(R.id.imageView1).performClick();
        File folder = new File(Data.effect_file_path, "Sparkle");
        // The saved path is the signal that the tap's work is done; the file and flag checks below
        // rely on it.
        waitFor(() -> folder.getAbsolutePath().equals(prefs.getString("touch_effect_path", "")));
        assertTrue(new File(folder, "spark.p").isFile());
        // The downloaded archive must be removed once it has been unpacked into the Sparkle
        // folder.
        assertFalse(new File(Data.effect_file_path, "Sparkle.zip").exists());
        assertTrue(prefs.getBoolean("touch_effect_on", false));
        assertEquals(1, prefs.getInt("touch_effect_pos", 0));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void gravityEffectIsUnzippedAppliedAndTurnedOff() throws Exception {
        GridView grid = fromDrawer(R.id.nav_effects, GravityListActivity.class).findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        row(grid, 1).findViewById(R.id.imageView1).performClick();
        File folder = new File(Data.effect_file_path + "/GravityEffect/Snow");
        waitFor(() -> folder.getAbsolutePath().equals(prefs.getString("effect_path", "")));
        // The unzipped Snow folder must hold exactly three entries, with its .zip removed beside
        // it.
        assertEquals(3, folder.list().length);
        assertFalse(new File(folder.getPath() + ".zip").exists());
        assertTrue(prefs.getBoolean("effect_on", false));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started().getComponent().getClassName());

        // Position 0 is the off entry: it clears effect_on, stores position 0 and still opens the
        // keyboard screen.
        row(grid, 0).findViewById(R.id.imageView1).performClick();
        assertFalse(prefs.getBoolean("effect_on", true));
        assertEquals(0, prefs.getInt("effect_pos", -1));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started().getComponent().getClassName());
        // a chosen effect already on disk is applied again without a download
        View again = row(grid, 1);
        again.findViewById(R.id.imageView1).performClick();
        assertTrue(prefs.getBoolean("effect_on", false));
        // These checks run right after the click with no waiting, so an effect already on disk
        // must be applied at once and its progress bar never shown.
        assertEquals(View.GONE, again.findViewById(R.id.progress_download).getVisibility());
    }

    @Test
    public void artMojiCategoryIsAddedToTheKeyboardsArtPanel() throws Exception {
        // the first start seeds art_name with the first five categories
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash screen is the step that seeds art_name; the list view checks below depend on
        // that seed.
        waitFor(() -> !artNames().isEmpty());
        RecyclerView grid = fromDrawer(R.id.nav_artMoji, ArtMojiActivity.class).findViewById(R.id.art_grid);
        // Seven categories are expected; row 5, Sad, is not among the seeded ones, so its mask
        // shows it is not yet on the panel.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 7);
        View sad = row(grid, 5);
        assertEquals("Sad", ((TextView) sad.findViewById(R.id.text_category)).getText().toString());
        assertEquals(View.VISIBLE, sad.findViewById(R.id.mask).getVisibility());
        sad.findViewById(R.id.text_previewimage).performClick();
        waitFor(() -> artNames().contains("Sad"));
        assertEquals("Sad Art add on the ArtView..", ShadowToast.getTextOfLatestToast());
        // A freshly bound row reads the updated art_name, so its mask disappears once Sad is
        // added.
        assertEquals(View.GONE, row(grid, 5).findViewById(R.id.mask).getVisibility());
    }

    @Test
    public void gamesListLockedGameAsksForTheRewardedVideoAndGamesOpen() throws Exception {
        GameListActivity games = fromDrawer(R.id.nav_game, GameListActivity.class);
        RecyclerView list = games.findViewById(R.id.rv_game_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.cardviewTheme).performClick();
        Intent play = started();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        // Row 0 is a free game whose extras ask for portrait orientation and give the page link.
        assertEquals("portrait", play.getStringExtra("orientation"));
        String link = play.getStringExtra("game_link");
        assertTrue(link, link.endsWith("/TelroTro/Games/1/index.html"));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
        // The game screen loads exactly the link it was given into its WebView and requests sensor
        // portrait.
        assertEquals(link, shadowOf((WebView) game.findViewById(R.id.game_webview)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());

        View locked = row(list, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.game_preview_lock).getVisibility());
        // A rewarded ad must already be loaded before the locked row is tapped; the tap uses it
        // up.
        assertTrue(RewardedAdLoader.isAdLoaded(games, true));
        locked.findViewById(R.id.cardviewTheme).performClick();
        assertFalse(RewardedAdLoader.isAdLoaded(games, true)); // the video was shown
        play = started();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("landscape", play.getStringExtra("orientation"));
    }

    @Test
    public void effectOffRowsAndEffectNamesOutsideTheEffectFolder() throws Exception {
        GridView touch = fromDrawer(R.id.nav_toucheffects, EffectListActivity.class).findViewById(R.id.gridView1);
        waitFor(() -> touch.getAdapter() != null);
        // Stores an effect as on at position 2, so the off row's reset to false and 0 is visible.
        prefs.edit().putBoolean("touch_effect_on", true).putInt("touch_effect_pos", 2).commit();
        row(touch, 0).findViewById(R.id.imageView1).performClick();
        assertFalse(prefs.getBoolean("touch_effect_on", true));
        assertEquals(0, prefs.getInt("touch_effect_pos", -1));
        assertEquals(KeyboardOpenTestActivity.class.getName(), started().getComponent().getClassName());

        // a gravity entry whose name climbs out of the effect folder is neither fetched nor applied
        GravityListActivity gravity = Robolectric.buildActivity(GravityListActivity.class).setup().get();
        // Resets gravity state to off at 0, so any apply or download by the bad entry would change
        // it.
        prefs.edit().putBoolean("effect_on", false).putInt("effect_pos", 0).commit();
        // The name walks up two folders from the effect path.
        GravityThemeModel bad = new GravityThemeModel("9", "../../escape", "", "http://127.0.0.1:1/escape.zip");
        GridView grid = gravity.findViewById(R.id.gridView1);
        // An all-empty first entry keeps the bad model at position 1, away from position 0, which
        // the screens treat as off.
        grid.setAdapter(new GravityListDataAdapter(gravity, new ArrayList<>(Arrays.asList(new GravityThemeModel("", "", "", ""), bad))));
        View row = row(grid, 1);
        row.findViewById(R.id.imageView1).performClick();
        // One second of looper time lets any posted work run before the test asserts that nothing
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prefs.getBoolean("effect_on", false));
        assertEquals(0, prefs.getInt("effect_pos", -1));
        assertEquals(View.GONE, row.findViewById(R.id.progress_download).getVisibility());
        // Null means the tap started no screen at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineListsShowTheNoInternetPanelAndTheGameListRetries() throws Exception {
        GameListActivity games = fromDrawer(R.id.nav_game, GameListActivity.class);
        RecyclerView list = games.findViewById(R.id.rv_game_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE);
        setOnline(false);
        // With the network gone, tapping a game must start nothing and swap the list for the
        // no-internet panel.
        row(list, 0).findViewById(R.id.cardviewTheme).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, games.findViewById(R.id.NoInternetlayout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        GravityListActivity gravity = Robolectric.buildActivity(GravityListActivity.class).setup().get();
        // A gravity list built while offline shows the panel straight away instead of its grid.
        assertEquals(View.VISIBLE, gravity.findViewById(R.id.NoInternetlayout).getVisibility());
        assertEquals(View.GONE, gravity.findViewById(R.id.gridView1).getVisibility());

        setOnline(true);
        // The retry button reloads once the network is back; the list becomes visible and the
        // panel hides.
        games.findViewById(R.id.game_retry).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.findViewById(R.id.NoInternetlayout).getVisibility());
        // a game marked as an ad opens its link outside the app
        row(list, 2).findViewById(R.id.cardviewTheme).performClick();
        Intent view = started();
        // Row 2 is expected to open its link with ACTION_VIEW rather than through the in-app game
        // screen.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/TelroTro/Games/3/index.html"));
    }

    @Test
    public void artMojiCategoryAlreadyOnThePanelOpensTheDialogAndIsNotAddedTwice() throws Exception {
        // Seeds the panel with Love only, so row 0 starts already added.
        prefs.edit().putString("art_name", "[\"Love\"]").commit();
        RecyclerView grid = fromDrawer(R.id.nav_artMoji, ArtMojiActivity.class).findViewById(R.id.art_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        View love = row(grid, 0);
        assertEquals(View.GONE, love.findViewById(R.id.mask).getVisibility());
        love.findViewById(R.id.text_previewimage).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The list stays exactly ["Love"]: tapping an added category shows the dialog instead of
        // adding it twice.
        assertEquals(Arrays.asList("Love"), artNames());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
