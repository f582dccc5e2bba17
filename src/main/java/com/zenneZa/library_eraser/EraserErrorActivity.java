/*
 * Hosts a background-eraser screen for the bitmap left in CropResultHolder.bitmap, with magic,
 * erase, repair and zoom tools plus undo, redo and a light/dark backdrop switch. onCreate binds
 * views, starts ads, restores saved slider values and registers listeners. A one-shot global
 * layout listener then records the crop area's height and calls loadBitmapIntoView, which scales
 * the bitmap to fit and adds a new EraserView. Tool buttons set mode, and updateModeUi shows that
 * tool's sliders and pushes its mode and brush size into the view. Erase and repair sizes and the
 * offset are kept under separate preference keys, saved when a slider is released and again in
 * onStop; Done saves the view and finishes with a result.
 */
package com.zenneZa.library_eraser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.telrotro.utils.DisplayUtil;
import com.telrotro.utils.PreferenceHelper;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.eraser.EraserView;
import com.telrotro.staticData.Data;
import com.telrotro.crop.CropResultHolder;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@SuppressLint("WrongConstant")
public class EraserErrorActivity extends Activity implements View.OnClickListener {
    public static final String logTag = EraserErrorActivity.class.getSimpleName();
    /**
     * Starts as CropResultHolder.bitmap and is replaced by the scaled copy that the EraserView
     * edits; static, so it is shared by every instance of this screen.
     */
    public static Bitmap editBitmap;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to that instance; the
     * size slider uses it as the preference context.
     */
    public static Activity currentActivity;
    public ProgressDialog progressDialog;
    public LinearLayout offsetLayout;
    public RelativeLayout cropLayout;
    public LinearLayout eraserLayout;
    public ImageView bgSelectButton;
    // 1 = magic, 2 = erase, 3 = repair, 4 = zoom
    public int mode = 1;

    public ImageView moreButton, backButton, redoButton, undoButton, magicButton, eraseButton, repairButton, zoomButton, eraserImage;
    public boolean isDarkBackground = true;
    public EraserView eraserView;
    public SeekBar eraserSizeBar;
    public SeekBar magicSeekBar;
    public SeekBar offsetSeekBar;
    FrameLayout bannerLayout;
    /**
     * Width of the scaled bitmap, derived from the fitted height so the aspect ratio is kept.
     */
    public int scaledWidth = 0;
    /**
     * Measured height of the crop area, read once in the first global layout pass; it becomes
     * viewHeight.
     */
    public int cropHeight = 0;
    public int viewHeight;
    public int viewWidth;

