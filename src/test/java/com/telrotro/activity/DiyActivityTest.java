/*
 * Robolectric tests that use the DIY editor end to end on a 360x760 dp screen with native
 * graphics. Before each test another keyboard is made the default input method and the app's
 * folder is deleted and its parent recreated. newTheme and editMine start the editor the way the
 * hub and My Themes do: they tap there and build DiyActivity from the intent the tap started. The
 * other helpers pick views by position, replay finger gestures as MotionEvents, and judge pictures
 * by their middle pixel. Background downloads and unpacking are waited for with until, which
 * alternates main-looper time with real sleeps.
 */
package com.telrotro.activity;

import static com.telrotro.activity.ThemeStoreTest.keyboardOn;
import static com.telrotro.activity.ThemeStoreTest.tap;
import static com.telrotro.activity.ThemeStoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrotro.Fragment.BackgroundThemeFragment;
import com.telrotro.Fragment.DIYKeyThemeFragment;
import com.telrotro.Fragment.EffectThemeFragment;
import com.telrotro.Fragment.GifBackgroundThemeFragment;
import com.telrotro.Fragment.SoundThemeFragment;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The DIY theme editor (D1-D8), opened from the hub's DIY button for a new theme and from My Themes
 * for a saved one, and used as a user does: its tab icons and lists, the settings panel's carousel
 * and sliders, the preview keys, Save and Back.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyActivityTest {
    /**
     * SEA is the colour expected in the middle of the server's Sea background; RED fills the
     * photos handed in as gallery picks.
     */
    private static final int SEA = 0xFF0288D1, RED = 0xFFFF0000;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The editor's choices (bg_bitmap_tmp, keyPath, sound_pos, blur_progress and others) are read
     * back from these preferences.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

    @Before
    public void device() {
        // a device has a current keyboard and Android/data on its external storage; the app's
        // folder (fixed when the app's classes load) is emptied between tests
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        // The parent is recreated after the delete so code that writes under Data.file_path finds
        // an existing folder.
        delete(new File(Data.file_path));
        new File(Data.file_path).getParentFile().mkdirs();
    }

    /**
     * Depth-first: children go before their folder because File.delete fails on a non-empty
     * directory; listFiles gives null for a plain file or a missing path, so the loop is skipped.
     */
    private static void delete(File f) {
        File[] in = f.listFiles();
        for (int i = 0; in != null && i < in.length; i++) delete(in[i]);
        f.delete();
    }

    /** Runs the main looper, letting background work go on, until done holds (30 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 100 ms of looper time plus a 50 ms real sleep, which lets worker
        // threads progress; the final assert fails the test if done never holds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Ten rounds with no condition: one second of looper time and about 200 ms of real time, for
     * animations and posted work to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the hub's DIY button and opens the editor it starts, with the default theme unpacked. */
    private DiyActivity newTheme() throws Exception {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The intents the hub started while loading were drained just above, so the next one taken
        // is the one this click starts.
        hub.findViewById(R.id.float_diy).performClick();
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The unpacked default key image marks the end of unpacking; the editor is used only after
        // it exists.
        until(() -> new File(Data.DiyDefaultFile + "Key/key_unpresed.png").exists());
        settle();
        return diy;
    }

    /** Writes a DIY theme "Mine" as the editor saves one (from the default theme) and opens it from My Themes' Edit. */
    private DiyActivity editMine() throws Exception {
        // Precondition: the default theme must already be unpacked by newTheme; otherwise
        // listFiles returns null and the copy loop throws NullPointerException.
        File mine = new File(Data.DiyDefaultTheme, "Mine");
        new File(mine, "Key").mkdirs();
        for (File f : new File(Data.DiyDefaultFile, "Key").listFiles()) {
            Files.copy(f.toPath(), new File(mine, "Key/" + f.getName()).toPath());
        }
        for (String f : new String[]{"DiyBg.jpg", "DiyPreview.jpg"}) {
            Files.copy(new File(Data.DiyDefaultFile, "Keyboard_image.jpg").toPath(), new File(mine, f).toPath());
        }
        // text_color -16777216 is 0xFF000000, opaque black, which the tests later expect on the
        // key labels and in the saved theme.
        Files.write(new File(mine, "config.json").toPath(),
                ("{\"pkg_name\":\"" + app.getPackageName() + ".Mine\",\"text_color\":-16777216,\"keyboardHeight\":300}").getBytes());
        View root = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get().getWindow().getDecorView();
        tap(root.findViewById(R.id.tabbar_theme_iv));
        until(() -> text(root, "Mine") != null);
        tap(text(root, "Mine"));
        // Tapping the theme opens a dialog; its Edit entry starts the editor.
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit"));
        Intent edit = null;
        // Only the last started intent is kept, so intents the hub started earlier are passed
        // over.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) edit = i;
        DiyActivity editor = Robolectric.buildActivity(DiyActivity.class, edit).setup().get();
        settle();
        return editor;
    }

    /** The views that take taps under v, in order (tab icons, grid cells, carousel titles). */
    private static List<View> clickables(View v) {
        List<View> out = new ArrayList<>();
        // Pre-order: a view comes before its children, so indices follow layout order and tab(i)
        // reaches the i-th icon.
        if (v.hasOnClickListeners()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(clickables(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the editor's tab icon i and returns the page's view. */
    private static View tab(DiyActivity diy, int i, Class<? extends Fragment> type) throws InterruptedException {
        clickables(diy.findViewById(R.id.tabHost)).get(i).performClick();
        // Waits for the pager to reach page i, confirming the tap went to the intended icon.
        until(() -> ((ViewPager) diy.findViewById(R.id.viewPager)).getCurrentItem() == i);
        settle();
        for (Fragment f : diy.getSupportFragmentManager().getFragments()) {
            // Compares classes exactly, so a subclass of type does not match.
            if (f.getClass() == type) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    /** Taps item n of a tab page's list once it is shown (its picture, where the list takes taps). */
    private static void pick(View page, int n, int id) throws InterruptedException {
        ViewGroup list = page.findViewById(R.id.gridView1);
        // Item n must be laid out as a child before it can be tapped; only items on screen are
        // children.
        until(() -> list.getChildCount() > n);
        list.getChildAt(n).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a cell of the background tab (camera, gallery, then the server's backgrounds). */
    private static void cell(View page, int n) throws InterruptedException {
        // The clickable list is built again on each check because the grid fills in while the
        // server's list loads.
        until(() -> clickables(page.findViewById(R.id.gridView1)).size() > n);
        clickables(page.findViewById(R.id.gridView1)).get(n).performClick();
    }

    /** Shows the preview with the default theme's keys: the first key style of the key tab. */
    private static void defaultKeys(DiyActivity diy) throws InterruptedException {
        pick(tab(diy, 2, DIYKeyThemeFragment.class), 0, R.id.imageView1);
        // The preview keyboard counts as ready when it is shown and the q key displays a bitmap.
        until(() -> diy.findViewById(R.id.keyboard).isShown() && shown(diy.findViewById(R.id.buttonq)) != null);
    }

    /** Drags the settings carousel, title by title, as a finger does, until the given title is current. */
    private static void swipeTo(DiyActivity diy, int title) throws InterruptedException {
        ViewPager pages = diy.findViewById(R.id.viewpager);
        View carousel = diy.findViewById(R.id.discreteScrollView);
        // At most eight drags; each one goes 90 px to the left in ten 9 px steps 100 ms apart,
        // then lifts at x - 90. The loop stops once the pager reaches the title, and the assert
        // fails if eight drags did not get there.
        for (int i = 0; i < 8 && pages.getCurrentItem() != title; i++) {
            long t0 = SystemClock.uptimeMillis();
            float y = carousel.getHeight() / 2f, x = carousel.getWidth() / 2f;
            carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int k = 1; k <= 10; k++) {
                carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + k * 100, MotionEvent.ACTION_MOVE, x - k * 9, y, 0));
            }
            carousel.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 1100, MotionEvent.ACTION_UP, x - 90, y, 0));
            settle();
        }
        assertEquals(title, pages.getCurrentItem());
    }

    /** The current page of the settings panel's pager (it slides there when drawn). */
    private static View panelPage(DiyActivity diy) {
        ViewPager pager = diy.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is found by its left edge: with pager width W, page 2 starts at 2W.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no panel page");
    }

    /** The setting the panel's grid shows under the carousel's pages. */
    private static View panelGrid(DiyActivity diy) {
        // Relies on the layout order: the third child of diy_setting, then that child's first
        // child.
        return ((ViewGroup) ((ViewGroup) diy.findViewById(R.id.diy_setting)).getChildAt(2)).getChildAt(0);
    }

    /** Slides a bar (seek bar or colour bar) to a fraction of its length with a finger. */
    private static void slide(View bar, float fraction) {
        long t0 = SystemClock.uptimeMillis();
        // x lies within the padded track: for width 300 with 10 px padding on each side, fraction
        // 0.5 gives 10 + 280 * 0.5 = 150. The one-pixel move makes the bar see a drag before the
        // lift.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 100, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    /** A finger on a preview key: at the key's place on the screen, 5 px inside it. */
    private static void touch(View key, int action) {
        int[] at = new int[2];
        key.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5, 0);
        // The key gets the event directly, so its location is set to (5, 5) in the key's own
        // coordinates.
        event.setLocation(5, 5);
        key.dispatchTouchEvent(event);
    }

    private static Bitmap shown(ImageView view) {
        // Null when the view shows no bitmap, e.g. an animated GIF drawable or nothing at all.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static int pixel(Bitmap bitmap) {
        // For a 400x300 picture this reads the pixel at (200, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether the picture's middle has (about) this colour. */
    private static boolean near(Bitmap bitmap, int color) {
        // A null picture reads as 0, whose alpha is 0, so near is false; each channel may be off
        // by up to 11 to allow for JPEG and scaling, but the pixel must be fully opaque.
        int p = bitmap == null ? 0 : pixel(bitmap);
        return Math.abs(Color.red(p) - Color.red(color)) < 12 && Math.abs(Color.green(p) - Color.green(color)) < 12
                && Math.abs(Color.blue(p) - Color.blue(color)) < 12 && Color.alpha(p) == 255;
    }

    /** A JPEG of one colour, as the gallery hands one over. */
    private File photo(int color) throws Exception {
        // Every call writes the same file in the app's files folder, so a new photo replaces the
        // previous one.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    /** Taps Save with this app's keyboard on and returns the screen the saved theme opens. */
    private Intent save(DiyActivity diy) throws InterruptedException {
        // With this keyboard on, Save goes straight to saving instead of the enable dialog that
        // saveFirstHasTheKeyboardEnabledThenChosen shows.
        keyboardOn(app);
        tap(diy.findViewById(R.id.save_rel));
        until(diy::isFinishing);
        // The intent the editor started as it finished, i.e. the screen that tries the saved
        // theme.
        return shadowOf(diy).getNextStartedActivity();
    }

    /** The editor's leave dialog, when it is up. */
    private static Dialog leaving() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing and contains leave_yes, so other
        // dialogs are ignored.
        return d != null && d.isShowing() && d.findViewById(R.id.leave_yes) != null ? d : null;
    }

    @Test
    public void opensForANewThemeWithTheDefaultThemeAndItsKeysAnswerTaps() throws Exception {
        DiyActivity diy = newTheme();
        // A new theme has five tab icons; the preview keyboard stays hidden until a key style is
        // chosen.
        assertEquals(5, clickables(diy.findViewById(R.id.tabHost)).size());
        assertFalse(diy.findViewById(R.id.keyboard).isShown());
        defaultKeys(diy);
        ImageView q = diy.findViewById(R.id.buttonq);
        Bitmap rest = shown(q);
        // The resting key shows the unpacked key image, compared by its middle pixel.
        assertEquals(pixel(BitmapFactory.decodeFile(Data.DiyDefaultFile + "Key/key_unpresed.png")), pixel(rest));
        assertTrue(near(shown(diy.findViewById(R.id.iv_image)), pixel(BitmapFactory.decodeFile(Data.DiyDefaultFile + "Keyboard_image.jpg"))));
        touch(q, MotionEvent.ACTION_DOWN);
        // Pressing swaps in a different bitmap, and releasing brings back the very same resting
        // bitmap object.
        assertTrue(shown(q) != null && shown(q) != rest);
        touch(q, MotionEvent.ACTION_UP);
        assertEquals(rest, shown(q));

        // a saved theme, edited from My Themes: its tabs are touch effect and sound, its keys in the preview
        DiyActivity editor = editMine();
        assertEquals(2, clickables(editor.findViewById(R.id.tabHost)).size());
        ImageView key = editor.findViewById(R.id.buttonq);
        touch(key, MotionEvent.ACTION_DOWN);
        touch(key, MotionEvent.ACTION_UP);
        // The key that was pressed and released again shows the saved theme's own key image, and
        // the label takes the config's black.
        assertEquals(pixel(BitmapFactory.decodeFile(Data.DiyDefaultTheme + "Mine/Key/key_unpresed.png")), pixel(shown(key)));
        assertEquals(0xFF000000, ((TextView) editor.findViewById(R.id.textViewq)).getCurrentTextColor());
    }

    @Test
    public void backgroundFromTheServerOrTheGalleryThroughTheCropWithColoursAndBlur() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        ImageView bg = diy.findViewById(R.id.iv_image);
        cell(page, 2); // Sea, downloaded from the server
        until(() -> near(shown(bg), SEA));
        // Choosing a background shows the preview and records the downloaded picture's path in
        // bg_bitmap_tmp.
        assertTrue(diy.findViewById(R.id.keyboard).isShown() && new File(prefs.getString("bg_bitmap_tmp", "")).exists());

        // the gallery: a picked photo goes to the crop screen, whose result becomes the background
        cell(page, 1);
        // The gallery cell starts ACTION_PICK for a result; the red photo is returned, and the
        // editor then starts the crop screen for a result.
        Intent pick = shadowOf(diy).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(diy).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(RED))));
        Intent crop = shadowOf(diy).getNextStartedActivityForResult().intent;
        // The crop screen is built from whatever class the editor's intent names, and its own
        // result is passed back unchanged.
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        settle();
        tap(text(cropper.getWindow().getDecorView(), "Done"));
        until(cropper::isFinishing);
        shadowOf(diy).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        until(() -> near(shown(bg), RED));
        String cropped = prefs.getString("bg_bitmap_tmp", "");
        // The message is the path; the cropped file must lie under DIYBackground/Image and still
        // be red in the middle.
        assertTrue(cropped, cropped.startsWith(Data.file_path + "DIYBackground/Image") && near(BitmapFactory.decodeFile(cropped), RED));
        // the camera asks for a photo the same way
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        cell(page, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(diy).getNextStartedActivityForResult().intent.getAction());

        // the panel: key text colour on the first page, blur on the third
        TextView q = diy.findViewById(R.id.textViewq);
        int white = q.getCurrentTextColor();
        slide(panelPage(diy).findViewById(R.id.setting_color_bar), 0.5f);
        // The colour bar on the first panel page changes the key text colour right away.
        assertNotEquals(white, q.getCurrentTextColor());
        swipeTo(diy, 2);
        Bitmap sharp = shown(bg);
        slide(panelPage(diy).findViewById(R.id.setting_seek_bar), 0.8f);
        settle();
        // Blur is stored as blur_progress and the preview gets a new bitmap object instead of the
        // sharp one.
        assertTrue(prefs.getInt("blur_progress", 0) > 0 && shown(bg) != sharp);
    }

    @Test
    public void aGifBackgroundPlaysInThePreviewAndIsSavedWithTheTheme() throws Exception {
        DiyActivity diy = newTheme();
        // Tab 1 is the GIF backgrounds; item 0 is picked by its picture view.
        pick(tab(diy, 1, GifBackgroundThemeFragment.class), 0, R.id.gif_imageView1);
        ImageView bg = diy.findViewById(R.id.iv_image);
        // Ready once the big GIF file exists and the preview shows an animating drawable.
        until(() -> new File(prefs.getString("keyboard_gif_bigPreview", "-")).exists() && bg.getDrawable() instanceof Animatable);
        // Choosing a GIF sets gif_select and clears bg_select, so only one background kind is
        // active.
        assertTrue(prefs.getBoolean("gif_select", false) && !prefs.getBoolean("bg_select", true));
        assertTrue(diy.findViewById(R.id.keyboard).isShown());

        defaultKeys(diy);
        Intent tryIt = save(diy);
        // The first theme saved from a new editor is named "My Theme 1"; the GIF is copied byte
        // for byte, so the lengths match.
        File gif = new File(Data.DiyDefaultTheme, "My Theme 1/DiyPreview.gif");
        assertEquals(new File(prefs.getString("keyboard_gif_bigPreview", "")).length(), gif.length());
        assertTrue(tryIt.getBooleanExtra("gif_select", false));
    }

    @Test
    public void aKeyStyleIsDownloadedIntoThePreviewAndItsTransparencyAndHeightFollowTheSliders() throws Exception {
        DiyActivity diy = newTheme();
        pick(tab(diy, 2, DIYKeyThemeFragment.class), 1, R.id.imageView1); // Ocean, from the server
        File ocean = new File(Data.file_path + "Ocean");
        ImageView q = diy.findViewById(R.id.buttonq);
        // The style is ready once its key image is unpacked into the Ocean folder and q shows its
        // colour.
        until(() -> new File(ocean, "key_unpresed.png").exists() && near(shown(q), 0xFF0277BD));
        assertEquals(ocean.getPath(), prefs.getString("keyPath", ""));
        assertTrue(prefs.getBoolean("key_select", false));
        assertEquals(ocean + "/key_presed.png", prefs.getString("key_presed_bitmap_tmp", ""));
        // Only the unpacked folder stays; no .zip is left beside it.
        assertFalse(new File(ocean.getPath() + ".zip").exists());

        slide(panelPage(diy).findViewById(R.id.key_trans_seekBar), 0.5f);
        // Half the bar gives a key alpha between 60 and 200, and the same value is kept in
        // Utils.transparentKeytmp.
        assertTrue(q.getImageAlpha() < 200 && q.getImageAlpha() > 60);
        assertEquals(q.getImageAlpha(), Utils.transparentKeytmp);
        swipeTo(diy, 1);
        View keyboard = diy.findViewById(R.id.keyboard);
        int before = keyboard.getLayoutParams().height;
        slide(panelPage(diy).findViewById(R.id.key_height_seekBar), 1f);
        // On the second carousel title the height bar at full length makes the preview keyboard
        // taller.
        assertTrue(keyboard.getLayoutParams().height > before);
    }

    @Test
    public void aTouchEffectIsDownloadedAndDrawnOnKeyTapsAndSavedWithTheTheme() throws Exception {
        DiyActivity diy = newTheme();
        pick(tab(diy, 3, EffectThemeFragment.class), 1, R.id.imageView1); // Sparkle, from the server
        File sparkle = new File(Data.effect_file_path, "Sparkle");
        until(() -> sparkle.isDirectory() && diy.findViewById(R.id.keyboard).isShown());
        // The chosen effect is kept only as a temporary path until Save.
        assertEquals(sparkle.getPath(), prefs.getString("touch_effect_path_tmp", ""));
        ViewGroup frame = diy.findViewById(R.id.content_framelayout);
        // The effect layer is the last child of the content frame, drawn over the keys.
        View effect = frame.getChildAt(frame.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(drawn(effect)); // the sample taps are over
        touch(diy.findViewById(R.id.buttonq), MotionEvent.ACTION_DOWN);
        // A real key press makes the effect layer draw again.
        assertTrue(drawn(effect));

        save(diy);
        assertTrue(prefs.getBoolean("touch_effect_on", false));
        // Save turns effects on and copies the temporary path to touch_effect_path.
        assertEquals(sparkle.getPath(), prefs.getString("touch_effect_path", ""));
    }

    /** Whether the view draws anything now. */
    private static boolean drawn(View view) {
        // Draws the view into a bitmap and samples every second pixel both ways; any non-zero
        // pixel counts as drawn. A view with zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        for (int x = 0; x < b.getWidth(); x += 2) {
            for (int y = 0; y < b.getHeight(); y += 2) {
                if (b.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }

    @Test
    public void aKeySoundAndItsVolumeAreSavedWithTheTheme() throws Exception {
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        // Tab 4 is sounds; item 3's position and its sound id from Utils.soundList are stored.
        pick(tab(diy, 4, SoundThemeFragment.class), 3, R.id.imageView1);
        assertEquals(3, prefs.getInt("sound_pos", 0));
        assertEquals(Utils.soundList[3], prefs.getInt("sound", 0));
        slide(panelPage(diy).findViewById(R.id.seekbarsound), 0.4f);
        float volume = Utils.VolumeProgress;
        // 0.4 of the bar is expected to give a volume between 1 and 10, not including either end.
        assertTrue(volume > 1 && volume < 10);

        save(diy);
        // Save stores the sound position as the theme's sound id and the volume as a fraction:
        // progress / 100.
        assertEquals(3, ThemePrefrenceManager.getCurrantTheme(app).selectedSountID);
        assertTrue(prefs.getBoolean("soundEnable", false));
        assertEquals(volume / 100f, prefs.getFloat("soundLevel", 0), 0.001f);
    }

    @Test
    public void theTextSettingsUnderTheCarouselChangeTheKeyLabelsAndHints() throws Exception {
        // The font file is put in place before the editor opens so its font list includes it.
        File font = new File(Data.file_path + Data.font_file_path, "Gotham.otf"); // a theme's font, as My Themes downloads it
        font.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("GOTHAM-PRO-REGULAR.OTF")) {
            Files.copy(in, font.toPath());
        }
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        // The text settings are then read from the panel grid while the background tab is current.
        tab(diy, 0, BackgroundThemeFragment.class);
        TextView q = diy.findViewById(R.id.textViewq), hint = diy.findViewById(R.id.show_diy_hint);
        // title 0: key text colour
        int white = q.getCurrentTextColor();
        slide(panelGrid(diy).findViewById(R.id.setting_color_bar), 0.3f);
        assertNotEquals(white, q.getCurrentTextColor());
        // title 1: key text size and font
        swipeTo(diy, 1);
        float size = q.getTextSize();
        slide(panelGrid(diy).findViewById(R.id.setting_seek_bar), 1f);
        assertTrue(q.getTextSize() > size);
        tap(text(panelGrid(diy), "Gotham.otf"));
        assertNotEquals(Typeface.DEFAULT, q.getTypeface());
        // Tapping the font sets a typeface other than the default and stores only the file name.
        assertEquals("Gotham.otf", prefs.getString("font_path_tmp", ""));
        // titles 2 and 3: the suggestion hint's size and colour
        swipeTo(diy, 2);
        float hintSize = hint.getTextSize();
        slide(panelGrid(diy).findViewById(R.id.setting_seek_bar), 1f);
        // The hint must be visible and larger after the size bar goes to its end.
        assertTrue(hint.isShown() && hint.getTextSize() > hintSize);
        swipeTo(diy, 3);
        int hintColor = hint.getCurrentTextColor();
        slide(panelGrid(diy).findViewById(R.id.setting_color_bar), 0.6f);
        assertNotEquals(hintColor, hint.getCurrentTextColor());
    }

    @Test
    public void saveWritesAndAppliesMyTheme1AndOpensTheTryScreenAndBackAsksBeforeLeaving() throws Exception {
        DiyActivity diy = newTheme();
        cell(tab(diy, 0, BackgroundThemeFragment.class), 2); // Sea
        until(() -> near(shown(diy.findViewById(R.id.iv_image)), SEA));
        defaultKeys(diy);
        Intent tryIt = save(diy);
        File mine = new File(Data.DiyDefaultTheme, "My Theme 1");
        // Each file of the saved theme must exist and be non-empty, since a missing file has
        // length 0.
        for (String f : new String[]{"Key/key_unpresed.png", "DiyBg.jpg", "DiyResize.jpg", "DiyPreview.jpg", "config.json"}) {
            assertTrue(f, new File(mine, f).length() > 0);
        }
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(mine, "config.json").toPath())));
        // The config's package name is the app's package plus "." and the theme name.
        assertEquals(app.getPackageName() + ".My Theme 1", config.getString("pkg_name"));
        assertTrue(config.getInt("keyboardHeight") > 0);
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        assertEquals("My Theme 1", theme.getThemeName());
        assertTrue(near(BitmapFactory.decodeFile(theme.bgPath), SEA)); // the keyboard's background
        assertEquals(DiyKeyboardOpenTestActivity.class.getName(), tryIt.getComponent().getClassName());
        // A new theme opens the try screen with checkThemeEdit false; an edited one passes true.
        assertFalse(tryIt.getBooleanExtra("checkThemeEdit", true));
        DiyKeyboardOpenTestActivity test = Robolectric.buildActivity(DiyKeyboardOpenTestActivity.class, tryIt).setup().get();
        // The try screen is ready once its preview picture is loaded.
        until(() -> ((ImageView) test.findViewById(R.id.test_preview)).getDrawable() != null);
        // applied again from My Themes: the background behind the keys, not the editor's picture of them
        View themes = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get().getWindow().getDecorView();
        tap(themes.findViewById(R.id.tabbar_theme_iv));
        until(() -> text(themes, "My Theme 1") != null);
        tap(text(themes, "My Theme 1"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Apply"));
        // Applying the theme again from My Themes sets its background path to DiyPreview.jpg.
        assertEquals(new File(mine, "DiyPreview.jpg").getPath(), ThemePrefrenceManager.getCurrantTheme(app).bgPath);

        // Back: the open preview closes first, then the editor asks; No stays, Yes leaves
        DiyActivity next = newTheme();
        defaultKeys(next);
        // The first Back only closes the open preview; no leave dialog appears yet.
        next.onBackPressed();
        assertFalse(next.findViewById(R.id.keyboard).isShown());
        assertNull(leaving());
        next.onBackPressed();
        // No closes the dialog and the editor stays; the back button then shows it again, and Yes
        // finishes the editor.
        tap(leaving().findViewById(R.id.leave_no));
        assertFalse(leaving() != null || next.isFinishing());
        tap(next.findViewById(R.id.back));
        tap(leaving().findViewById(R.id.leave_yes));
        assertTrue(next.isFinishing());
    }

    @Test
    public void saveFirstHasTheKeyboardEnabledThenChosen() throws Exception {
        DiyActivity diy = newTheme();
        defaultKeys(diy);
        // Without this keyboard enabled, Save shows a dialog whose Go to Enable opens the system's
        // input-method settings.
        tap(diy.findViewById(R.id.save_rel));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Go to Enable"));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(diy).getNextStartedActivity().getAction());
        // enabled in the system settings (another keyboard still current): the editor comes back
        keyboardOn(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Within a second of the keyboard being enabled, the editor starts itself again.
        assertEquals(DiyActivity.class.getName(), shadowOf(diy).getNextStartedActivity().getComponent().getClassName());
        // Enabled but not current, Save asks to switch; Go to Switch closes that dialog, the
        // editor stays, and nothing is saved.
        tap(diy.findViewById(R.id.save_rel));
        Dialog choose = ShadowDialog.getLatestDialog();
        tap(text(choose.getWindow().getDecorView(), "Go to Switch")); // the system's keyboard picker
        assertFalse(choose.isShowing() || diy.isFinishing() || new File(Data.DiyDefaultTheme, "My Theme 1").exists());
    }

    @Test
    public void aCancelledPickOrCropKeepsTheBackgroundTheThemeIsSavedWith() throws Exception {
        DiyActivity diy = newTheme();
        View page = tab(diy, 0, BackgroundThemeFragment.class);
        cell(page, 2); // Sea
        until(() -> near(shown(diy.findViewById(R.id.iv_image)), SEA));
        cell(page, 1);
        // A cancelled gallery pick leaves the Sea background in place.
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        cell(page, 1);
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(RED))));
        // A picked photo whose crop is cancelled does not replace the background either; the saved
        // theme still has Sea.
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        save(diy);
        assertTrue(near(BitmapFactory.decodeFile(ThemePrefrenceManager.getCurrantTheme(app).bgPath), SEA));
    }

    @Test
    public void anEditedThemeIsSavedInPlaceWithItsNewSound() throws Exception {
        newTheme().finish(); // the default theme is unpacked
        DiyActivity editor = editMine();
        // In edit mode the sound tab is icon 1; item 2 is chosen.
        pick(tab(editor, 1, SoundThemeFragment.class), 2, R.id.imageView1);
        Intent tryIt = save(editor);
        ThemeSaveModel theme = ThemePrefrenceManager.getCurrantTheme(app);
        // The theme keeps its name and folder: its background stays Mine's DiyPreview.jpg, its
        // text black, and no "My Theme 1" is made.
        assertEquals("Mine", theme.getThemeName());
        assertEquals(2, theme.selectedSountID);
        assertEquals(new File(Data.DiyDefaultTheme, "Mine/DiyPreview.jpg").getPath(), theme.bgPath);
        assertEquals(0xFF000000, theme.textColor);
        assertTrue(tryIt.getBooleanExtra("checkThemeEdit", false));
        assertFalse(new File(Data.DiyDefaultTheme, "My Theme 1").exists());
    }
}
