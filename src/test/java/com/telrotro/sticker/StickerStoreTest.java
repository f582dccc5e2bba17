/*
 * Exercises the sticker store end to end under Robolectric. It opens the store from the hub's
 * drawer, pages and refreshes the online grid, opens and downloads a pack into
 * Data.sticker_sdcard_path, and shares it. It also hands a pack to a messaging app through
 * StickerContentProvider, lists and deletes downloads, and opens a pack from a push notification.
 * Each test starts without a data folder. Background loading is awaited with waitFor, which
 * advances the main looper and sleeps in turn. packs() reads the static
 * StickerOnlineFragment.displayedStickers, so the grid that tests see is that shared list. On the
 * online grid, the first page shows 18 packs, a scroll to the end adds 2 more, and later scrolls
 * add none.
 */
package com.telrotro.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerContentProvider;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.service.FirebaseNotificationService;
import com.telrotro.staticData.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/** The sticker store (S1-S3), opened from the hub's drawer, with the packs of the content-server replacement. */
@RunWith(AppTestRunner.class)
public class StickerStoreTest {

    /**
     * checkAPILevel sets the Data paths, so it must run before delete() reads
     * Data.file_path_without.
     */
    @Before
    public void freshStorage() {
        Data.checkAPILevel(); // as SplashScreenActivity does at every start
        delete(new File(Data.file_path_without)); // a fresh install: no data folder yet
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory. listFiles is null
     * for a plain file or a missing path, which ends the recursion. Failed deletes are ignored.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /**
     * Checks the condition first, so it returns at once when the condition already holds.
     * Otherwise each round advances the looper 100 ms and sleeps 50 ms of real time for background
     * threads, and it fails after 100 rounds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The hub's drawer item Stickers, as a user picks it. */
    private static StickerActivity openStore() {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(hub).getNextStartedActivity() != null) ;
        // Calls the listener directly with the menu item, as a tap on the drawer item would.
        hub.onNavigationItemSelected(((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_sticker));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
    }

    private static View page(StickerActivity store, Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of that class in the store's fragment
        // manager. The error names the class when none is found.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView grid(StickerActivity store) {
        return page(store, StickerOnlineFragment.class).findViewById(R.id.recycle_emojilist);
    }

    /** The packs the online grid shows, in order (its other rows are ads). */
    private static List<String> packs(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Bounded by the adapter's count but reads the static list by index, so it relies on that
        // list matching adapter positions; "AD" entries are dropped.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            String name = StickerOnlineFragment.displayedStickers.get(i).getName();
            if (!name.equals("AD")) names.add(name);
        }
        return names;
    }

    private static void pullToRefresh(StickerActivity store) throws Exception {
        // The refresh listener is private to SwipeRefreshLayout. Calling its onRefresh through
        // reflection runs the refresh without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(store, StickerOnlineFragment.class).findViewById(R.id.pullToRefresh))).onRefresh();
    }

    @Test
    public void storePagesPacksAndRefreshes() throws Exception {
        StickerActivity store = openStore();
        RecyclerView grid = grid(store);
        waitFor(() -> packs(grid).size() == 18);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // A scroll to the last item loads the next page: 18 becomes 20.
        waitFor(() -> packs(grid).size() == 20);
        assertEquals(Arrays.asList("Cats", "Party", "Travel"), Arrays.asList(packs(grid).get(0), packs(grid).get(18), packs(grid).get(19)));
        pullToRefresh(store);
        // A refresh replaces the list instead of appending to it: back to 18, with the first pack
        // first again.
        waitFor(() -> packs(grid).size() == 18);
        assertEquals("Cats", packs(grid).get(0));
    }