    private void hideNavigationIfEnabled() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hideNavigationBar();
        }
    }

    private void hideNavigationBar() {
        // hide navigation bar, immersive sticky
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }


    private void setupListeners() {
        magicButton.setOnClickListener(new MagicClickListener(this));
        eraseButton.setOnClickListener(new EraseClickListener(this));
        repairButton.setOnClickListener(new RepairClickListener(this));
        zoomButton.setOnClickListener(new ZoomClickListener(this));
        moreButton.setOnClickListener(new DoneClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset only applies to the erase mode (0, the value updateModeUi sets for
                // erase) and to repair; in magic and zoom, slider moves are ignored.
                if (eraserView.getMode() == 0 ||
                        EraserView.MODE_REPAIR == eraserView.getMode()) {
                    eraserView.setCircleSpace(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        eraserSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applied live while dragging; it is persisted only in onStopTrackingTouch below.
                eraserView.setEraseOffset(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores the size under the key of the active tool, so erase and repair keep
                // separate brush sizes between sessions.
                if (eraserView.getMode() == 0) {
                    PreferenceHelper.putInt(currentActivity, "eraser_size", eraserSizeBar.getProgress());
                } else if (eraserView.getMode() == EraserView.MODE_REPAIR) {
                    PreferenceHelper.putInt(currentActivity, "repair_size", eraserSizeBar.getProgress());
                }
            }
        });

        magicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Each move sets a new threshold and rebuilds the magic mask, so the view
                    // redraws while dragging.
                    eraserView.setMagicThreshold(seekBar.getProgress());
                    eraserView.updateMagicMask();
                    eraserView.refresh();
                } catch (Exception e) {

                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The bitmap cannot be fitted until the crop area has a measured height, so loading waits
        // for the first layout pass.
        final ViewTreeObserver vto = cropLayout.getViewTreeObserver();
        if (vto.isAlive()) {
            progressDialog = CropResultHolder.createProgressDialog(currentActivity);
            progressDialog.setCancelable(false);

            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this run once; otherwise each later layout
                    // pass would build and add another EraserView.
                    cropLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    cropHeight = cropLayout.getMeasuredHeight();
                    try {
                        editBitmap = CropResultHolder.bitmap;
                        loadBitmapIntoView();
                    } catch (Exception ignored) {

                    }
                }

            });
        }
    }

    /**
     * Runs in onCreate before eraserView exists, so both eraserView branches are skipped there;
     * setupListeners runs afterwards, so these setProgress calls fire no listener callbacks.
     */
    private void restoreSettings() {
        try {
            syncSizeSettings();
            eraserSizeBar.setProgress(PreferenceHelper.getIntWithDefault(getApplicationContext(), "eraser_size", 0));
            if (eraserView != null) {
                eraserView.setMode(EraserView.MODE_MAGIC);
                resetMagicThreshold();
            }

            // The offset slider keeps its layout value unless onStop has stored one before.
            if (PreferenceHelper.hasKey(this, "eraser_offset")) {
                offsetSeekBar.setProgress(PreferenceHelper.getInt(this, "eraser_offset"));
            }
            if (eraserView != null) {
                eraserView.setCircleSpace(offsetSeekBar.getProgress());
            }

            tintSeekBar(offsetSeekBar, getResources().getColor(R.color.emoji_seekColor), -1, -1);
            tintSeekBar(eraserSizeBar, getResources().getColor(R.color.emoji_seekColor), -1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * All lookups need setContentView to have run first.
     */
    private void bindViews() {

        moreButton = findViewById(R.id.iv_more);

        backButton = findViewById(R.id.iv_back);
        offsetSeekBar = findViewById(R.id.sb_offset);
        magicSeekBar = findViewById(R.id.magic_seekbar);
        eraserSizeBar = findViewById(R.id.sb_eraser_size);
        cropLayout = findViewById(R.id.freeCropLay);

        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_redo);
        magicButton = findViewById(R.id.iv_magic);
        eraseButton = findViewById(R.id.iv_erase);
        repairButton = findViewById(R.id.iv_repair);
        zoomButton = findViewById(R.id.iv_zoom);
        bgSelectButton = findViewById(R.id.iv_bg_select);
        offsetLayout = findViewById(R.id.linear_offset);
        ImageView offsetImage = findViewById(R.id.iv_offset);
        eraserLayout = findViewById(R.id.linear_eraser);
        eraserImage = findViewById(R.id.iv_eraser);

        // Undo and redo start disabled and dimmed because there is no edit history yet;
        // updateUndoButton and updateRedoButton enable them later.
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.3f);

        undoButton.setEnabled(false);
        undoButton.setAlpha(0.3f);
    }

    public void onMagicClick(View view) {
        mode = 1;
        updateModeUi();
        eraserView.setMode(EraserView.MODE_MAGIC);
        // The threshold goes back to 0 every time the magic tool is chosen.
        resetMagicThreshold();
    }

    public void onEraseClick(View view) {
        mode = 2;
        updateModeUi();
        // This runs after updateModeUi has put the view in the erase mode, so syncSizeSettings now
        // moves the size bar to the stored eraser size.
        syncSizeSettings();
        eraserView.setEraseOffset(PreferenceHelper.getInt(getApplicationContext(), "eraser_size"));
    }

    public void onRepairClick(View view) {
        mode = 3;
        updateModeUi();
        syncSizeSettings();
        // Reads the value syncSizeSettings guarantees, so getInt finds the key (default 50) even
        // on a first run.
        eraserView.setEraseOffset(PreferenceHelper.getInt(getApplicationContext(), "repair_size"));
    }


    /**
     * Toggles the crop area between the two backdrop drawables; the button is selected while the
     * light one is shown.
     */
    public void changeBackground(View view) {

        try {
            if (isDarkBackground) {
                Log.e("TAG", "changeBackground if:==>");
                isDarkBackground = false;
                cropLayout.setBackgroundResource(R.drawable.emoji_bg_light_photo);
                bgSelectButton.setSelected(true);
            } else {
                Log.e("TAG", "changeBackground else:==>");
                isDarkBackground = true;
                cropLayout.setBackgroundResource(R.drawable.emoji_bg_dark_photo);
                bgSelectButton.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The progress drawable must be a LayerDrawable with progress, secondaryProgress and
     * background layers, or the cast or setColorFilter throws; progressColor tints the progress
     * layer, filled tints the secondary layer and the thumb, unfilled tints the background.
     */
    public void tintSeekBar(final SeekBar seekBar, final int progressColor, final int filled, final int unfilled) {
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();

        Drawable progressLayer = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable secondaryProgressLayer = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        Drawable backgroundLayer = progressDrawable.findDrawableByLayerId(android.R.id.background);
        Drawable thumb = seekBar.getThumb();

        progressLayer.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
        secondaryProgressLayer.setColorFilter(filled, PorterDuff.Mode.SRC_ATOP);
        backgroundLayer.setColorFilter(unfilled, PorterDuff.Mode.SRC_ATOP);

        thumb.setColorFilter(filled, PorterDuff.Mode.SRC_ATOP);

        progressDrawable.setDrawableByLayerId(android.R.id.progress, progressLayer);
        progressDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, secondaryProgressLayer);
        progressDrawable.setDrawableByLayerId(android.R.id.background, backgroundLayer);
    }

    public void onDoneClick(View view) {
        // Without the remove-ads flag and with an ad ready, finishing waits until the ad closes,
        // and a new ad load is requested then; in every other case the edit completes at once.
        if (!PreferenceManager.getBooleanData(EraserErrorActivity.this, "is_remove_ads")) {
            if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, true)) {
                DownloadClickIntAdmobAdLoader.showAd(this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                    @Override
                    public void adfinished() {

                        DownloadClickIntAdmobAdLoader.loadAd(EraserErrorActivity.this, true);
                        completeEdit();
                    }
                });
            } else {
                completeEdit();
            }
        } else {
            completeEdit();
        }
    }

    public void completeEdit() {
        Log.e("completeEdit", "-------v--------");
        // The view writes out its edited result before the screen closes; the caller receives the
        // result code with an empty Intent.
        eraserView.save();

        Intent data = new Intent();
        setResult(-1, data);
        finish();
    }

    /**
     * First writes 50 for any missing size key, so later getInt reads always find a value; then
     * moves the size bar to the stored size of the view's current mode, leaving it alone in magic
     * or zoom.
     */
    public void syncSizeSettings() {
        if (!PreferenceHelper.hasKey(getApplicationContext(), "eraser_size")) {
            PreferenceHelper.putInt(getApplicationContext(), "eraser_size", 50);
        }
        if (!PreferenceHelper.hasKey(getApplicationContext(), "repair_size")) {
            PreferenceHelper.putInt(getApplicationContext(), "repair_size", 50);
        }

        if (eraserView != null && PreferenceHelper.hasKey(this, "eraser_size") && eraserView.getMode() == 0) {
            eraserSizeBar.setProgress(PreferenceHelper.getInt(this, "eraser_size"));
        } else if (eraserView != null && PreferenceHelper.hasKey(this, "repair_size") && eraserView.getMode() == EraserView.MODE_REPAIR) {
            eraserSizeBar.setProgress(PreferenceHelper.getInt(this, "repair_size"));
        }

        Log.e("resetCircleSize", "ERASER_SIZE --> " + PreferenceHelper.getIntWithDefault(getApplicationContext(), "eraser_size", 0));
        Log.e("resetCircleSize", "REPAIR_SIZE --> " + PreferenceHelper.getIntWithDefault(getApplicationContext(), "repair_size", 0));
    }

    /**
     * Resets both the slider and the view so they agree on a threshold of 0.
     */
    public void resetMagicThreshold() {
        magicSeekBar.setProgress(0);
        eraserView.setMagicThreshold(0);
    }

    /**
     * Posted to the crop area so it runs on the UI thread after the current layout pass. Example:
     * widths taken as 1080, bitmap 2000 wide by 1000 high, viewHeight 1600 give a fitted height of
     * 1080*1000/2000 = 540, which fits, and a width of ceil(540*2000/1000) = 1080. A 1000 by 3000
     * bitmap gives 3240, above 1600, so height is capped at 1600 and width is ceil(1600*1000/3000)
     * = 534.
     */
    public void loadBitmapIntoView() {
        float density = getResources().getDisplayMetrics().density;
        cropLayout.post(new Runnable() {

            @Override
            @SuppressLint("LongLogTag")
            public void run() {

                try {
                    // An empty or zero-sized bitmap is skipped here, which also avoids dividing by
                    // a zero width or height below.
                    if (editBitmap != null && editBitmap.getHeight() > 0 && editBitmap.getWidth() > 0) {
                        viewWidth = getResources().getDisplayMetrics().widthPixels;
                        viewHeight = cropHeight;

                        int _scaledHeight = DisplayUtil.getScreenWidth() * editBitmap.getHeight() / editBitmap.getWidth();

                        if (_scaledHeight <= viewHeight) {
                            CropResultHolder.scaledHeight = _scaledHeight;
                        } else {
                            CropResultHolder.scaledHeight = viewHeight;
                        }

                        scaledWidth = (int) Math.ceil(((float) CropResultHolder.scaledHeight * (float) editBitmap.getWidth()) / (float) editBitmap.getHeight());
                        editBitmap = Bitmap.createScaledBitmap(editBitmap, scaledWidth, CropResultHolder.scaledHeight, true);

                        eraserView = new EraserView(EraserErrorActivity.this, editBitmap, scaledWidth, CropResultHolder.scaledHeight, viewWidth, viewHeight);

                        // The view fills the whole crop area and is centred; the smaller scaled
                        // bitmap is drawn inside it.
                        RelativeLayout.LayoutParams eraserViewLayoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                        eraserViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        eraserView.setLayoutParams(eraserViewLayoutParams);
                        cropLayout.addView(eraserView);
                        eraserView.setCircleSpace(20);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        eraserView.setCircleSpace(offsetSeekBar.getProgress());
                        // Clears the shared crop state flags for the freshly loaded image.
                        CropResultHolder.isDirty = false;
                        CropResultHolder.isLocked = false;
                        // Applies the current mode, which is 1 (magic) on first load, and then
                        // resets the magic threshold to 0.
                        updateModeUi();
                        resetMagicThreshold();
                    }
                } catch (Resources.NotFoundException e) {

                }

            }
        });
    }


    /**
     * Clears every tool's selection and hides all slider panels, then shows only those for the
     * current mode; zoom shows no panel. It needs eraserView to exist already.
     */
    public void updateModeUi() {
        magicButton.setSelected(false);
        eraseButton.setSelected(false);
        repairButton.setSelected(false);
        zoomButton.setSelected(false);
        magicSeekBar.setVisibility(View.GONE);
        eraserLayout.setVisibility(View.GONE);
        offsetLayout.setVisibility(View.GONE);
        if (mode == 1) {
            magicSeekBar.setVisibility(View.VISIBLE);
            magicButton.setSelected(true);
            eraserView.setMode(eraserView.MODE_MAGIC);
            // Magic mode runs with an erase offset of 0.
            eraserView.setEraseOffset(0);
        } else if (mode == 2) {
            eraserLayout.setVisibility(View.VISIBLE);
            offsetLayout.setVisibility(View.VISIBLE);
            eraserImage.setImageResource(R.drawable.emoji_ic_edit_seek_eraser);
            eraseButton.setSelected(true);
            syncSizeSettings();
            eraserView.setEraseOffset(PreferenceHelper.getInt(getApplicationContext(), "eraser_size"));
            eraserView.setMode(0);
        } else if (mode == 3) {
            eraserLayout.setVisibility(View.VISIBLE);
            offsetLayout.setVisibility(View.VISIBLE);
            eraserImage.setImageResource(R.drawable.emoji_ic_edit_seek_eraser);
            repairButton.setSelected(true);
            syncSizeSettings();
            eraserView.setEraseOffset(PreferenceHelper.getInt(getApplicationContext(), "repair_size"));
            eraserView.setMode(EraserView.MODE_REPAIR);
        } else if (mode == 4) {
            zoomButton.setSelected(true);
            eraserView.setMode(EraserView.MODE_ZOOM);
        }
    }

    /**
     * Buttons are refreshed from the view's history after each step, so one can enable as the
     * other disables.
     */
    public void onClickRedo(View view) {
        Log.e("TAG", "onClickRedo");
        eraserView.redo();
        updateUndoButton();
        updateRedoButton();
    }

    public void onClickUndo(View view) {
        Log.e("TAG", "onClickUndo");
        eraserView.undo();
        if (eraserView.canUndo()) {
            Log.e("TAG", "if");
            undoButton.setEnabled(true);
            undoButton.setAlpha(1f);
        } else {
            Log.e("TAG", "else");
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.5f);
        }
        updateUndoButton();
        updateRedoButton();
    }

    /**
     * Views are bound before ads and settings use them, and settings are restored before listeners
     * are registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e(logTag, "onCreate: ");
        currentActivity = this;
        setContentView(R.layout.emoji_activity_eraser_error);
        bannerLayout = findViewById(R.id.bannerUnit);
        hideNavigationIfEnabled();
        bindViews();
        loadBanner();
        DownloadClickIntAdmobAdLoader.loadAd(this,true);
        restoreSettings();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only while it still names this instance, so a newer
        // instance is not wiped out.
        if (currentActivity == this) {
            currentActivity = null;
        }
        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        } catch (Exception e) {

        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
    }

    /**
     * Saves the size under the active tool's key and the offset, so restoreSettings and
     * syncSizeSettings find them next time; magic and zoom store only the offset.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
        try {
            if (eraserView.getMode() >= 0) {
                if (eraserSizeBar != null && eraserView.getMode() == 0) {
                    PreferenceHelper.putInt(this, "eraser_size", eraserSizeBar.getProgress());
                } else if (eraserSizeBar != null && eraserView.getMode() == EraserView.MODE_REPAIR) {
                    PreferenceHelper.putInt(this, "repair_size", eraserSizeBar.getProgress());
                }

                if (offsetSeekBar != null) {
                    PreferenceHelper.putInt(this, "eraser_offset", offsetSeekBar.getProgress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When redo is not possible the button is disabled and dimmed to 0.3 alpha.
     */
    public void updateRedoButton() {
        if (eraserView.canRedo()) {
            Log.e("TAG", "updateRedoButton if");
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
    }

    public void updateUndoButton() {
        if (eraserView.canUndo()) {
            Log.e("TAG", "updateUndoButton if");
            undoButton.setEnabled(true);
            undoButton.setAlpha(1f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * With the remove-ads flag set, no banner is requested and the banner container is hidden
     * instead.
     */
    public void loadBanner() {
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerLayout, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        }else {
            BannerAds.hideLay(this, bannerLayout, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        }
    }

    public void onZoomClick(View view) {
        mode = 4;
        updateModeUi();
    }


    /**
     * Each of these listener classes forwards its click to the matching handler on the activity
     * passed in; setupListeners attaches one to each tool and navigation button.
     */
    public final class BackClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public BackClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onBackClick(it);
        }
    }

    public final class DoneClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public DoneClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onDoneClick(it);
        }
    }

    public final class EraseClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public EraseClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onEraseClick(it);
        }
    }

    public final class RepairClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public RepairClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onRepairClick(it);
        }
    }

    public final class ZoomClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public ZoomClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onZoomClick(it);
        }
    }

    public final class MagicClickListener implements View.OnClickListener {
        private final EraserErrorActivity activity;

        public MagicClickListener(EraserErrorActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            activity.onMagicClick(it);
        }
    }
}
