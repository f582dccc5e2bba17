/*
 * Robolectric tests of the masking flow. The first test drives the face maker to the masking
 * screen, checks the camera and gallery hand-offs, picks a shape, and checks both the saved
 * cut-out and the new face. The second test seeds two masked files, then checks that picking one
 * returns its path and that deleting all of them empties the folder. Before each test, setUp wipes
 * state through the other test class's helper and runs first-start setup. Both tests rely on
 * waitFor polling and on tap pausing before each click.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.staticData.Data;
import com.zenneZa.library_gallery.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.FirstStart;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File masked;

    @Before
    public void setUp() throws Exception {
        ZenneZaActivityTest.wipe();
        FirstStart.run();
        // The folder where masked faces are expected: the first test checks that the saved face
        // lands here, and the second test seeds it.
        masked = new File(Data.file_path_without, "EmojiMaker/Masked");
    }

    /** A tap a while after the last one (the screens drop taps within a second or two). */
    private static void tap(Activity activity, int id) {
        // Idling three seconds first lets the screens' tap guard expire, and the idle after the
        // click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedPhotoIsMaskedIntoAFaceShapeSavedAndBecomesTheFace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A solid red 300 by 200 photo lets the test recognise the picture later by colour,
            // since the masked centre must still be red.
            Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ZenneZaActivity maker = Robolectric.buildActivity(ZenneZaActivity.class,
                new Intent(app, ZenneZaActivity.class).putExtra("emoji_val", 0)).setup().get();
        // faceImage is static, so the test reads the face straight off the class. startFace is
        // kept to tell the new face apart from the first one.
        waitFor(() -> ZenneZaActivity.faceImage.getDrawable() != null);
        Drawable startFace = ZenneZaActivity.faceImage.getDrawable();
        tap(maker, R.id.iv_add);
        ShadowActivity.IntentForResult toMasking = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(MaskingActivity.class.getName(), toMasking.intent.getComponent().getClassName());

        MaskingActivity masking = Robolectric.buildActivity(MaskingActivity.class, toMasking.intent).setup().get();
        // the camera takes its photo into the app's data folder through the app's file provider
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(masking, R.id.iv_camera);
        Intent camera = shadowOf(masking).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        tap(masking, R.id.iv_gallery);
        ShadowActivity.IntentForResult toGallery = shadowOf(masking).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), toGallery.intent.getComponent().getClassName());
        // The gallery result carries a plain file path as its data, so the masking screen receives
        // the photo written above.
        shadowOf(masking).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
        waitFor(() -> masking.imageView.getDrawable() != null);
        RecyclerView borders = masking.findViewById(R.id.rv_mask);
        // Three shape choices are expected. The two-second idle lets the tap guard lapse before
        // the second shape is clicked.
        waitFor(() -> borders.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        borders.getChildAt(1).performClick();
        // The second border, at index 1, maps to shape file 02.
        assertEquals("mask/shape/02.png", masking.selectedShape);

        tap(masking, R.id.iv_done_lay);
        waitFor(masking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(masking).getResultCode());
        File face = new File(shadowOf(masking).getResultIntent().getData().getPath());
        assertEquals(masked, face.getParentFile());
        assertTrue(face.getName().matches("mask_\\d+\\.png"));
        Bitmap cut = BitmapFactory.decodeFile(face.getPath());
        // A transparent corner and a red centre show that the shape cut the photo: alpha is 0
        // outside the shape, and the original red remains inside it.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        // Robolectric does not pass the result between the two built activities, so the test
        // delivers it to the face maker itself.
        shadowOf(maker).receiveResult(toMasking.intent, Activity.RESULT_OK, shadowOf(masking).getResultIntent());
        // Waits until the face is a bitmap that differs from the start drawable; the red centre
        // then shows the masked file became the face.
        waitFor(() -> ZenneZaActivity.faceImage.getDrawable() instanceof BitmapDrawable && ZenneZaActivity.faceImage.getDrawable() != startFace);
        Bitmap newFace = ((BitmapDrawable) ZenneZaActivity.faceImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, newFace.getPixel(newFace.getWidth() / 2, newFace.getHeight() / 2));
    }

    @Test
    public void maskedFacesAreListedPickedAndDeleted() throws Exception {
        // Two blank 8 by 8 files, named like the screen's own output, seed the list without
        // running the masking flow.
        masked.mkdirs();
        for (String name : new String[]{"mask_1.png", "mask_2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(masked, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MaskedImageActivity list = Robolectric.buildActivity(MaskedImageActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_thumbs);
        waitFor(() -> grid.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Clicking the second thumbnail must finish the list and return that entry's path as the
        // result data.
        grid.getChildAt(1).findViewById(R.id.iv_body).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(list.maskedPaths.get(1), shadowOf(list).getResultIntent().getData().getPath());

        MaskedImageActivity again = Robolectric.buildActivity(MaskedImageActivity.class).setup().get();
        waitFor(() -> again.maskedPaths.size() == 2);
        // Tapping delete-all opens a confirm dialog, and pressing its positive button deletes the
        // files.
        tap(again, R.id.iv_all_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty-state text appearing marks the deletion as finished, after which the folder
        // must hold no files.
        waitFor(() -> "Masked not created yet".equals(((TextView) again.findViewById(R.id.tv_no_emoji)).getText().toString()));
        assertEquals(0, masked.list().length);
    }
}
