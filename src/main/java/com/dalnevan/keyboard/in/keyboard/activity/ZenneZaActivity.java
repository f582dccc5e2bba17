/*
 * Builds a layered emoji face editor. A tabbed pager of thirteen part fragments sits next to a
 * square layout holding thirteen EmojiView layers; findViews binds those layers to static fields
 * and collects them in faceViews in the same part order as the tabs and their icons. On startup a
 * progress dialog is shown, and after two seconds seven default part images load from a host read
 * from a system property; the load callbacks close the dialog. Toolbar clicks flip, restack, clear
 * or delete the selected layer, open masking screens for a custom face, or save. A save checks
 * storage permissions, snapshots the square layout on the main thread, writes a PNG in the
 * background, then offers a pack dialog whose confirmation opens PackSelectionActivity with the
 * saved path.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.dalnevan.keyboard.in.keyboard.my_creation.MyCreationActivity;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPacksManager;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.identities.StickerPacksContainer;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.dalnevan.keyboard.in.keyboard.widget.EmojiView;
import com.telrotro.emojifragments.BeardEmojiFragment;
import com.telrotro.emojifragments.CapEmojiFragment;
import com.telrotro.emojifragments.EarEmojiFragment;
import com.telrotro.emojifragments.EyeEmojiFragment;
import com.telrotro.emojifragments.EyebrowFragment;
import com.telrotro.emojifragments.FaceFragment;
import com.telrotro.emojifragments.GogglesFragment;
import com.telrotro.emojifragments.HairFragment;
import com.telrotro.emojifragments.HandFragment;
import com.telrotro.emojifragments.LipsFragment;
import com.telrotro.emojifragments.MustacheFragment;
import com.telrotro.emojifragments.NoseFragment;
import com.telrotro.emojifragments.StickerFragment;
import com.telrotro.utils.BitmapUtils;
import com.telrotro.emojiutils.NoButtonClickListener;
import com.telrotro.emojiutils.PackDialogHelper;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.telrotro.helpers.ActivityHelper;
import com.telrotro.utils.PermissionSettingsUtils;
import com.telrotro.utils.StickerFileScanner;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imagerequest.ImageLoadListener;
import com.telrotro.imageresource.GifResource;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.storage.SharedPrefsHelper;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the WrongConstant lint check for the whole class, which covers the raw flag values
 * passed to window and decor view calls below.
 */
@SuppressLint("WrongConstant")

public class ZenneZaActivity extends BaseActivity {

    /**
     * One static view per part layer, bound in findViews. faceViews orders them face, eyes, nose,
     * beard, cap, eyebrow, hair, hand, lips, mustache, google, ear, sticker, which is not the
     * declaration order below but does match the tab order.
     */
    public static EmojiView faceImage;
    public static EmojiView eyesFace;
    public static EmojiView noseFace;
    public static EmojiView beardFace;
    public static EmojiView capFace;
    public static EmojiView handFace;
    public static EmojiView hairFace;
    public static EmojiView eyebrowFace;
    public static EmojiView lipsFace;
    public static EmojiView mustacheFace;
    public static EmojiView googleFace;
    public static EmojiView earFace;
    public static EmojiView stickerFace;





    /**
     * The layer that flip, up, down and delete act on. It is public static and never assigned in
     * this class; flip, up and down show a toast while it is null.
     */
    public static EmojiView selectedEmoji;
    /**
     * Toolbar controls are static. findViews binds them, setListeners gives each this activity as
     * its click listener, and onClick dispatches on their view ids.
     */
    public static AppCompatImageView backButton;
    public static ImageView resetButton;
    public static ImageView addButton;
    public Handler handler;
    public static AppCompatImageView doneButton;
    public static ImageView flipButton;
    public static ImageView upButton;
    public static ImageView downButton;
    public static ImageView deleteButton;
    /**
     * Container whose children are the layers. MoveFaceTask reorders its children to change which
     * layer draws over which, and SaveImageTask snapshots it into the saved bitmap.
     */
    public RelativeLayout squareLayout;
    public static ImageView maskButton;
    public static ImageView myCreationButton;
    /**
     * Created and shown by loadData and dismissed from the image load listeners.
     */
    public ProgressDialog progressDialog;
    private TabLayout tabLayout;