    @Test
    public void pagingEndsQuietlyAndReopeningListsEachPackOnce() throws Exception {
        StickerActivity store = openStore();
        RecyclerView grid = grid(store);
        waitFor(() -> packs(grid).size() == 18);
        // The first pass loads page 2 (20 packs). The next two passes find 20 at once, since
        // further scrolls add nothing.
        for (int i = 0; i < 3; i++) { // page 2, then "nothing more" twice
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            waitFor(() -> packs(grid).size() == 20);
        }
        // An empty page neither shows the warning layout nor hides the grid.
        assertEquals(View.GONE, page(store, StickerOnlineFragment.class).findViewById(R.id.layout_warning).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        store.finish();
        RecyclerView again = grid(openStore());
        waitFor(() -> packs(again).size() == 18);
        // The reopened store lists 18 packs, all distinct, so nothing is carried over twice from
        // the earlier store's static list.
        assertEquals(18, new HashSet<>(packs(again)).size());
    }

    /** Opens the pack at row of the online grid by a tap on its picture. */
    private static StickerDetailActivity openPack(StickerActivity store, int row) throws Exception {
        RecyclerView grid = grid(store);
        waitFor(() -> packs(grid).size() > row);
        grid.scrollToPosition(row);
        // One second of looper time lets the scrolled row get laid out and bound, so
        // findViewHolderForAdapterPosition does not return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_preview).performClick();
        // The detail activity is built from the intent the store started.
        return Robolectric.buildActivity(StickerDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
    }

    private static void download(StickerDetailActivity detail) throws Exception {
        TextView button = detail.findViewById(R.id.button_download);
        button.performClick();
        // The button's text changes once the download has finished.
        waitFor(() -> button.getText().toString().equals("Add to Whatsapp"));
    }

    @Test
    public void packDownloadsSharesAndGoesToWhatsApp() throws Exception {
        StickerDetailActivity detail = openPack(openStore(), 1);
        TextView button = detail.findViewById(R.id.button_download);
        assertEquals("Dogs", ((TextView) detail.findViewById(R.id.txt_pack_name)).getText().toString());
        download(detail);
        // The pack's three files sit in a folder of the same name inside the pack folder; the zip
        // is removed after extraction.
        assertEquals(3, new File(Data.sticker_sdcard_path, "Dogs/Dogs").list().length);
        assertFalse(new File(Data.sticker_sdcard_path, "Dogs.zip").exists());
        waitFor(() -> detail.findViewById(R.id.progresssticker).getVisibility() == View.GONE); // the animated preview came

        ((ViewGroup) detail.findViewById(R.id.share_ripple_lay)).getChildAt(0).performClick(); // the ripple's child takes its clicks
        // The started intent wraps the send intent in EXTRA_INTENT; its stream URI must open and
        // yield at least one byte.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(detail.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)).read() >= 0);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        // Registers a launcher activity for that package, so the package manager reports the app
        // as installed.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(launcher, whatsApp);
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        button.performClick();
        Intent[] enable = new Intent[1];
        // A one-element array holds the intent, since the lambda can only capture effectively
        // final variables.
        waitFor(() -> (enable[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable[0].getAction());
        // WhatsApp then reads the pack from the provider named in the intent
        String uri = "content://" + enable[0].getStringExtra("sticker_pack_authority") + "/";
        String id = enable[0].getStringExtra("sticker_pack_id");
        ContentResolver resolver = detail.getContentResolver();
        try (Cursor meta = resolver.query(Uri.parse(uri + "metadata/" + id), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse(uri + "stickers/" + id), null, null, null, null)) {
            assertTrue(meta.moveToFirst());
            assertEquals("Dogs", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
            assertTrue(resolver.openInputStream(Uri.parse(uri + "stickers_asset/" + id + "/" + meta.getString(meta.getColumnIndexOrThrow("sticker_pack_icon")))).read() >= 0);
            // Three sticker rows, matching the three downloaded files.
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            assertTrue(resolver.openInputStream(Uri.parse(uri + "stickers_asset/" + id + "/" + stickers.getString(0))).read() >= 0);
        }
        // An OK result from the messaging app turns the button's text to "Done".
        shadowOf(detail).receiveResult(enable[0], Activity.RESULT_OK, null);
        assertEquals("Done", button.getText().toString());
    }

    @Test
    public void providerAnswersNothingForUnknownPacks() throws Exception {
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String uri = "content://" + StickerContentProvider.AUTHORITY + "/";
        try (Cursor meta = resolver.query(Uri.parse(uri + "metadata/nothing"), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse(uri + "stickers/nothing"), null, null, null, null)) {
            // Both cursors are empty for an unknown pack id.
            assertEquals(0, meta.getCount() + stickers.getCount());
        }
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(Uri.parse(uri + "stickers_asset/nothing/1.webp")));
        // A path the provider does not serve throws instead of returning an empty cursor.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.parse(uri + "packs"), null, null, null, null));
    }

    @Test
    public void downloadedPackIsListedAndDeleted() throws Exception {
        StickerActivity store = openStore();
        download(openPack(store, 0));
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView list = page(store, StickerDownloadFragment.class).findViewById(R.id.recycle_emojilist);
        // Waits for the adapter, one item and one laid-out child, so the view holder lookup below
        // finds a row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cats", ((TextView) row.findViewById(R.id.txt_folder_name)).getText().toString());
        // The row's inner grid holds the pack's four items.
        assertEquals(4, ((RecyclerView) row.findViewById(R.id.emoji_data)).getAdapter().getItemCount());
        ((ViewGroup) row.findViewById(R.id.img_delete)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(new File(Data.sticker_sdcard_path, "Cats").exists());
        ((ViewPager) store.findViewById(R.id.viewpager)).setCurrentItem(0);
        pullToRefresh(store);
        // After the pack is deleted, a refresh lists it online again.
        waitFor(() -> packs(grid(store)).contains("Cats"));
    }

    @Test
    public void refreshLeavesOutDownloadedPacksAndKeepsTheServerOffset() throws Exception {
        StickerActivity store = openStore();
        download(openPack(store, 0));
        pullToRefresh(store);
        RecyclerView grid = grid(store);
        // Downloaded packs are left out of the online list: 17 without the first pack.
        waitFor(() -> packs(grid).size() == 17 && !packs(grid).contains("Cats"));
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> packs(grid).size() == 19);
        // The next page brings 2 new packs, 19 in all and none repeated, so the server offset did
        // not shrink when the downloaded pack was left out.
        assertEquals(19, new HashSet<>(packs(grid)).size());
    }

    @Test
    public void pushMessageOpensTheNamedPack() throws Exception {
        Bundle message = new Bundle();
        // These are the notification title key and the custom data keys the service reads to
        // choose and fill the screen it opens.
        message.putString("gcm.notification.title", "New stickers");
        message.putString("activity_name", "StickerDetailActivity");
        message.putString("theme_name", "Hearts");
        message.putString("theme_no", "3");
        Robolectric.buildService(FirebaseNotificationService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent of the first posted notification's content PendingIntent opens the
        // detail screen.
        Intent open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        StickerDetailActivity detail = Robolectric.buildActivity(StickerDetailActivity.class, open).setup().get();
        // The pack name comes from the message, so it is awaited before the download.
        waitFor(() -> ((TextView) detail.findViewById(R.id.txt_pack_name)).getText().toString().equals("Hearts"));
        download(detail);
        // This pack extracts to five files.
        assertEquals(5, new File(Data.sticker_sdcard_path, "Hearts/Hearts").list().length);
    }
}
