/*
 * Tests the theme store list and the theme detail screen against the content the app fetches from
 * its server: listing, paging, download, apply and failure paths. Because that content arrives on
 * background threads, the shared helpers poll: waitFor idles the main looper and sleeps between
 * checks, text finds a shown TextView by its exact text, tap clicks the nearest ancestor that has
 * a listener, and started waits for the next started intent. The helpers are public static so
 * other tests can reuse them. The tests write theme files under Data.Theme_Download_Path, and one
 * test swaps the global ProxySelector and restores it in finally.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.OnlineThemeModel;
import com.telrotro.Model.ThemeSaveModel;
import com.google.gson.Gson;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Theme store (T1) and theme detail (T2), reached from the hub the way a user reaches them.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ThemeStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each round moves the looper clock 100 ms and sleeps 50 ms, so 200 rounds cap the wait at 20
     * s of looper time and about 10 s of real time before the assertion fails.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once before any idling, so a condition that is already true
        // costs no time.
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 200 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            done = condition.getAsBoolean();
        }
        assertTrue(done);
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the string,
     * or null; isShown also rules out views under a hidden ancestor.
     */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition guards the casts; a leaf view runs the loop
        // zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps a view a second after the last tap: the click goes to the nearest view (itself or a
     * parent) that listens; a ripple layout hands its listener to its child.
     */
    public static void tap(View view) {
        if (view instanceof MaterialRippleLayout) {
            view = ((MaterialRippleLayout) view).getChildAt(0);
        }
        // The caller must pass a view that listens or has a listening ancestor; climbing runs
        // until a listener is found.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps close together are dropped
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started, waiting for the work and delay before it. */
    public static Intent started(Application app) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polls.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is stored while being
        // polled and not lost.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Makes this app's keyboard enabled and the current one, as after the setup steps. */
    public static void keyboardOn(Application app) {
        ComponentName ime = new ComponentName(app, SimpleIME.class);
        // The shadow input method manager is told this app's keyboard is enabled.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Keyboard", null)));
        // The flattened ComponentName as DEFAULT_INPUT_METHOD makes it the current keyboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.flattenToString());
    }

    /** Opens the detail screen of a theme with the intent the store grid starts for it. */
    public static ThemeStoreDetailActivity openDetail(Application app, String name) throws Exception {
        ThemeStoreFragment store = Robolectric.buildActivity(ThemeStoreFragment.class).setup().get();
        View root = store.getWindow().getDecorView();
        // The store is built with no intent and lists themes only after its fetch, hence the wait
        // for the theme name.
        waitFor(() -> text(root, name) != null);
        tap(text(root, name));
        // The intent the grid started becomes the detail screen's intent, just as the app passes
        // it.
        return Robolectric.buildActivity(ThemeStoreDetailActivity.class, started(app)).setup().get();
    }

    @Test
    public void storeTabAndStoreButtonListThemesAndOpenTheirDetail() throws Exception {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        View root = hub.getWindow().getDecorView();
        // Forest appearing marks the hub's store list as loaded.
        waitFor(() -> text(root, "Forest") != null);
        assertTrue(text(root, "Neon") != null && text(root, "Rose") != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The empty loop above pops the intents started during launch, so started() returns the
        // detail intent.
        tap(text(root, "Neon"));
        Intent detail = started(app);
        assertEquals(ThemeStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Neon", detail.getStringExtra("name"));
        // The theme arrives as a JSON string extra that holds its zip URL.
        assertTrue(detail.getStringExtra("OnlineThemeModel").contains("/Themes/Neon.zip"));

        tap(root.findViewById(R.id.ic_theme_store_layout));
        Intent button = started(app);
        assertEquals(ThemeStoreFragment.class.getName(), button.getComponent().getClassName());
        ThemeStoreFragment store = Robolectric.buildActivity(ThemeStoreFragment.class, button).setup().get();
        waitFor(() -> text(store.getWindow().getDecorView(), "Forest") != null);
        // Back on the store screen must finish it.
        tap(store.findViewById(R.id.theme_store_back));
        assertTrue(store.isFinishing());
    }

    @Test
    public void detailDownloadsAppliesAndRecommends() throws Exception {
        keyboardOn(app);
        ThemeStoreDetailActivity detail = openDetail(app, "Rose");
        View root = detail.getWindow().getDecorView();
        assertEquals("Rose", ((TextView) detail.findViewById(R.id.app_title)).getText().toString());
        // the preview is the theme's image from the server, not the grey placeholder
        waitFor(() -> ((ImageView) detail.findViewById(R.id.small_preview)).getDrawable() instanceof BitmapDrawable);
        // recommended: the other themes, each opening its own detail
        waitFor(() -> text(root, "Forest") != null);
        // The first shown "Rose" the search finds is the title view itself.
        assertTrue(text(root, "More Themes") != null && text(root, "Neon") != null && text(root, "Rose") == root.findViewById(R.id.app_title));
        tap(text(root, "Forest"));
        assertEquals("Forest", started(app).getStringExtra("name"));

        // Quick download fetches the zip; APPLY appearing marks that the download is done.
        tap(text(root, "QUICK DOWNLOAD"));
        waitFor(() -> text(root, "APPLY") != null);
        String dir = Data.Theme_Download_Path + "Rose/";
        // The zip is unpacked into a folder named after the theme, and the zip file itself is
        // removed.
        assertTrue(new File(dir, "Top_Icons/ic_keyboard11.webp").isFile() && new File(dir, "config.json").isFile());
        assertFalse(new File(Data.Theme_Download_Path + "Rose.zip").exists());
        tap(text(root, "APPLY"));
        waitFor(() -> text(root, "APPLIED") != null);
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        assertEquals("Rose", theme.getThemeName());
        assertEquals(dir + "keyboard_image.webp", theme.bgPath);
        assertEquals(Color.parseColor("#F8BBD0"), theme.hintColor); // from config.json
        // Applying a theme also starts the try-the-keyboard screen.
        assertEquals(KeyboardOpenTestActivity.class.getName(), started(app).getComponent().getClassName());
        // the keyboard now shows the theme's background
        View keyboard = Robolectric.buildService(SimpleIME.class).create().get().onCreateInputView();
        // Descends through first children until a view with a background is found.
        while (keyboard.getBackground() == null) {
            keyboard = ((ViewGroup) keyboard).getChildAt(0); // under the touch-effect layer
        }
        // The bitmap is compared by the path it was decoded from, which must be the applied
        // theme's background.
        assertEquals(dir + "keyboard_image.webp", shadowOf(((BitmapDrawable) keyboard.getBackground()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void downloadThatFailsOrMissesACheckedFileLeavesNothingAndOffersDownloadAgain() throws Exception {
        // The server base comes from the telrotro.content.host system property.
        String server = "http://" + System.getProperty("telrotro.content.host") + "/TelroTro/";
        // a key pack of the DIY editor has the key images and popup but no Top_Icons; then a missing zip
        String[][] cases = {{"Ocean", server + "DIYKeys/Ocean.zip", "Can not Downloaded  try again later ! "},
                {"Gone", server + "Themes/Gone.zip", "Server not connected !"}};
        // Each case holds a theme name, its zip URL and the exact toast expected; the toast text
        // is compared as the app writes it.
        for (String[] c : cases) {
            OnlineThemeModel model = new OnlineThemeModel(c[0], "", "0", server + "Themes/small/Neon.png", c[1], "");
            Intent intent = new Intent(app, ThemeStoreDetailActivity.class).putExtra("name", c[0])
                    .putExtra("OnlineThemeModel", new Gson().toJson(model)).putExtra("from_flg", "Trending");
            View root = Robolectric.buildActivity(ThemeStoreDetailActivity.class, intent).setup().get().getWindow().getDecorView();
            tap(text(root, "QUICK DOWNLOAD"));
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(text(root, "QUICK DOWNLOAD") != null);
            // After a failure neither the theme folder nor its zip may remain.
            assertFalse(new File(Data.Theme_Download_Path + c[0]).exists() || new File(Data.Theme_Download_Path + c[0] + ".zip").exists());
        }
    }

    @Test
    public void storeAsksOnePageAndStopsAtAShortPage() throws Exception {
        // Synchronized because network threads call the selector.
        List<String> asked = Collections.synchronizedList(new ArrayList<>()); // every URL the app opens
        ProxySelector system = ProxySelector.getDefault();
        // URL connections consult the default ProxySelector, so every URI the app opens passes
        // through select and is recorded here.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri.toString());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            ThemeStoreFragment store = Robolectric.buildActivity(ThemeStoreFragment.class).setup().get();
            View root = store.getWindow().getDecorView();
            waitFor(() -> text(root, "Forest") != null);
            RecyclerView grid = store.findViewById(R.id.theme_store_list);
            View progress = store.findViewById(R.id.theme_store_progress);
            // Scrolls far past the end to reach the point where the grid requests its next page.
            grid.scrollBy(0, 10000); // to the end, where the grid asks for its next page
            // Waits until the grid is at its end and the progress view is hidden again.
            waitFor(() -> !grid.canScrollVertically(1) && progress.getVisibility() != View.VISIBLE);
            asked.removeIf(url -> !url.contains("getThemeStoreData.php"));
            // Only the first page request remains, at identifier 0 with pack_limit 10; that page
            // was short, so no second request followed.
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("identifier=0&pack_limit=10"));
        } finally {
            // Restores the global selector even when an assertion fails.
            ProxySelector.setDefault(system);
        }
    }
}
