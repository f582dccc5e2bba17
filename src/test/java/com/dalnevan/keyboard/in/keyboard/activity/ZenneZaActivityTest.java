/*
 * Robolectric tests for the emoji maker: the drawer opens Nav_ZenneZaActivity and its buttons,
 * ZenneZaActivity loads parts from the local ContentServer into 13 tabs and stacks each on its own
 * layer, and Done saves a PNG and sends it to pack selection. A further test stops the server and
 * checks that the loading dialog and every tab's spinner still close. The file also holds waitFor
 * and wipe, shared with WAStickersActivityTest. The tests read ZenneZaActivity's static fields
 * (faceImage, faceViews, selectedEmoji) directly, so the state they check is whatever the last
 * maker instance left there.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.my_creation.MyCreationActivity;
import com.dalnevan.keyboard.in.keyboard.widget.EmojiView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.staticData.Data;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZenneZaActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper and lets background loads finish until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 passes of 50 ms, i.e. 10 s; each pass advances the looper clock and also
        // sleeps in real time so background threads can deliver.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the last pass.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws IOException {
        wipe();
    }

    /** Empties the app's storage folder, which the tests of a class share. */
    public static void wipe() throws IOException {
        // Files.walk would throw on a missing root, so an absent folder is skipped.
        if (new File(Data.file_path_without).exists()) {
            try (Stream<Path> files = Files.walk(Paths.get(Data.file_path_without))) {
                // Reverse path order deletes children before their parents, so each directory is
                // empty when its turn comes; the root itself goes last.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /**
     * Runs posted work first so a start made from a handler is recorded, then takes the next
     * started activity app-wide, or null when none is left.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerOpensTheMakerTabsAndItsButtons() {
        ListOnlineThemeActivity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        while (next() != null) ;
        // The handler is called directly; the loop above drained whatever the home screen started
        // on its own, so next() returns the drawer's intent.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_emojiIcon));
        Intent intent = next();
        assertEquals(Nav_ZenneZaActivity.class.getName(), intent.getComponent().getClassName());

        Nav_ZenneZaActivity nav = Robolectric.buildActivity(Nav_ZenneZaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = nav.findViewById(R.id.tablayout);
        assertEquals("Emoji Gifs", tabs.getTabAt(0).getText().toString());
        assertEquals("My Pack", tabs.getTabAt(1).getText().toString());
        nav.findViewById(R.id.create_emoji).performClick();
        intent = next();
        assertEquals(ZenneZaActivity.class.getName(), intent.getComponent().getClassName());
        // The create button opens the maker with emoji_val 0.
        assertEquals(0, intent.getIntExtra("emoji_val", -1));
        nav.findViewById(R.id.my_emoji_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Taps the second part of the tab's grid once the server's parts are listed there. */
    private void pickPart(ZenneZaActivity maker, int tab) throws InterruptedException {
        ((TabLayout) maker.findViewById(R.id.tablayout)).getTabAt(tab).select();
        ViewPager pager = maker.findViewById(R.id.viewpager);
        waitFor(() -> {
            // A page's view is null until the pager has created it, so both that view and its grid
            // are checked for null inside the wait.
            View page = ((ZenneZaActivity.FragmentAdapter) pager.getAdapter()).getItem(tab).getView();
            GridView grid = page == null ? null : page.findViewById(R.id.gridView1);
            return grid != null && grid.getChildCount() == 2;
        });
        GridView grid = ((ZenneZaActivity.FragmentAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.gridView1);
        // Two children means the server's parts are listed; the second one is tapped.
        grid.getChildAt(1).findViewById(R.id.iv_body).performClick();
    }

    @Test
    public void partsFromTheServerStackOnTheFaceAndDoneSavesAPngForAPack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZenneZaActivity maker = Robolectric.buildActivity(ZenneZaActivity.class,
                new Intent(app, ZenneZaActivity.class).putExtra("emoji_val", 0)).setup().get();
        // the start state: a face, eyes and more, loaded from the server
        waitFor(() -> ZenneZaActivity.faceImage.getDrawable() != null && ZenneZaActivity.eyesFace.getDrawable() != null);
        // Kept to show that the face tab later replaced this drawable.
        Drawable startFace = ZenneZaActivity.faceImage.getDrawable();

        // each of the 13 tabs (face, eyes, nose, … sticker) puts its part on its own layer
        for (int tab = 0; tab < 13; tab++) {
            pickPart(maker, tab);
            // Tab n places its part on faceViews layer n, which also becomes the selected layer.
            EmojiView layer = ZenneZaActivity.faceViews.get(tab);
            waitFor(() -> layer.getDrawable() instanceof PictureDrawable);
            assertSame(layer, ZenneZaActivity.selectedEmoji);
        }
        assertNotSame(startFace, ZenneZaActivity.faceImage.getDrawable());
        // The chosen face's path is stored in theme_prefs under body_emoji.
        assertTrue(app.getSharedPreferences("theme_prefs", 0).getString("body_emoji", "").endsWith("EmojiFaces/Face/01.svg"));

        while (next() != null) ;
        // Done saves the emoji and then shows a dialog, so the file exists once the dialog is
        // showing.
        maker.findViewById(R.id.iv_done).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        File[] saved = new File(Data.file_path_without, "EmojiMaker/MyCreationActivity").listFiles();
        assertEquals(1, saved.length);
        Bitmap emoji = BitmapFactory.decodeFile(saved[0].getPath());
        // A non-transparent center pixel shows that the layers were drawn into the saved picture.
        assertTrue(Color.alpha(emoji.getPixel(emoji.getWidth() / 2, emoji.getHeight() / 2)) > 0);

        // Yes opens pack selection with the saved file's path and finishes the maker.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        Intent packs = next();
        assertEquals(PackSelectionActivity.class.getName(), packs.getComponent().getClassName());
        assertEquals(saved[0].getPath(), packs.getStringExtra("path"));
        assertTrue(maker.isFinishing());
    }

    @Test
    public void offlineTheLoadingDialogClosesAndEveryPartTabStopsItsSpinner() throws Exception {
        // With the server stopped every load fails; finally restarts it so later tests have their
        // parts.
        ContentServer.stop();
        try {
            ZenneZaActivity maker = Robolectric.buildActivity(ZenneZaActivity.class,
                    new Intent(app, ZenneZaActivity.class).putExtra("emoji_val", 0)).setup().get();
            // The loading dialog must close even though the loads failed.
            waitFor(() -> !maker.progressDialog.isShowing());
            ViewPager pager = maker.findViewById(R.id.viewpager);
            for (int tab = 0; tab < 13; tab++) {
                ((TabLayout) maker.findViewById(R.id.tablayout)).getTabAt(tab).select();
                // An effectively final copy of tab, because the lambda cannot capture the changing
                // loop variable.
                int shown = tab;
                waitFor(() -> {
                    View page = ((ZenneZaActivity.FragmentAdapter) pager.getAdapter()).getItem(shown).getView();
                    return page != null && page.findViewById(R.id.progressBar).getVisibility() == View.GONE;
                });
            }
        } finally {
            ContentServer.start();
        }
    }
}