    /**
     * Starts false in the constructor; onResume logs and clears it when it is set.
     */
    public boolean randomTaskPending;

    private ViewPager viewPager;
    /**
     * Unpressed icon for each tab, indexed by tab position. It has thirteen entries to match the
     * thirteen fragments in setupViewPager.
     */
    private int[] faceDrawables;
    public static int positionIndex = 0;
    /**
     * Time of the last accepted debounced click, in SystemClock.elapsedRealtime milliseconds. It
     * starts at 0, so the first debounced click passes as long as elapsedRealtime is at least
     * 2000.
     */
    public long lastClickTime;
    /**
     * Theme preferences opened in onCreate; here they are only used to reset selected_pos_face.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * The save in flight, or null. checkReadWritePermission starts a new save only when this is
     * null, and SaveImageTask.onPostExecute sets it back to null, so repeated Done clicks do not
     * start overlapping saves.
     */
    public SaveImageTask saveTask;
    /**
     * Path of the last saved PNG. SaveImageTask.onPostExecute sets it; the pack dialog and
     * PackSelectionActivity receive it.
     */
    public String emojiPath = null;
    /**
     * Read from the isFromHome intent extra in initData. onBackPressed uses it to choose whether
     * to add the slide animation.
     */
    public Boolean isFromHome = false;

    public static String TAG = ZenneZaActivity.class.getSimpleName();
    /**
     * Static list of the thirteen layers in tab order. findViews clears and refills it, so it
     * always holds the views bound most recently.
     */
    public static ArrayList<EmojiView> faceViews = new ArrayList<EmojiView>();
    /**
     * All four names refer to the very same list object as faceViews, so a change made through any
     * of them is seen through all of them.
     */
    public static ArrayList<EmojiView> layerViews = faceViews, layerImageViews = faceViews, imageViews = faceViews, emojiViews = faceViews;
    public static ArrayList<String> selectedItems = new ArrayList<String>();


        /**
         * Sets instance defaults before the activity is created: one unpressed icon per tab in tab
         * order, no pending task, and a zero click time.
         */
        public ZenneZaActivity() {
            List<Fragment> fragments = new ArrayList<>();
            randomTaskPending = false;
            this.faceDrawables = new int[]{R.drawable.faces_unpress, R.drawable.eye_unpress, R.drawable.nose_unpress, R.drawable.beard_unpress, R.drawable.cap_unpress, R.drawable.eyebrow_unpress, R.drawable.hair_unpress, R.drawable.hand_unpress, R.drawable.lips_unpress, R.drawable.mustache_unpress, R.drawable.goggles_unpress, R.drawable.ear_unpress, R.drawable.em_sticker_unpress};
            this.lastClickTime = 0;
        }

    /**
     * Static, so it acts on the views last bound by findViews. It does not touch selectedEmoji. On
     * an empty faceViews the loop does nothing, but the delete button is still hidden.
     */
    public static void resetFaces() {
        deleteButton.setVisibility(View.GONE);

        // The base face (index 0) is kept; every other layer is cleared
        for (int i = 0; i < faceViews.size(); i++) {
            if(i!=0) {
                faceViews.get(i).resetTransform();
                faceViews.get(i).setImageDrawable(null);
            }
        }

    }


    /**
     * The adapter must be on the pager before setupWithViewPager, which creates one tab per
     * adapter page. setupTabIcons then depends on those thirteen tabs existing.
     */
    private void setupTabs() {
        this.viewPager = findViewById(R.id.viewpager);
        setupViewPager(this.viewPager);
        this.tabLayout = findViewById(R.id.tablayout);
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabIcons();
    }

