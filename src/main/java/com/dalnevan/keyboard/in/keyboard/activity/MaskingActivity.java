/*
 * Lets the user pick a photo from the gallery or camera, frame it under a chosen border, and save
 * the square view cut to a matching shape as a PNG. The path of that PNG is returned to the caller
 * as the activity result. initData lists the border and shape assets and fills the horizontal
 * picker; each pick goes through loadMask, which shows a border and records the shape at the same
 * index. Photos arrive through onActivityResult and are shown by displayImage. The done button
 * starts SaveMaskTask, which snapshots the square view on the UI thread, masks and writes it in
 * the background, then finishes with the file path, after an interstitial ad when one is enabled
 * and loaded. Banner ads follow the activity lifecycle.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneZa.appcenter.widget.SquareLayout;
import com.zenneZa.library_gallery.GalleryActivity;
import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.dalnevan.keyboard.in.keyboard.widget.EmojiView;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.utils.BitmapUtils;
import com.telrotro.utils.CameraCaptureUtils;
import com.telrotro.utils.MaskAssetUtils;
import com.telrotro.utils.MaskBitmapFilter;
import com.telrotro.utils.ViewSizer;
import com.telrotro.emoji.EmojiMaskAdapter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.listener.ClickListener;
import com.telrotro.utils.PermissionSettingsUtils;
import com.telrotro.utils.FileUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class MaskingActivity extends BaseActivity {

    public EmojiView imageView;
    public ImageView maskView,maskedImageView;
    public RelativeLayout backLayout,doneLayout,hintLayout;
    public ImageView galleryButton,cameraButton,creationButton;
    public RecyclerView maskRecycler;
    public SquareLayout squareContainer,squareImage;
    public Uri cameraUri;
    public String tag = MaskingActivity.class.getSimpleName();
    /**
     * Parallel lists filled in initData from the asset folders: entry i of borderPaths is the
     * overlay shown over the photo, and entry i of shapePaths is the mask applied when saving.
     */
    public ArrayList<String> borderPaths = new ArrayList<>(), shapePaths = new ArrayList<>();
    /**
     * Set to the saved file's path only after a successful save, alongside the result intent.
     */
    public String resultPath;

    /**
     * Shows a newly chosen photo: hides the hint, shows the photo and border views, and hides any
     * earlier masked result so the editable image is what the user sees.
     */
    @SuppressLint("WrongConstant")
    private void displayImage(File file) {
        hintLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        maskedImageView.setVisibility(View.GONE);

        ImageLoader.with(hostActivity)
                .load(file)
                .into(imageView);
        // Clears any pan or zoom left from the previous photo, so each new image starts
        // untransformed under the mask.
        imageView.resetTransform();
    }
    public ProgressBar mProgressBar;
    FrameLayout adContainerView;
    public ImageView userImage;
    public TextView hintText;

    private void hideView() {
        // Immersive mode is applied only when the remote config flag enables it; otherwise the
        // system bars stay as they are.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive mode with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    @Override
    public void setListeners() {
        backLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        doneLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no drawable there is nothing to mask, so the save is refused before any
                // task starts.
                if (imageView.getDrawable() == null) {
                    Toast.makeText(hostActivity, "Please add image for masking..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Guards against double taps starting a second save. saveTask goes back to null
                // only when a save fails; on success the activity finishes instead.
                if (saveTask == null) {
                    saveTask = new SaveMaskTask();
                    saveTask.execute();
                }
            }
        });
        galleryButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkReadWritePermission();
            }
        });
        userImage.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkReadWritePermission();
            }
        });
        hintText.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkReadWritePermission();
            }
        });
        cameraButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                openCamera();
            }
        });
        creationButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.w("msg","maskkkkkkkkkkkkkkkk0: ");
                // Opens the saved-creations screen; its result comes back under request code 103
                // and is passed on as this activity's own result.
                startActivityForResult(new Intent(hostActivity, MaskedImageActivity.class), 103);
            }
        });
    }

    @Override
    public void setupExtras() {
        // All five views are sized with the same 1080 by 1080 arguments, so the photo, the border
        // overlay and the masked result cover one identical square.
        ViewSizer.setSquareSize(hostActivity, squareContainer, 1080, 1080);
        ViewSizer.setSquareSize(hostActivity, squareImage, 1080, 1080);
        ViewSizer.setSquareSize(hostActivity, imageView, 1080, 1080);
        ViewSizer.setSquareSize(hostActivity, maskView, 1080, 1080);
        ViewSizer.setSquareSize(hostActivity, maskedImageView, 1080, 1080);
    }

    public void openCamera() {
        // Asks for camera and storage access. The rationale callback just continues the request,
        // and a permanent denial sends the user to the settings dialog.
        Dexter.withActivity(hostActivity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The capture Uri is kept in a field because the 102 branch of
                            // onActivityResult reads the photo from it rather than from the
                            // returned intent.
                            cameraUri = CameraCaptureUtils.createCaptureUri(hostActivity, 102);
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            PermissionSettingsUtils.showSettingsDialog(hostActivity);
                        } else {
                            Toast.makeText(hostActivity,"Permission Failed...",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
    }

    public void checkReadWritePermission() {
        // Same permission flow as openCamera, but for storage only; when both permissions are
        // granted the gallery picker opens under request code 101.
        Dexter.withContext(hostActivity)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }

            @SuppressLint("WrongConstant")
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    startActivityForResult(new Intent(hostActivity, GalleryActivity.class), 101);
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsUtils.showSettingsDialog(hostActivity);
                } else {
                    Toast.makeText(hostActivity,"Storage Permission not granted..",Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    public void checkAndShowAdWithRemote() {
        // When the stored "is_remove_ads" preference is true the banner container is hidden;
        // otherwise a banner is loaded into it. Both calls receive the remote flag for in-activity
        // ads.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(MaskingActivity.this, adContainerView, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(MaskingActivity.this, adContainerView, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }

    @Override
    public void findViews() {
        // Must run before initData and setListeners, which use these views.
        imageView = findViewById(R.id.iv_image);
        maskView = findViewById(R.id.iv_mask);
        maskedImageView = findViewById(R.id.iv_masked_image);
        backLayout = findViewById(R.id.iv_back_lay);
        doneLayout = findViewById(R.id.iv_done_lay);
        galleryButton = findViewById(R.id.iv_gallery);
        cameraButton = findViewById(R.id.iv_camera);
        creationButton = findViewById(R.id.iv_creation);
        LinearLayout bottomLayout = findViewById(R.id.linear_bottom);
        maskRecycler = findViewById(R.id.rv_mask);
        squareImage = findViewById(R.id.square_image);
        squareContainer = findViewById(R.id.square_container);
        hintLayout = findViewById(R.id.relative_hint);
        userImage = findViewById(R.id.iv_user);
        hintText = findViewById(R.id.tv_hint);
        TextView byGitHub = findViewById(R.id.tv_hint);
        mProgressBar = findViewById(R.id.progressBar);
        maskRecycler.setHasFixedSize(true);
        // A horizontal strip of border thumbnails, one per entry of borderPaths.
        maskRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Shows the border at position and remembers the shape at the same position for the save. Both
     * lists need at least position + 1 entries.
     */
    public void loadMask(final int position) {
        ImageLoader.with(hostActivity).load(MaskAssetUtils.getAssetUri(borderPaths.get(position))).into(maskView);
        selectedShape = shapePaths.get(position);
    }

    @Override
    public void initData() {
        Log.i("Event_Log",tag);

        // Both folders must list their files in matching order for border and shape to pair up by
        // index.
        shapePaths = MaskAssetUtils.listAssets(hostActivity, "mask/shape");
        borderPaths = MaskAssetUtils.listAssets(hostActivity, "mask/border");
        // Preselects the first border, so the lists must be non-empty and selectedShape is set
        // before any save.
        loadMask(0);
        maskRecycler.setAdapter(new EmojiMaskAdapter(hostActivity, borderPaths, new EmojiMaskAdapter.ItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(int position) {
                // Picking a border returns to the editable photo view, so the new border can be
                // seen over it.
                imageView.setVisibility(View.VISIBLE);
                maskedImageView.setVisibility(View.GONE);
                String path = borderPaths.get(position);
                // The name runs from after the last slash up to the first dot in the path, e.g.
                // "mask/border/heart.png" gives "heart".
                String borderName = path.substring(path.lastIndexOf("/") + 1, path.indexOf("."));
                Log.i("Event_Click",borderName+"");
                new StringBuilder().append(borderName);
                loadMask(position);
            }
        }));
    }

    /**
     * Non-null while a save is running or after it has succeeded; the done button checks it to
     * start at most one task.
     */
    public SaveMaskTask saveTask = null;

    // Renders the masked square image to a PNG in the "Masked" folder and returns its path.
    public class SaveMaskTask extends AsyncTask<Void, Void, String> {
        // What was drawn in the square layout when the save began, including the user's moves on
        // the image, not the source file.
        private Bitmap squareImageBitmap;

        @Override
        protected String doInBackground(Void... voidArr) {
            return saveMaskedImage();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);
            // The snapshot is taken here on the UI thread, because views must not be read from the
            // background thread that runs saveMaskedImage.
            squareImageBitmap = BitmapUtils.getBitmapFromView(squareImage);
        }

        @Override
        public void onPostExecute(final String str) {
            super.onPostExecute(str);
            mProgressBar.setVisibility(View.GONE);
            // A null path means the save failed; clearing saveTask lets the user tap done again.
            if (str == null) {
                saveTask = null;
                Toast.makeText(hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                return;
            }

            // The interstitial is shown only if remote config enables it and ads are not removed.
            // If no ad is loaded, or either condition fails, the result is returned at once.
            if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(hostActivity, "is_remove_ads")) {

                if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity,Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                    DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        @Override
                        public void adfinished() {

                            // Preloads the next interstitial before the activity finishes and
                            // returns the path.
                            DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                            Intent intent = new Intent();
                            // The result data is a Uri parsed from the plain file path, not a
                            // content or file scheme Uri.
                            intent.setData(Uri.parse(new File(str).getPath()));
                            setResult(RESULT_OK, intent);
                            finish();
                            resultPath = str;

                        }

                    });


                }
                else {

                    Intent intent = new Intent();
                    intent.setData(Uri.parse(new File(str).getPath()));
                    setResult(RESULT_OK, intent);
                    finish();
                    resultPath = str;

                }

            } else {

                Intent intent = new Intent();
                intent.setData(Uri.parse(new File(str).getPath()));
                setResult(RESULT_OK, intent);
                finish();
                resultPath = str;

            }


        }

        public String saveMaskedImage() {

            // File.mkdir creates only the last folder, so the base directory from
            // Data.file_path_without must already exist for this folder and the "Masked" subfolder
            // to be made.
            String emojiDir = Data.file_path_without + File.separator + hostActivity.getString(R.string.function_name);
            if (!new File(emojiDir).exists()) {
                new File(emojiDir).mkdir();
            }

            String imgPath = FileUtils.buildPath(FileUtils.newBuilder(emojiDir), File.separator, "Masked");
            if (!new File(imgPath).exists()) {
                new File(imgPath).mkdir();
            }
            // The current millisecond time keeps names unique across saves, e.g.
            // mask_1700000000000.png.
            String fileName = FileUtils.newBuilder("mask_").append(System.currentTimeMillis()).append(".png").toString();

            try {
                // The shape asset is loaded at the snapshot's height and width, so the mask lines
                // up pixel for pixel with the captured square.
                Bitmap mask = BitmapUtils.loadScaledBitmap(MaskAssetUtils.getAssetPath(hostActivity, selectedShape),
                        squareImageBitmap.getHeight(), squareImageBitmap.getWidth());
                // A save counts as successful only if the path returned by saveBitmap points to an
                // existing file; otherwise null reports failure.
                if (!new File(BitmapUtils.saveBitmap(hostActivity, MaskBitmapFilter.applyMask(squareImageBitmap, mask), imgPath, fileName)).isFile()) {
                    return null;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
            return FileUtils.buildPath(new StringBuilder().append(imgPath), File.separator, fileName);
        }
    }

    /**
     * Asset path of the shape paired with the current border; written by loadMask on the UI thread
     * and read by the background save.
     */
    public String selectedShape = null;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Gallery result: a photo is shown only when the intent carries a data Uri with a path.
        // Cancelling is silent, and any other result code shows an error toast.
        if (i == 101) {
            if (i2 == Activity.RESULT_OK && intent != null && intent.getData() != null && intent.getData().getPath() != null) {
                displayImage(new File(intent.getData().getPath()));
            } else if (i2 != Activity.RESULT_CANCELED) {
                Toast.makeText(hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();

            }
        } else if (i == 102) {
            if (i2 == Activity.RESULT_OK) {
                try {
                    // Camera result: the photo is read from the Uri stored in openCamera. Any
                    // exception while doing so shows a retry message instead of closing the
                    // screen.
                    displayImage(new File(cameraUri.getPath()));
                } catch (Exception e) {
                    Toast.makeText(hostActivity, getString(R.string.something_went_wrong) + " Please try again...", Toast.LENGTH_SHORT).show();

                }
            } else if (i2 != Activity.RESULT_CANCELED) {
                Toast.makeText(hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();

            }
        } else if (i == 103) {
            if (i2 == Activity.RESULT_OK) {
                // Forwards the chosen creation's Uri as this activity's result and closes, so the
                // caller receives it as if it had been saved here.
                Uri data = intent.getData();
                Intent intent2 = new Intent();
                intent2.setData(data);
                setResult(RESULT_OK, intent2);
                finish();
            } else if (i2 != Activity.RESULT_CANCELED) {
                Toast.makeText(hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();

            }
        }
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fullscreen flag is set on the window before the content view is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(bundle);
        setContentView(R.layout.emoji_activity_masking);

        // Must be found before checkAndShowAdWithRemote, which loads or hides the banner in this
        // container.
        adContainerView = findViewById(R.id.bannerUnit);
        hideView();
        checkAndShowAdWithRemote();

        // Starts loading the interstitial early, so it may be ready by the time a save finishes.
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

    }

    @Override
    protected void onDestroy() {
        // Ad teardown errors are ignored so that super.onDestroy always runs.
        try {
            BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
            BannerAds.destroyFbAd();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed with the activity, using the same remote flag that
        // chose how it was loaded.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
