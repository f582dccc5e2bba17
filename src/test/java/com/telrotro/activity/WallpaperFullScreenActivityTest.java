/*
 * Opens the wallpaper browser, waits for the first tab's grid, taps the cell at position 1 and
 * builds the full-screen viewer from the intent that tap started. It then drives the viewer's set,
 * download and share buttons. `until` and `tap` advance the main looper and real time together so
 * that downloads on other threads can finish. Saved files in the public Pictures directory are
 * compared with the bytes ContentServer serves, and shared URIs are read back through the file
 * provider that is created before any screen is built.
 */
package com.telrotro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrotro.Fragment.WallpaperFragment;
import com.telrotro.Helper.LegacyCompatFileProvider;
import com.telrotro.view.CustomTextViewMainTitle;

import contentserver.ContentServer;
import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The full-screen wallpaper as a tap in the wallpaper grid opens it: set, download and
 * share, checked by the file in Pictures and the intents that hand it on.
 */
@RunWith(AppTestRunner.class)
public class WallpaperFullScreenActivityTest {
    /**
     * Context whose shadow supplies the activities started by the screens under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, each time idling the main looper by 50 ms and sleeping 50 ms of real
     * time, so it waits about ten seconds at most. The real sleep lets background threads make
     * progress between polls. The final assert fails the test if the condition still does not
     * hold.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a floating button and waits for the screen it starts (returned) or a toast (null). */
    private Intent tap(WallpaperFullScreenActivity screen, int id) throws InterruptedException {
        // The toast count is taken before the click, so only a toast shown after this tap ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        Intent[] started = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so a later poll would store null
        // over it. The first clause keeps the intent once it has been found, including on the
        // extra check that `until` makes after its loop.
        until(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > toasts);
        return started[0];
    }

    @Test
    public void viewerSetsDownloadsAndSharesTheWallpaperShown() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the file provider from the manifest entry resolved for the package name plus
        // ".provider", so the content URIs in the set and share intents can be opened by the
        // content resolver below.
        Robolectric.buildContentProvider(LegacyCompatFileProvider.class)
                .create(app.getPackageManager().resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));

        WallpaperActivity browser = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // The wallpaper tab is looked up by the tag equal to its class's simple name.
        WallpaperFragment tab = (WallpaperFragment) browser.getSupportFragmentManager().findFragmentByTag(WallpaperFragment.class.getSimpleName());
        RecyclerView[] grid = new RecyclerView[1];
        // The pager's page 0 is found by the "android:switcher:<pager id>:0" tag that
        // FragmentPagerAdapter gives its pages. The wait lasts until that page has a view and its
        // grid has bound the holder at adapter position 1.
        until(() -> {
            ViewPager pager = tab.getView().findViewById(R.id.viewpager);
            androidx.fragment.app.Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
            grid[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            return grid[0] != null && grid[0].findViewHolderForAdapterPosition(1) != null;
        });
        ((ViewGroup) grid[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font_ripple_lay)).getChildAt(0).performClick();
        WallpaperFullScreenActivity screen = Robolectric.buildActivity(WallpaperFullScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("NATURE WALLPAPERS", ((CustomTextViewMainTitle) screen.findViewById(R.id.txt_wallpaper)).getText().toString());
        // The viewer opens on the same position, 1, as the tapped grid cell.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());

        // Set: the wallpaper is downloaded to Pictures, then offered to the "Use As" apps.
        Intent use = tap(screen, R.id.button_set_wallpaper);
        // The wallpaper at pager position 1 is expected under this name, with its bytes served at
        // /2.jpg.
        File file = new File(pictures, "Wallpaper_Nature1.jpg");
        byte[] served;
        try (InputStream in = new URL(ContentServer.start() + "/PictureKeyboard/Wallpaper/2.jpg").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The started intent carries the attach-data intent in EXTRA_INTENT, as a chooser does.
        Intent attach = use.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/jpeg", attach.getType());
        // The URI handed on resolves through the file provider to the same bytes that were saved.
        assertArrayEquals(served, app.getContentResolver().openInputStream(attach.getData()).readAllBytes());

        // Download: the file is there already.
        assertEquals(null, tap(screen, R.id.button_download));
        // A second download of the same wallpaper starts no activity and only shows this toast.
        assertEquals("Already Downloaded...", ShadowToast.getTextOfLatestToast());

        // Another wallpaper: download, then share it.
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2, false);
        assertEquals(null, tap(screen, R.id.button_download));
        assertEquals("Wallpaper Download Successfull...", ShadowToast.getTextOfLatestToast());
        Intent share = ((Intent) tap(screen, R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must hold the file that the download just wrote for position 2.
        assertArrayEquals(Files.readAllBytes(new File(pictures, "Wallpaper_Nature2.jpg").toPath()), app.getContentResolver().openInputStream(stream).readAllBytes());
    }
}