    /**
     * Assigns icons by position from faceDrawables. getTabAt returns null for a position past the
     * tab count, so these thirteen calls need all thirteen fragments added in setupViewPager.
     */
    private void setupTabIcons() {
        this.tabLayout.getTabAt(0).setIcon(this.faceDrawables[0]);
        this.tabLayout.getTabAt(1).setIcon(this.faceDrawables[1]);
        this.tabLayout.getTabAt(2).setIcon(this.faceDrawables[2]);
        this.tabLayout.getTabAt(3).setIcon(this.faceDrawables[3]);
        this.tabLayout.getTabAt(4).setIcon(this.faceDrawables[4]);
        this.tabLayout.getTabAt(5).setIcon(this.faceDrawables[5]);
        this.tabLayout.getTabAt(6).setIcon(this.faceDrawables[6]);
        this.tabLayout.getTabAt(7).setIcon(this.faceDrawables[7]);
        this.tabLayout.getTabAt(8).setIcon(this.faceDrawables[8]);
        this.tabLayout.getTabAt(9).setIcon(this.faceDrawables[9]);
        this.tabLayout.getTabAt(10).setIcon(this.faceDrawables[10]);
        this.tabLayout.getTabAt(11).setIcon(this.faceDrawables[11]);
        this.tabLayout.getTabAt(12).setIcon(this.faceDrawables[12]);
        // Selecting a tab moves the pager to that page. Unselecting restores the tab's unpressed
        // icon from faceDrawables by position. Reselecting does nothing.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ZenneZaActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(ZenneZaActivity.this.faceDrawables[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests both storage permissions through Dexter. Only when both are granted does it prepare
     * the sticker pack container and directories and start the save.
     */
    private void checkReadWritePermission() {

    Dexter.withContext(this.hostActivity)
                .withPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continuing right away brings up the system prompt again without an in-app
                // rationale screen.
                permissionToken.continuePermissionRequest();
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {

                    // Built lazily, just as in initData, so the container exists even if it was
                    // cleared after the activity started.
                    if (StickerPacksManager.stickerPacksContainer == null) {
                        StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(hostActivity));
                    }
                    WAFileUtils.initializeDirectories(hostActivity);

                    // Marks IS_FIRST_TIME on the first save made with permissions granted;
                    // onBackPressed reads the flag.
                    if (!SharedPrefsHelper.getBoolean(hostActivity, "IS_FIRST_TIME")) {

                        SharedPrefsHelper.putBoolean(hostActivity, "IS_FIRST_TIME", true);
                    }

                    // A save already in flight is not started twice. The thread pool executor
                    // keeps it from queueing behind other AsyncTasks on the default serial
                    // executor.
                    if (ZenneZaActivity.this.saveTask == null) {
                        ZenneZaActivity.this.saveTask = new SaveImageTask();
                        ZenneZaActivity.this.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsUtils.showSettingsDialog(ZenneZaActivity.this.hostActivity);
                } else {
                    Toast.makeText(ZenneZaActivity.this.hostActivity, "Storage Permission not granted..", Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    /**
     * Hides navigation only when Data.remoteConfig.e returns true for
     * hide_navigation_view_enabled. It is called once, from onCreate.
     */
    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    /**
     * Passes the raw flag value to the decor view. Nothing in this class reapplies it after the
     * system changes the UI visibility.
     */
    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    /**
     * Shows a progress dialog the user cannot cancel, then posts a 2000 ms delayed runnable on the
     * calling thread's looper. That runnable starts seven loads: face, eyes, beard, cap, lips,
     * mustache and google. Nose, eyebrow, hair, hand, ear and sticker get no default image. The
     * face load dismisses the dialog whether it succeeds or fails, so the dialog closes once that
     * request finishes.
     */
    private void loadData() {
        this.progressDialog = new ProgressDialog(this.hostActivity);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("Loading Emoji...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ZenneZaActivity.this.loadFaceImage();
                ZenneZaActivity.this.loadEyesFace();
                ZenneZaActivity.this.loadBeardFace();
                ZenneZaActivity.this.loadCapFace();
                ZenneZaActivity.this.loadLipsFace();
                ZenneZaActivity.this.loadMustacheFace();
                ZenneZaActivity.this.loadGoogleFace();

            }
        }, 2000);
    }

    private void loadBeardFace() {
        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/02F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                // A failed beard load does not dismiss the progress dialog; only the face load
                // does that on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                // The first of the seven loads to finish dismisses the progress dialog; later
                // loads dismiss it again. A failed base face load also dismisses it.
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });

        request.into(beardFace);
    }

    /**
     * Same pattern as loadBeardFace, but it fetches 03F.png into capFace.
     */
    private void loadCapFace() {

        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/03F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(capFace);


    }

