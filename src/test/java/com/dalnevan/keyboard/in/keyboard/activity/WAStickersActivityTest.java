/*
 * Robolectric tests that drive the sticker-pack screens end to end: saving a made emoji into a new
 * or chosen pack, listing packs on the My Pack tab, asking WhatsApp to enable a pack and reading
 * it back through StickerContentProvider, adding a sticker through the gallery, crop and eraser
 * screens, and the checks that refuse a pack or a name. Each test starts from an emptied storage
 * folder and builds its PNGs under Data.file_path_without. Robolectric does not chain screens, so
 * each test starts the next activity from the captured intent and hands results back with
 * receiveResult. The helper started finds that intent by request code, and waitFor lets background
 * loads finish.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.library_image_crop.ImageCropActivity;
import com.dalnevan.keyboard.in.keyboard.my_creation.EmojiPreviewActivity;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerContentProvider;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.crop.CropResultHolder;
import com.telrotro.staticData.Data;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.zenneZa.library_eraser.EraserErrorActivity;
import com.zenneZa.library_gallery.GalleryActivity;
import com.zenneZa.library_gallery.GalleryAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Native graphics makes Bitmap compress and decode real, which the pixel-width checks on provider
 * assets and crop results depend on.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WAStickersActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder that holds one subfolder per created pack; the tests count the files in these
     * subfolders.
     */
    private final File packs = new File(Data.file_path_without, "stickersCreated");

    @Before
    public void setUp() throws IOException {
        // Packs or saved emoji left by another test would change the tile counts that the tests
        // wait for.
        ZenneZaActivityTest.wipe();
    }

    /** A PNG file at dir/name. */
    private static File png(File dir, String name) throws Exception {
        // The result of mkdirs is ignored because the folder may already exist when a second file
        // is written into it.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 x 64 ARGB picture; PNG is lossless, so the quality argument of 100 has no
            // effect.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A tap a while after the last one (the screens drop taps within a second). */
    private static void tap(Activity activity, int id) {
        // Moving the clock 2 s ahead puts this click outside the one-second window, so it is not
        // dropped as a repeat tap; the idle after the click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the newest dialog and runs the looper so its handler takes
     * effect.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers com.whatsapp Main with a MAIN/LAUNCHER filter so the package manager reports
     * WhatsApp as installed; without it the screen shows the "not been installed" toast.
     */
    private void installWhatsApp() {
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The activity the screen last started for the request code (10 s at most; others are skipped). */
    private static Intent started(Activity activity, int requestCode) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each pass drains the whole queue of for-result starts, so intents with other request
            // codes are lost to later calls; if several match, the last one wins.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode == requestCode) found[0] = r.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void savedEmojiGoIntoANewAndAChosenPackMyPackListsItAndWhatsAppIsAskedToEnableIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File saved = new File(Data.file_path_without, "EmojiMaker/MyCreationActivity");
        Intent toPack = null;
        for (int i = 0; i < 3; i++) {
            Intent intent = new Intent(app, PackSelectionActivity.class).putExtra("path", png(saved, "EmojiMaker_" + i + ".png").getPath());
            PackSelectionActivity selection = Robolectric.buildActivity(PackSelectionActivity.class, intent).setup().get();
            RecyclerView grid = selection.findViewById(R.id.rv_packs);
            // The first round sees only the new-pack tile; after it creates Cats there are two
            // tiles, so tiles - 1 picks the new-pack tile once and then Cats in rounds 1 and 2.
            int tiles = i == 0 ? 1 : 2;
            waitFor(() -> grid.getChildCount() == tiles);
            grid.getChildAt(tiles - 1).performClick();
            if (i == 0) {
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pack_name)).setText("Cats");
                ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
            }
            // Saving finishes the selection screen and starts the pack screen; toPack ends up
            // holding the intent from the third round.
            waitFor(selection::isFinishing);
            toPack = shadowOf(selection).getNextStartedActivity();
        }
        assertEquals(WAStickersActivity.class.getName(), toPack.getComponent().getClassName());
        File cats = new File(packs, "Cats");
        assertEquals(cats.getPath(), toPack.getStringExtra("packpath"));
        // One file per round: the first emoji created the pack and the next two were added to it.
        assertEquals(3, cats.list().length);

        Nav_ZenneZaActivity nav = Robolectric.buildActivity(Nav_ZenneZaActivity.class).setup().get();
        ((ViewPager) nav.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView myPacks = nav.findViewById(R.id.rv_packs);
        waitFor(() -> myPacks.getChildCount() == 2);
        assertEquals("Cats", ((TextView) myPacks.getChildAt(1).findViewById(R.id.et_name)).getText().toString());
        myPacks.getChildAt(1).performClick();
        assertEquals(cats.getPath(), shadowOf(nav).getNextStartedActivity().getStringExtra("packpath"));

        installWhatsApp();
        // Registering the provider under its authority lets the resolver queries below reach it.
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        WAStickersActivity pack = Robolectric.buildActivity(WAStickersActivity.class, toPack).setup().get();
        RecyclerView stickers = pack.findViewById(R.id.rv_stickers);
        // Four children means three stickers plus the add tile, which the gallery test taps at
        // index 0.
        waitFor(() -> stickers.getChildCount() == 4);
        assertEquals("Add to Whatsapp", text(pack, R.id.tv_action_type));
        tap(pack, R.id.cl_add_to_wa);
        // Request code 104 is the enable-pack request sent to WhatsApp.
        Intent request = started(pack, 104);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", request.getAction());
        assertEquals(StickerContentProvider.AUTHORITY, request.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", request.getStringExtra("sticker_pack_name"));

        // what WhatsApp reads back for the pack id it was given
        String id = request.getStringExtra("sticker_pack_id");
        ContentResolver resolver = app.getContentResolver();
        Uri base = new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY).build();
        // metadata/<id> returns the row for that one pack; the tray file name read from it builds
        // the asset URI.
        try (Cursor meta = resolver.query(base.buildUpon().appendPath("metadata").appendPath(id).build(), null, null, null, null)) {
            assertTrue(meta.moveToFirst());
            assertEquals("Cats", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
            String tray = meta.getString(meta.getColumnIndexOrThrow("sticker_pack_icon"));
            try (InputStream icon = resolver.openInputStream(base.buildUpon().appendPath("stickers_asset").appendPath(id).appendPath(tray).build())) {
                // The source PNGs are 64 px wide, yet the tray icon comes back 96 px and each
                // sticker 512 px, so what is served is scaled to those sizes.
                assertEquals(96, BitmapFactory.decodeStream(icon).getWidth());
            }
        }
        try (Cursor files = resolver.query(base.buildUpon().appendPath("stickers").appendPath(id).build(), null, null, null, null)) {
            // One row per sticker in the pack.
            assertEquals(3, files.getCount());
            assertTrue(files.moveToFirst());
            String file = files.getString(files.getColumnIndexOrThrow("sticker_file_name"));
            try (InputStream sticker = resolver.openInputStream(base.buildUpon().appendPath("stickers_asset").appendPath(id).appendPath(file).build())) {
                assertEquals(512, BitmapFactory.decodeStream(sticker).getWidth());
            }
        }

        // RESULT_OK from WhatsApp marks the pack as added, which turns the action button into
        // Delete Pack.
        shadowOf(pack).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Delete Pack", text(pack, R.id.tv_action_type));
        // The same button now deletes: after confirmation the pack folder is removed and the
        // screen goes back to Nav_ZenneZaActivity.
        tap(pack, R.id.cl_add_to_wa);
        yes();
        waitFor(() -> !cats.exists());
        assertEquals(Nav_ZenneZaActivity.class.getName(), shadowOf(pack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStickerIsAddedThroughGalleryCropAndEraserAndDeletedAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Dogs starts with one sticker, so its list shows the add tile plus a.png.
        File dogs = new File(packs, "Dogs");
        png(dogs, "a.png");
        // a photo as a camera app stores it: through the media store, which names the file
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        media.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
        // The media store chooses the file path and returns it in the DATA column; the PNG is then
        // written at that path so the gallery finds one album with one image.
        Uri item = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        File photo;
        try (Cursor row = app.getContentResolver().query(item, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            photo = new File(row.getString(0));
        }
        png(photo.getParentFile(), photo.getName());

        WAStickersActivity pack = Robolectric.buildActivity(WAStickersActivity.class,
                WAStickersActivity.createIntent(app, false, false, dogs.getPath())).setup().get();
        RecyclerView stickers = pack.findViewById(R.id.rv_stickers);
        waitFor(() -> stickers.getChildCount() == 2);
        stickers.getChildAt(0).performClick();
        // Request code 101 opens the gallery; the gallery uses the same code for its album screen.
        Intent toGallery = started(pack, 101);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.rv_albums);
        waitFor(() -> albums.getChildCount() == 1);
        albums.getChildAt(0).performClick();
        Intent toAlbum = started(gallery, 101);
        GalleryAlbumActivity album = Robolectric.buildActivity(GalleryAlbumActivity.class, toAlbum).setup().get();
        RecyclerView images = album.findViewById(R.id.rcv_album_images);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        // The album's result goes to the gallery, which passes it on and finishes; its own result
        // is then handed to the pack screen.
        shadowOf(gallery).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertTrue(gallery.isFinishing());

        shadowOf(pack).receiveResult(toGallery, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Request code 102 opens the crop screen with the picked photo's path in
        // selected_phone_image.
        Intent toCrop = started(pack, 102);
        assertEquals(photo.getPath(), toCrop.getStringExtra("selected_phone_image"));
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop).setup().get();
        tap(crop, R.id.iv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        shadowOf(pack).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // Request code 103 opens the eraser with the crop result.
        Intent toEraser = started(pack, 103);
        EraserErrorActivity eraser = Robolectric.buildActivity(EraserErrorActivity.class, toEraser).setup().get();
        // iv_more is tapped only after the screen has set eraserView; that tap finishes the eraser
        // with its result.
        waitFor(() -> eraser.eraserView != null);
        tap(eraser, R.id.iv_more);
        waitFor(eraser::isFinishing);

        shadowOf(pack).receiveResult(toEraser, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        // The erased image is saved as a second file in Dogs, and the list grows to three
        // children.
        waitFor(() -> dogs.list().length == 2 && stickers.getChildCount() == 3);
        assertEquals("Sticker Added successfully..", ShadowToast.getTextOfLatestToast());

        // stickerPaths lines up with the list children, so index 0 is the add tile and the other
        // two hold a.png and the new file in either order; for example [add, a.png, new] puts
        // a.png at 1, so the new sticker is at 2.
        int added = pack.stickerPaths.indexOf(new File(dogs, "a.png").getPath()) == 1 ? 2 : 1;
        File sticker = new File(pack.stickerPaths.get(added));
        stickers.getChildAt(added).performClick();
        // Request code 105 opens the preview of a single sticker.
        Intent toPreview = started(pack, 105);
        EmojiPreviewActivity preview = Robolectric.buildActivity(EmojiPreviewActivity.class, toPreview).setup().get();
        tap(preview, R.id.iv_delete);
        yes();
        // The delete in the preview removes the sticker file at once.
        assertFalse(sticker.exists());
        // A cancelled preview result makes the pack screen reload its list, which drops back to
        // two children.
        shadowOf(pack).receiveResult(toPreview, Activity.RESULT_CANCELED, null);
        waitFor(() -> stickers.getChildCount() == 2);
    }

    /** The crop screen left for a moment (another app, the notification shade) still crops its picture. */
    @Test
    public void theCropStillCropsThePictureAfterTheUserComesBack() throws Exception {
        // A wide 80 x 40 picture, so the square crop is visibly narrower than the source.
        File photo = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ImageCropActivity> crop = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent(app, ImageCropActivity.class).putExtra("selected_phone_image", photo.getPath())).setup();
        // Walks the screen through pause, stop and restart, as when the user leaves the app and
        // comes back.
        crop.pause().stop().restart().start().resume();
        // Done after the return must still produce the cropped bitmap in CropResultHolder.
        tap(crop.get(), R.id.iv_done);
        assertEquals(40, CropResultHolder.bitmap.getWidth()); // the square of the 80 x 40 picture
    }

    @Test
    public void addToWhatsAppNeedsThreeStickersAWhatsAppThatTakesPacksAndItsConsent() throws Exception {
        File pets = new File(packs, "Pets");
        // Two stickers are one short of the three the screen requires.
        png(pets, "1.png");
        png(pets, "2.png");
        WAStickersActivity pack = Robolectric.buildActivity(WAStickersActivity.class,
                WAStickersActivity.createIntent(app, false, false, pets.getPath())).setup().get();
        tap(pack, R.id.cl_add_to_wa);
        assertEquals("Pack must have at least 3 stickers to add on WhatsApp", ShadowToast.getTextOfLatestToast());
        // A third file written while the screen is open is counted at the next tap, so that check
        // passes and the WhatsApp check fails instead.
        png(pets, "3.png");
        tap(pack, R.id.cl_add_to_wa);
        assertEquals("WhatsApp have not been installed...", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        // With activity checking on, starting an intent that no registered activity handles
        // throws, as happens with the enable-pack action here.
        shadowOf(app).checkActivities(true); // a WhatsApp too old to take sticker packs
        tap(pack, R.id.cl_add_to_wa);
        String tooOld = app.getString(R.string.error_adding_sticker_pack);
        waitFor(() -> tooOld.equals(ShadowToast.getTextOfLatestToast()));
        // With checking off again the start goes through and is recorded with code 104.
        shadowOf(app).checkActivities(false);
        tap(pack, R.id.cl_add_to_wa);
        Intent request = started(pack, 104);
        // A cancelled result carrying validation_error shows the validation-error title and leaves
        // the pack not added.
        shadowOf(pack).receiveResult(request, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "tray too big"));
        assertEquals(app.getString(R.string.title_validation_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Add to Whatsapp", text(pack, R.id.tv_action_type));

        // after a restart the provider still answers for the pack it was given, and refuses others
        StickerContentProvider provider = Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.AUTHORITY);
        // A freshly created provider instance, as after a process restart.
        Uri base = new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY).build();
        // Querying metadata without an id lists every pack; the last row is the pack just sent to
        // WhatsApp.
        try (Cursor all = provider.query(base.buildUpon().appendPath("metadata").build(), null, null, null, null)) {
            assertTrue(all.moveToLast());
            assertEquals(request.getStringExtra("sticker_pack_id"), all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
        }
        // Assets are only served for a pack the provider was given, so an unknown pack id gives
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> provider.openAssetFile(base.buildUpon().appendPath("stickers_asset").appendPath("elsewhere").appendPath("1.webp").build(), "r"));
        // A path the provider does not match is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> provider.query(base.buildUpon().appendPath("packs").build(), null, null, null, null));
    }

    @Test
    public void aPackIsChosenOnlyWithRoomInItAndOffWhatsAppAndANewPackNeedsANewName() throws Exception {
        File full = new File(packs, "Full");
        // Ten stickers fill a pack, so Full is shown but cannot be chosen.
        for (int i = 0; i < 10; i++) png(full, i + ".png");
        png(new File(packs, "Open"), "1.png");
        png(new File(packs, "Sent"), "1.png");
        // Sent is recorded as added to WhatsApp, which keeps it out of the selection list.
        new StickerSelectionManager(app).markPackAdded("Sent");
        File emoji = png(new File(Data.file_path_without, "EmojiMaker/MyCreationActivity"), "EmojiMaker_1.png");

        PackSelectionActivity selection = Robolectric.buildActivity(PackSelectionActivity.class,
                new Intent(app, PackSelectionActivity.class).putExtra("path", emoji.getPath())).setup().get();
        RecyclerView grid = selection.findViewById(R.id.rv_packs);
        // Three tiles: the new-pack tile, Full and Open; Sent is not listed.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Full", ((TextView) grid.getChildAt(1).findViewById(R.id.et_name)).getText().toString());
        assertEquals("Open", ((TextView) grid.getChildAt(2).findViewById(R.id.et_name)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("This pack already has 10 stickers, Choose another pack or create new.", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pack_name)).setText("Open");
        // Reusing the name Open is refused with a toast; no file is copied into either pack and
        // the screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pack Already Exists..", ShadowToast.getTextOfLatestToast());
        assertEquals(10, full.list().length);
        assertEquals(1, new File(packs, "Open").list().length);
        assertFalse(selection.isFinishing());

        // the new-pack tile of My Pack: a name in use (in any case) is refused before the gallery opens
        WAStickersActivity pack = Robolectric.buildActivity(WAStickersActivity.class,
                WAStickersActivity.createIntent(app, false, true, null)).setup().get();
        ((EditText) pack.findViewById(R.id.et_name)).setText(" open");
        // Opened in new-pack mode with no pack path; the name " open" still clashes with Open, so
        // the check ignores leading space and letter case.
        RecyclerView stickers = pack.findViewById(R.id.rv_stickers);
        // In new-pack mode the list has only the add tile.
        waitFor(() -> stickers.getChildCount() == 1);
        stickers.getChildAt(0).performClick();
        assertEquals("Pack already exist..", ShadowToast.getTextOfLatestToast());
        // The refusal comes before the gallery would start, so nothing was launched.
        assertNull(shadowOf(pack).getNextStartedActivityForResult());
    }
}
