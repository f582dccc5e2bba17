/*
 * Shows one album's images from CropResultHolder.albumImages in a three-column grid, titled from
 * the album_name extra, and returns the tapped image's string as a Uri result. The grid and click
 * listeners are built only when CropResultHolder.canLoadImages returns true; otherwise the layout
 * is shown without them. currentInstance tracks the live activity.
 */
package com.zenneZa.library_gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.view.GridSpacingItemDecoration;
import com.telrotro.adapter.ImageAdapter;
import com.telrotro.staticData.Data;
import com.telrotro.crop.CropResultHolder;
import com.telrotro.view.CustomTextViewSubTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class GalleryAlbumActivity extends Activity implements View.OnClickListener {
    /**
     * Cleared in onDestroy only when it still points at this instance.
     */
    public static GalleryAlbumActivity currentInstance;
    public ImageAdapter adapter;
    public long lastClickTime = 0;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ImageView removeAdButton;
    public CustomTextViewSubTitle titleView;
    public ImageView backButton;

    private void hideViewIfEnabled() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hideNavigationBar();
        }
    }

    private void hideNavigationBar() {
        // Hide the navigation bar in immersive mode
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rcv_album_images);
        titleView = findViewById(R.id.tv_title_album_image);
        backButton = findViewById(R.id.iv_back_album_image);
        this.layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(this.layoutManager);
        // Spacing here is a raw 10 with span 3, matching the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        this.removeAdButton =  findViewById(R.id.iv_remove_ad);
        // Any exception while building the adapter or reading album_name is caught and ignored.
        // The steps after the throwing one are skipped, leaving the adapter or title unset.
        try {
            ImageAdapter imageAdapter2 = new ImageAdapter(this, CropResultHolder.albumImages, new ImageAdapter.OnImageSelectedListener() {
                @Override
                public void onImageSelected(String str) {
                    // The selected string is parsed directly as a Uri and returned with code -1
                    // before the activity closes.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(str));
                    GalleryAlbumActivity.this.setResult(-1, intent);
                    GalleryAlbumActivity.this.finish();
                }
            });
            this.adapter = imageAdapter2;
            this.recyclerView.setAdapter(imageAdapter2);
            // getExtras is read from the starting intent, which must carry an album_name string.
            this.titleView.setText(getIntent().getExtras().getString("album_name"));
        } catch (Exception e) {
        }
    }

    private void setupListeners() {
        this.backButton.setOnClickListener(this);
        // removeAdButton gets this listener, but onClick acts only on the back button's id.
        this.removeAdButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.emoji_left_in, R.anim.emoji_right_out);
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
            // The timestamp updates only for clicks at least 1000 ms apart. A tap 400 ms after the
            // last accepted one is dropped.
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() == R.id.iv_back_album_image) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.emoji_activity_gallery_album);
        currentInstance = this;
        hideViewIfEnabled();
        // When this check fails, initViews and setupListeners never run, so the view fields stay
        // null and no clicks are handled.
        if (CropResultHolder.canLoadImages(this)) {
            initViews();
            setupListeners();
        }
    }

    @Override
    public void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
    }
}