    /**
     * Increments SAVE_COUNT and logs it before and after: a stored count of 4 logs TouchA=4,
     * writes 5 and logs b=5. It then refuses to save without a base face. The count rises even
     * when the save is refused.
     */
    private void saveEmoji() {
        try {
            String str = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("iv_done: TouchA=");
            sb.append(SharedPrefsHelper.getInt(this.hostActivity, "SAVE_COUNT"));
            Log.i(str, sb.toString());
            SharedPrefsHelper.putInt(this.hostActivity, "SAVE_COUNT", SharedPrefsHelper.getInt(this.hostActivity, "SAVE_COUNT") + 1);
            String str2 = TAG;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("iv_done: b=");
            sb2.append(SharedPrefsHelper.getInt(this.hostActivity, "SAVE_COUNT"));
            Log.i(str2, sb2.toString());

            // Only the base face layer must hold a drawable; every other layer may be empty when
            // saved.
            if (faceImage.getDrawable() == null) {
                Toast.makeText(this.hostActivity, "Face not found, Kindly add face of emoji..", Toast.LENGTH_SHORT).show();

            } else {
                // The actual save starts only from the permission callback, so it runs after the
                // user grants access.
                checkReadWritePermission();
            }
        } catch (Exception unused) {

        }
    }

    /**
     * Fragment order sets tab positions. Tab icons come from faceDrawables at the same positions,
     * and findViews fills faceViews in the same part order, so a reorder here needs those changed
     * together.
     */
    private void setupViewPager(ViewPager pager) {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment(new FaceFragment());
        fragmentAdapter.addFragment(new EyeEmojiFragment());
        fragmentAdapter.addFragment(new NoseFragment());
        fragmentAdapter.addFragment(new BeardEmojiFragment());
        fragmentAdapter.addFragment(new CapEmojiFragment());
        fragmentAdapter.addFragment(new EyebrowFragment());
        fragmentAdapter.addFragment(new HairFragment());
        fragmentAdapter.addFragment(new HandFragment());
        fragmentAdapter.addFragment(new LipsFragment());
        fragmentAdapter.addFragment(new MustacheFragment());
        fragmentAdapter.addFragment(new GogglesFragment());
        fragmentAdapter.addFragment(new EarEmojiFragment());
        fragmentAdapter.addFragment(new StickerFragment());
        pager.setAdapter(fragmentAdapter);
    }

    /**
     * Fetches 01F.png into eyesFace and dismisses the dialog only on success.
     */
    private void loadEyesFace() {
        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/01F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(eyesFace);


    }

    /**
     * Fetches 00F.png into faceImage, the layer that saveEmoji requires before it will save.
     */
    private void loadFaceImage() {

        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/00F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(faceImage);
    }

    /**
     * Toggles the mirror. A rotationY of exactly 0 becomes 180, and any other value, 180 included,
     * goes back to 0.
     */
    private void flipSelected() {
        if (selectedEmoji.getRotationY() == 0.0f) {
            selectedEmoji.setRotationY(180.0f);
        } else {
            selectedEmoji.setRotationY(0.0f);
        }
    }

    /**
     * Fetches 06F.png into googleFace, which sits at the google tab position in faceViews.
     */
    private void loadGoogleFace() {
        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/06F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(googleFace);


    }

    /**
     * Fetches 04F.png into lipsFace and dismisses the dialog only on success.
     */
    private void loadLipsFace() {
        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/04F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(lipsFace);


    }

