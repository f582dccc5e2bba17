/*
 * Robolectric tests that drive the saved-creations screen and its preview by tapping real views
 * and checking files, labels and the favourites store. Each test starts with open, which resets
 * app state, writes small PNGs with rising modification times into the creations folder, builds
 * the activity and waits until its allCount matches the number of files. tap idles the main looper
 * for two seconds before each click so the screens' one-second tap filter lets it through, and yes
 * confirms the newest AlertDialog. The first test builds EmojiPreviewActivity by hand from the
 * intent the grid started, then returns a result to the list so it reloads.
 */
package com.dalnevan.keyboard.in.keyboard.my_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivityTest;
import com.telrotro.staticData.Data;
import com.telrotro.storage.FavoritesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open to the folder the screen lists; tests later check which files in it still exist.
     */
    private File folder;

    /** After the app's start, saved emoji named a, b, … (the last one newest) and the creations screen on them. */
    private MyCreationActivity open(String... names) throws Exception {
        // wipe and FirstStart run before any file is written, so the PNGs below are not affected
        // by them.
        ZenneZaActivityTest.wipe();
        FirstStart.run();
        folder = new File(Data.file_path_without, "EmojiMaker/MyCreationActivity");
        folder.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Modification times rise with the index: "a" gets 1,000,000 ms and "b" 2,000,000 ms,
            // so the last name is newest and appears first in the preview ("1 of 2" is b.png).
            file.setLastModified(1_000_000L * (i + 1));
        }
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent(app, MyCreationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        // With no names this holds as soon as allCount is 0.
        waitFor(() -> activity.allCount == names.length);
        return activity;
    }

    /** A tap a while after the last one (the screens drop taps within a second). */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        // Runs work the click posted, so views and dialogs are updated before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the latest dialog is an AlertDialog that is still showing; the looper is idled so
     * the deletion it starts is run.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCreationsAndThePreviewFavouritesSharesAndDeletesOne() throws Exception {
        MyCreationActivity creations = open("a", "b");
        RecyclerView grid = creations.findViewById(R.id.rv_thumbs);
        // Both files must be bound as grid cells before the filters are tried.
        waitFor(() -> grid.getChildCount() == 2);
        // With nothing favourited yet, the favourites filter shows the empty message and hides the
        // grid.
        tap(creations, R.id.view_fav);
        assertEquals("Emoji not favourite yet", text(creations, R.id.tv_no_emoji));
        assertEquals(View.GONE, grid.getVisibility());
        tap(creations, R.id.view_all);
        waitFor(() -> grid.getChildCount() == 2);
        // The cell is clicked directly, not through tap, so the two-second gap since the last tap
        // is made here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        grid.getChildAt(0).findViewById(R.id.iv_body).performClick();
        // The preview is started for a result; the same intent is kept to build the preview below
        // and to send the result back later.
        Intent intent = shadowOf(creations).getNextStartedActivityForResult().intent;
        assertEquals(EmojiPreviewActivity.class.getName(), intent.getComponent().getClassName());

        // The controller is kept so the preview can be paused, stopped and destroyed before the
        // list gets its result.
        ActivityController<EmojiPreviewActivity> controller = Robolectric.buildActivity(EmojiPreviewActivity.class, intent).setup();
        EmojiPreviewActivity preview = controller.get();
        assertEquals("1 of 2", text(preview, R.id.lbl_count));
        // The first page is the newest file, b.png, which the favourite tap should store by its
        // full path.
        String newest = new File(folder, "b.png").getPath();
        tap(preview, R.id.iv_fav);
        assertTrue(new FavoritesStore(app).isFavorite(newest));
        tap(preview, R.id.iv_share_image);
        // The share tap starts a chooser; the send intent is its EXTRA_INTENT and must carry a
        // content: URI, not a file path.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page is the older a.png, which the delete below removes.
        assertEquals("2 of 2", text(preview, R.id.lbl_count));
        tap(preview, R.id.iv_delete);
        yes();
        assertFalse(new File(folder, "a.png").exists());
        // After deletion the pager holds only b.png, so the label shrinks to one of one.
        assertEquals("1 of 1", text(preview, R.id.lbl_count));
        controller.pause().stop().destroy();

        // Even a cancelled result makes the list reload: the count falls to 1 and b.png, still a
        // favourite, fills the favourites filter.
        shadowOf(creations).receiveResult(intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> creations.allCount == 1 && grid.getChildCount() == 1);
        tap(creations, R.id.view_fav);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 1);
    }

    @Test
    public void deleteAllClearsOnlyFavouritesInTheFavouritesFilterAndEverythingInAll() throws Exception {
        MyCreationActivity creations = open("a", "b");
        // The favourite is written straight to the store, bypassing the preview, so the screen
        // does not know of it yet.
        new FavoritesStore(app).add(new File(folder, "a.png").getPath());
        tap(creations, R.id.view_fav);
        // A result for request 101 makes the screen reload; the test then waits for favCount to
        // count the stored favourite.
        creations.onActivityResult(101, Activity.RESULT_OK, null);
        waitFor(() -> creations.favCount == 1);
        // In the favourites filter, delete-all only unmarks favourites: both PNGs stay on disk and
        // the empty message shows.
        tap(creations, R.id.iv_all_delete);
        yes();
        waitFor(() -> creations.favCount == 0);
        assertEquals(2, folder.list().length);
        assertEquals("Emoji not favourite yet", text(creations, R.id.tv_no_emoji));

        tap(creations, R.id.view_all);
        // In the all filter, delete-all removes every file and the message changes to the
        // not-created one.
        tap(creations, R.id.iv_all_delete);
        yes();
        waitFor(() -> creations.allCount == 0);
        assertEquals(0, folder.list().length);
        assertEquals("Emoji not created yet", text(creations, R.id.tv_no_emoji));
    }
}
