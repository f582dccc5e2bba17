/*
 * Lets the user crop an image file, whose path arrives in the "selected_phone_image" intent extra,
 * inside a CropImageView with choosable aspect modes and rotation. onCreate inflates the layout,
 * wires every button to one shared click listener, sets up the banner ad and decodes the file into
 * the view. Tapping done runs cropAndSave, which puts the cropped bitmap into the static
 * CropResultHolder fields. gotoNext then finishes any gallery screens still open and returns
 * RESULT_OK with an empty intent. The banner ad follows the activity's pause, resume and destroy
 * callbacks.
 */
package com.dalnevan.keyboard.in.keyboard.library_image_crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenneZa.library_gallery.GalleryActivity;
import com.zenneZa.library_gallery.GalleryAlbumActivity;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.telrotro.crop.CropResultHolder;
import com.telrotro.utils.FileUtils;
import com.isseiaoki.simplecropview.CropImageView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;

@SuppressLint("WrongConstant")
public class ImageCropActivity extends Activity {

    /**
     * Assigned in initViews. Every crop, rotate and mode change, and the final getCroppedBitmap,
     * goes through this view, so initViews must run before onCreate hands it the image.
     */
    public CropImageView mCropView;
    /**
     * Shown at the start of cropAndSave and hidden again before it returns.
     */
    public ProgressBar mProgress;
    /**
     * Container the banner is loaded into or hidden; it must be found before loadBannerAd runs.
     */
    FrameLayout bottom_ad_layout;


    /**
     * Looks up the crop view and progress bar and starts in square mode so the first frame matches
     * the 1:1 button. Every button gets the one shared clickListener, which tells them apart by
     * view id.
     */
    private void initViews() {
        mCropView = findViewById(R.id.cropImageView);
        mProgress = findViewById(R.id.progressBar);
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
        findViewById(R.id.iv_done).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.iv_left).setOnClickListener(clickListener);
        findViewById(R.id.iv_right).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);
        findViewById(R.id.iv_back).setOnClickListener(clickListener);
    }

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. One value serves all
     * buttons, so the one-second debounce applies across them, not per button.
     */
    public long lastClickTime = 0;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            // The time is stored only for accepted taps. Example: taps at 5000 ms and 5600 ms are
            // 600 apart, so the second is dropped; a third at 6100 ms is 1100 after 5000 and goes
            // through.
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.iv_done:
                    cropAndSave();
                    break;
                case R.id.buttonFitImage:
                    mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    mCropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.iv_left:
                    // ROTATE_M90D turns the image a quarter turn the opposite way from ROTATE_90D
                    // on the right button.
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.iv_right:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonCustom:
                    // A fixed 7 by 5 ratio, applied through setCustomRatio rather than a CropMode
                    // value.
                    mCropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.iv_back:
                    // Back leaves without setting a result, so the caller gets RESULT_CANCELED,
                    // the default when none is set.
                    finish();
                    break;
            }
        }
    };

    /**
     * Finishes the gallery album screen and the gallery screen when their static references are
     * non-null, so returning does not land the user back in them. It then hands RESULT_OK with an
     * empty intent to whoever started this screen. The result is set before finish so that it is
     * delivered.
     */
    private void gotoNext() {
        Log.w("msg", "crop gotoNext-----");
        if (GalleryAlbumActivity.currentInstance != null)
            GalleryAlbumActivity.currentInstance.finish();

        if (GalleryActivity.getInstance() != null) {
            GalleryActivity.getInstance().finish();
        }

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full screen after the layout is set. hideNavigationIfEnabled also hides the
        // navigation bar when the remote flag allows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.emoji_activity_crop2);
        // Found before loadBannerAd, which needs this container.
        bottom_ad_layout =  findViewById(R.id.bannerUnit);
        initViews();
        hideNavigationIfEnabled();
        loadBannerAd();
        Log.w("msg", "set crop Image---" + getIntent().getStringExtra("selected_phone_image"));
        // The extra must be present, because new File throws NullPointerException on a null path.
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and that null
        // is passed on to the crop view.
        String file_path = getIntent().getStringExtra("selected_phone_image");
        File imgFile = new  File(file_path);
        String imageUri = imgFile.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(imageUri);
        Log.w("msg", "set bitmap Image---" + bitmap);
        mCropView.setImageBitmap(bitmap);

    }

    private void hideNavigationIfEnabled() {
        // Reads the remote config flag on each call; when the flag is off, the system bars stay as
        // the platform shows them.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)){
            hideSystemUi();
        }
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Called from the done button. It builds the .Image folder path from Data.file_path_without
     * and the separator, and creates the folder when it is absent; mkdir makes only that last
     * level. It then stores two cropped bitmaps, each from its own getCroppedBitmap call, in
     * CropResultHolder and leaves through gotoNext.
     */
    public void cropAndSave() {
        Log.w("msg", "crop It--");

        mProgress.setVisibility(View.VISIBLE);


        StringBuilder builder = new StringBuilder().append(Data.file_path_without);
        String separator = File.separator;

        File imagesFolder = new File(FileUtils.buildPath(builder, separator, ".Image"));
        if (!imagesFolder.exists())
            imagesFolder.mkdir();

        Log.w("msg", "whatsapp web a2- file crop--" + imagesFolder.getAbsolutePath());

        String img = imagesFolder.getPath() + File.separator + "profile.jpeg";
        Log.w("msg", "whatsapp web a2- file--" + img);


       CropResultHolder.bitmap = mCropView.getCroppedBitmap();

        CropResultHolder.previewBitmap =  mCropView.getCroppedBitmap();
        mProgress.setVisibility(View.GONE);
        gotoNext();

    }

    @Override
    protected void onDestroy() {
        // The image is dropped from the view only when the screen goes, since onCreate is the
        // only place that sets it.
        mCropView.setImageBitmap(null);
        // Ad teardown runs before super.onDestroy, while the activity is still alive.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused here and resumed in onResume, with the same remote flag passed each
        // time.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }


    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    /**
     * Loads the banner into bottom_ad_layout unless the "is_remove_ads" preference is true, in
     * which case the layout is hidden instead. Both branches pass the remote flag.
     */
    public void loadBannerAd() {
        if (!PreferenceManager.getBooleanData(ImageCropActivity.this, "is_remove_ads"))
            BannerAds.loadAdmob_BannerADs(ImageCropActivity.this, bottom_ad_layout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        else
            BannerAds.hideLay(ImageCropActivity.this, bottom_ad_layout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }


}