    /**
     * Fetches 05F.png into mustacheFace and dismisses the dialog only on success.
     */
    private void loadMustacheFace() {

        ImageRequestBuilder request = ImageLoader.withFragmentActivity(this).load("http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/app/EmojiFaces/05F.png");
        request.listener(new ImageLoadListener<String, GifResource>() {
            @Override
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> target2, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> target2, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.w("msg", "on resource ready- face ---");
                ZenneZaActivity.this.progressDialog.dismiss();
                return false;
            }
        });
        request.into(mustacheFace);
    }

    /**
     * Registers this activity for all ten toolbar controls. The static fields must already be
     * bound by findViews, or these calls throw.
     */
    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        maskButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void findViews() {
        backButton = findViewById(R.id.iv_back);
        resetButton = findViewById(R.id.iv_reset);
        addButton = findViewById(R.id.iv_add);
        faceImage = findViewById(R.id.iv_face);
        eyesFace =  findViewById(R.id.iv_eyes);
        noseFace =  findViewById(R.id.iv_nose);
        beardFace =  findViewById(R.id.iv_beard);
        capFace =  findViewById(R.id.iv_cap);
        eyebrowFace =  findViewById(R.id.iv_eyebrow);
        hairFace =  findViewById(R.id.iv_hair);
        handFace =  findViewById(R.id.iv_hand);
        lipsFace =  findViewById(R.id.iv_lips);
        mustacheFace =  findViewById(R.id.iv_mustache);
        googleFace =  findViewById(R.id.iv_google);
        earFace =  findViewById(R.id.iv_ear);
        stickerFace =  findViewById(R.id.iv_sticker);


        doneButton = findViewById(R.id.iv_done);
        flipButton = findViewById(R.id.iv_flip);
        upButton = findViewById(R.id.iv_up);
        downButton = findViewById(R.id.iv_down);
        RelativeLayout relativeLayout = findViewById(R.id.relative_name);
        TextView textView = findViewById(R.id.tv_category);
        deleteButton = findViewById(R.id.iv_delete);
        this.squareLayout = findViewById(R.id.square_emoji);
        maskButton = findViewById(R.id.iv_mask);
        myCreationButton = findViewById(R.id.iv_mycreation);
        LinearLayout linearLayout = findViewById(R.id.linear_bottom);


        try {

            loadData();

            // Cleared first so that a recreated activity replaces the static list rather than
            // appending a second set of views.
            faceViews.clear();
            faceViews.add(faceImage);
            faceViews.add(eyesFace);
            faceViews.add(noseFace);
            faceViews.add(beardFace);
            faceViews.add(capFace);
            faceViews.add(eyebrowFace);
            faceViews.add(hairFace);
            faceViews.add(handFace);
            faceViews.add(lipsFace);
            faceViews.add(mustacheFace);
            faceViews.add(googleFace);
            faceViews.add(earFace);
            faceViews.add(stickerFace);
            // Switches only the base face layer to software rendering; the other layers keep their
            // default layer type.
            faceImage.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        } catch (Exception unused) {
        }
    }

    /**
     * Builds a dialog the user cannot cancel that previews the image at str. Disk and memory
     * caching are turned off, so the preview is read from the just-written file rather than from a
     * cached copy. Yes goes through DialogClickListener, which may show an ad first; No goes to
     * NoButtonClickListener. Both receive the same dialog and callback.
     */
    public void showStickerPackDialog(Context context, String str, PackDialogHelper.Callback callback) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.emoji_layout_sticker_pack, null);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.iv_yes);
        RelativeLayout relativeLayout2 = inflate.findViewById(R.id.iv_no);
        ImageRequestBuilder request = ImageLoader.withContext(context).load(str);
        request.diskCache(CachePolicy.NONE);
        request.skipMemoryCache(true);
        request.into((ImageView) inflate.findViewById(R.id.et_pack_name));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = null;
        try {
            dialog = builder.create();
            dialog.show();
        } catch (Exception unused) {
        }
        relativeLayout.setOnClickListener(new DialogClickListener(dialog, callback));
        relativeLayout2.setOnClickListener(new NoButtonClickListener(dialog, callback));
    }

    /**
     * Receives the pack dialog result through SelectionCallback. When confirmed, it hands
     * emojiPath to PackSelectionActivity as the path extra. In both cases it finishes this screen.
     */
    public void finishWithPath(boolean confirmed) {
        if (confirmed) {
            String str = "Emoji path emojiPath --";
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(this.emojiPath);
            Log.w("msg", sb.toString());
            startActivity(new Intent(this.hostActivity, PackSelectionActivity.class).putExtra("path", this.emojiPath));
        }
        finish();
    }

    @Override
    public void initData() {

        if (StickerPacksManager.stickerPacksContainer == null) {
            StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(hostActivity));
        }

        Log.i("Event_Log", TAG);
        new ActivityHelper(this.hostActivity);
        // If the extra is missing, it defaults to false.
        this.isFromHome = Boolean.valueOf(getIntent().getBooleanExtra("isFromHome", false));

        this.handler = new Handler();
        new StickerSelectionManager(this.hostActivity);
    }

    /**
     * Nothing to apply here; the override is intentionally empty.
     */
    @Override
    public void setupExtras() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101) {
            String str = "emoji 3 data-------";
            if (resultCode == -1) {
                Log.w("msg", "masking------------");
                Log.w("msg", "emoji 2 onAct-------");
                Uri data = intent.getData();
                onBitmapLoaded(BitmapUtils.decodeUri(this.hostActivity, data));
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(data);
                Log.w("msg", sb.toString());
                ImageLoader.withActivity(this.hostActivity).load("file://" + data).into(faceImage);

            } else if (resultCode != 0) {
                Toast.makeText(this.hostActivity, "Something went wrong..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cancels a running save and calls StickerFileScanner.listFiles on emojiPath before leaving.
     * Every branch calls super.onBackPressed; only the first adds the slide animation. For
     * example, IS_FIRST_TIME true with isFromHome false slides, while true with true falls through
     * to the last branch.
     */
    @Override
    public void onBackPressed() {
        SaveImageTask saveImageTask = this.saveTask;
        // Only a RUNNING task is cancelled; a PENDING or FINISHED one is left alone.
        if (saveImageTask != null && saveImageTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.saveTask.cancel(true);
            StickerFileScanner.listFiles(this.emojiPath);
        }
        if (SharedPrefsHelper.getBoolean(this.hostActivity, "IS_FIRST_TIME") && !this.isFromHome.booleanValue()) {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (!SharedPrefsHelper.getBoolean(this.hostActivity, "IS_FIRST_TIME")) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {


            switch (view.getId()) {


                case R.id.iv_down:
                    try {

                        if (selectedEmoji != null) {
                            Log.w("msg", "square iv_down");
                            // MoveFaceTask reads selectedEmoji in the background and restacks it
                            // in onPostExecute. false moves it one child lower, so it draws
                            // earlier, behind its neighbour.
                            new MoveFaceTask( false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            Toast.makeText(this, "First Select Other Objects.", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case R.id.iv_flip:
                    try {

                        if (selectedEmoji != null) {
                            flipSelected();
                        } else {
                            Toast.makeText(this, "First Select Other Objects.", Toast.LENGTH_SHORT).show();

                        }
                        break;

                    } catch (Exception e) {
                        break;
                    }
                case R.id.iv_reset:
                    try {
                        resetFaces();
                        break;

                    } catch (Exception e) {
                        break;
                    }

                case R.id.iv_up:
                    try {

                        if (selectedEmoji != null) {
                            Log.w("msg", "square iv_up");
                            // true moves the selected layer one child higher, so it draws over its
                            // neighbour.
                            new MoveFaceTask( true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            Toast.makeText(this, "First Select Other Objects.", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
            }
            // Debounce: the remaining actions run at most once every 2 seconds
            if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
                this.lastClickTime = SystemClock.elapsedRealtime();

                switch (view.getId()) {



                    case R.id.iv_add:
                        // If the remote config check passes, ads have not been removed and an
                        // interstitial is loaded, the masking screen opens only from adfinished,
                        // after a new ad is requested. Every other path opens it directly.
                        if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable)) {

                            if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {

                                if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                                    DownloadClickIntAdmobAdLoader.showAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                                        @Override
                                        public void adfinished() {
                                            DownloadClickIntAdmobAdLoader.loadAd(ZenneZaActivity.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                                            startActivityForResult(new Intent(ZenneZaActivity.this.hostActivity, MaskingActivity.class), 101);
                                        }
                                    });
                                } else {
                                    startActivityForResult(new Intent(this.hostActivity, MaskingActivity.class), 101);
                                }
                            } else {
                                startActivityForResult(new Intent(this.hostActivity, MaskingActivity.class), 101);
                            }
                        } else {
                            startActivityForResult(new Intent(this.hostActivity, MaskingActivity.class), 101);
                        }


                    break;
                // Routes through onBackPressed so that a running save is cancelled here as well.
                case R.id.iv_back:
                    onBackPressed();
                    break;
                    // Clears the selected layer's image and transform and hides delete. The layer
                    // view stays in squareLayout and in faceViews.
                    case R.id.iv_delete:
                        selectedEmoji.setImageDrawable(null);
                        selectedEmoji.resetTransform();
                        deleteButton.setVisibility(View.GONE);

                        break;
                    // Debounced, so one save request is made per 2000 ms window at most.
                    case R.id.iv_done:
                        saveEmoji();
                        break;
                    // MaskedImageActivity uses the same request code 101 as MaskingActivity, so
                    // onActivityResult treats both results the same way.
                    case R.id.iv_mask:
                        startActivityForResult(new Intent(this.hostActivity, MaskedImageActivity.class), 101);
                        break;


                    case R.id.iv_mycreation:
                        startActivity(new Intent(this.hostActivity, MyCreationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                }
            }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.emoji_activity_emoji_maker);


        DownloadClickIntAdmobAdLoader.loadAd(ZenneZaActivity.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        this.prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        this.prefsEditor = this.prefs.edit();
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so any non-null extras that lack
        // emoji_val also trigger the reset.
        if (extras != null && extras.getInt("emoji_val") == 0) {
            Log.w("msg", "Emoji edit-----------");

            // commit writes synchronously, so the reset is stored before the tabs are built.
            this.prefsEditor.putInt("selected_pos_face", 0).commit();

        }
        hideView();

        // Must come after setContentView, because it looks up viewpager and tablayout in that
        // layout.
        setupTabs();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        ImageLoader.get(this.hostActivity).clearMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only logs and clears randomTaskPending; nothing in this class sets it to true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.randomTaskPending) {
            Log.i(TAG, "RandomTask: onResume inside");
            this.randomTaskPending = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the pack dialog for the just-saved emojiPath with a SelectionCallback bound to this
     * activity. Any exception is swallowed, so a failed dialog leaves this screen open without
     * finishing it.
     */
    public void showPackDialog() {
        try {
            showStickerPackDialog(this.hostActivity, this.emojiPath, new SelectionCallback(this));
        } catch (Exception unused) {
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }



    /**
     * Handles Yes in the pack dialog. It applies the same ad gate as the add button, then forwards
     * the dialog, callback and clicked view to PackDialogHelper.handleClick.
     */
    public final class DialogClickListener implements View.OnClickListener {
        private final AlertDialog dialog;
        private final PackDialogHelper.Callback callback;

        public DialogClickListener(AlertDialog dialog, PackDialogHelper.Callback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public final void onClick(View v) {

                if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable)) {

                    if (!PreferenceManager.getBooleanData(ZenneZaActivity.this.hostActivity, "is_remove_ads")) {

                        if (DownloadClickIntAdmobAdLoader.isAdLoaded(ZenneZaActivity.this.hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                            // In this branch handleClick runs only from adfinished, so the dialog
                            // result waits for the ad, and a fresh ad is requested first.
                            DownloadClickIntAdmobAdLoader.showAd(ZenneZaActivity.this.hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                                @Override
                                public void adfinished() {
                                    DownloadClickIntAdmobAdLoader.loadAd(ZenneZaActivity.this.hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                                    PackDialogHelper.handleClick(DialogClickListener.this.dialog, DialogClickListener.this.callback, v);

                                }
                            });
                        } else {
                            PackDialogHelper.handleClick(this.dialog, this.callback, v);
                        }
                    } else {
                        PackDialogHelper.handleClick(this.dialog, this.callback, v);
                    }
                } else {
                    PackDialogHelper.handleClick(this.dialog, this.callback, v);
                }
        }
    }

    /**
     * List-backed pager adapter: position equals add order, and getItem returns the same instance
     * each time rather than creating a new one.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Passes the pack dialog's boolean result straight to finishWithPath on the activity it was
     * built with.
     */
    public final class SelectionCallback implements PackDialogHelper.Callback {
        private final ZenneZaActivity activity;

        public SelectionCallback(ZenneZaActivity zenneZaActivity) {
            this.activity = zenneZaActivity;
        }

        @Override
        public final void onResult(boolean confirmed) {
            this.activity.finishWithPath(confirmed);
        }
    }

    /**
     * Moves the selected layer one slot up or down in squareLayout's child order. The background
     * step only captures selectedEmoji; all view changes happen in onPostExecute on the main
     * thread.
     */
    public class MoveFaceTask extends AsyncTask<Void, Void, Void> {
        public int index;
        public boolean moveUp = true;
        public EmojiView emojiView;

        public MoveFaceTask( boolean checkMoveUp) {
            this.moveUp = checkMoveUp;
        }

        public Void loadSelectedView() {
            Log.w("msg", "emoji makerr myy FrontDownTask--" + selectedEmoji);
            emojiView = selectedEmoji;
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadSelectedView();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Removing the view first shrinks the child count by one. With 5 children and the view
            // at 2, moving up leaves 4 children; index becomes 3, which is not above 4, so the
            // view goes back at 3. From 4, index 5 exceeds 4 and falls back to 4, keeping the view
            // on top. Moving down from 0 clamps to 0.
            this.index = squareLayout.indexOfChild(this.emojiView);
            squareLayout.removeViewAt(this.index);
            if (this.moveUp) {
                this.index++;
                if (this.index > squareLayout.getChildCount()) {
                    this.index--;
                }
            } else {
                this.index--;
                if (this.index < 0) {
                    this.index = 0;
                }
            }
            try {
                squareLayout.addView(this.emojiView, this.index);
            } catch (IndexOutOfBoundsException unused) {
                String str = "INDEXXXXX";

                StringBuilder sb = new StringBuilder();
                sb.append("onPostExecute: catch ");
                sb.append(this.index);
                Log.d(str, sb.toString());
            }
            String str2 = "INDEXXXXX";

            StringBuilder sb2 = new StringBuilder();
            sb2.append("onPostExecute: ");
            sb2.append(this.index);
            Log.d(str2, sb2.toString());
        }
    }

    /**
     * Saves a snapshot of squareLayout as a PNG. onPreExecute captures the bitmap on the main
     * thread, then the background step only does file work.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        private Bitmap viewBitmap;

        public SaveImageTask() {
        }

        public String saveImageToFile() {
            StringBuilder sb = new StringBuilder();
            sb.append(Data.file_path_without);
            sb.append(File.separator);
            sb.append(hostActivity.getString(R.string.function_name));
            String sb2 = sb.toString();
            // mkdir creates one level only, so the function folder is made first; otherwise the
            // mkdir for the MyCreationActivity folder below it could not succeed.
            if (!new File(sb2).exists()) {
                new File(sb2).mkdir();
            }
            String str = "Emoji path save --";

            StringBuilder sb3 = new StringBuilder();
            sb3.append(str);
            sb3.append(sb.toString());
            Log.w("msg", sb3.toString());

            StringBuilder sb7 = new StringBuilder();
            sb7.append(sb2);
            sb7.append(File.separator);
            sb7.append("MyCreationActivity");
            String creationPath = sb7.toString();
            if (!new File(creationPath).exists()) {
                new File(creationPath).mkdir();
            }
            String str2 = "Emoji path save --";

            StringBuilder sb4 = new StringBuilder();
            sb4.append(ZenneZaActivity.this.hostActivity.getString(R.string.function_name));
            sb4.append("_");
            sb4.append(System.currentTimeMillis());

            sb4.append(".png");
            String sb5 = sb4.toString();
            StringBuilder sb6 = new StringBuilder();
            sb6.append(str2);
            sb6.append(sb4.toString());
            Log.w("msg", sb6.toString());
            return BitmapUtils.saveBitmap(ZenneZaActivity.this.hostActivity, this.viewBitmap, creationPath, sb5);
        }

        @Override
        protected String doInBackground(Void... params) {
            return saveImageToFile();
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Cleared before the checks, so a later Done can start a new save even when this one
            // failed.
            ZenneZaActivity.this.saveTask = null;
            // A returned path that is not an existing file counts as failure: the error toast is
            // shown, and neither emojiPath nor the dialog is touched.
            if (!new File(str).isFile()) {
                Toast.makeText(hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            // emojiPath is updated and the dialog shown only while the window's root view is
            // shown, so a save that completes after the screen is hidden opens no dialog.
            if (ZenneZaActivity.this.getWindow().getDecorView().getRootView().isShown()) {
                ZenneZaActivity.this.emojiPath = str;
                String str2 = ZenneZaActivity.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("onPostExecute: ");
                sb.append(SharedPrefsHelper.getInt(ZenneZaActivity.this.hostActivity, "SAVE_COUNT"));
                showPackDialog();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Captured on the main thread before the background step. The saved image reflects the
            // layers at the moment the task starts, not at the time the file is written.
            this.viewBitmap = BitmapUtils.getBitmapFromView(ZenneZaActivity.this.squareLayout);
        }
    }
}
