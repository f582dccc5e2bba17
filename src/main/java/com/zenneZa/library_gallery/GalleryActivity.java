/*
 * Hosts the photo picker: a two-tab screen with a banner, where the first tab shows a
 * GalleryFragments instance in simpleFrameLayout and the second tab shows nothing. A picked image
 * comes back through onActivityResult for request code 101 and is passed on as this activity's own
 * result before it closes. getInstance exposes the live activity, and only that same instance
 * clears it in onDestroy. Leaving by back or by the close button clears
 * CropResultHolder.albumImages.
 */
package com.zenneZa.library_gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.telrotro.crop.CropResultHolder;
import com.telrotro.gallery.GalleryFragments;
import com.telrotro.view.CustomTextViewSubTitle;
import com.google.android.material.tabs.TabLayout;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@SuppressLint({"WrongConstant"})
public class GalleryActivity extends FragmentActivity implements View.OnClickListener {
    // Set in onCreate and reset in onDestroy only if it still points at this object, so an older
    // instance's teardown cannot clear a newer one.
    public static GalleryActivity currentInstance;
    // Time of the last accepted click from SystemClock.elapsedRealtime. It starts at 0, so the
    // first click always passes.
    public long lastClickTime = 0;
    FrameLayout bannerContainer;
    public TabLayout tabLayout;
    public CustomTextViewSubTitle titleView;
    public ImageView closeButton;


    public static GalleryActivity getInstance() {
        Log.w("msg", "crop getGalleryActivity-----");
        return currentInstance;
    }

    private void initViews() {

        this.tabLayout = ((TabLayout) findViewById(R.id.simpleTabLayout));
        this.titleView = ((CustomTextViewSubTitle) findViewById(R.id.tv_title));
        this.closeButton = ((ImageView) findViewById(R.id.iv_close));

        TabLayout.Tab photoTab= tabLayout.newTab();
        photoTab.setText(getResources().getString(R.string.Photo));
        photoTab.setIcon(R.drawable.emoji_tab_photo_selector);
        this.tabLayout.addTab(photoTab);
        // The photo tab is selected before setupListeners attaches the tab listener, so this
        // selection does not fire onTabSelected.
        photoTab.select();

        TabLayout.Tab instagramTab= tabLayout.newTab() ;
        instagramTab.setText(getResources().getString(R.string.Instagram));
        instagramTab.setIcon(R.drawable.emoji_tab_instagram_selection);
        this.tabLayout.addTab(instagramTab);
    }


    private void setupListeners() {
        this.closeButton.setOnClickListener(this);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment searchFragment;
                // Only the first tab has a fragment; other tabs pass null
                if (tab.getPosition() != 0) {
                    searchFragment = null;
                } else {
                    GalleryActivity photosActivity = GalleryActivity.this;
                    photosActivity.titleView.setText(photosActivity.getResources().getString(R.string.Photo));
                    // Each time the photo tab is selected, the title is reset and a fresh fragment
                    // is created.
                    searchFragment = GalleryFragments.newInstance();
                }
                if (searchFragment != null) showFragment(searchFragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Shows the first fragment directly, because the photo tab was already selected before the
        // listener existed.
        Fragment searchFragment = GalleryFragments.newInstance() ;
        showFragment(searchFragment);
    }

    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Hide the navigation bar in immersive mode
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerContainer, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, bannerContainer,  Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        }
    }
    // replace removes whatever fragment is in simpleFrameLayout, so only one fragment lives there
    // at a time.
    public void showFragment(Fragment fragment) {
        FragmentTransaction manager =  getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.simpleFrameLayout, fragment);
        // 4097: fragment open transition
        manager.setTransition(4097);
        manager.commit();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a result of -1 for request 101 is forwarded. The picked Uri is copied into a new
        // intent, so only the data reaches this activity's caller.
        if (i2 == -1 && i == 101) {
            Intent intent2 = new Intent();
            intent2.setData(intent.getData());
            setResult(-1, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the album image list shared with GalleryAlbumActivity. finish is then called and
        // the exit animation is set.
        CropResultHolder.albumImages.clear();
        finish();
        overridePendingTransition(R.anim.emoji_left_in, R.anim.emoji_right_out);
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
            // The timestamp updates on every accepted click, whatever view was tapped. For
            // example, with clicks at 5000 ms and 5600 ms the second gives 600, which is less than
            // 1000, so it is ignored; a click at 6100 ms passes.
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() == R.id.iv_close) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.emoji_activity_gallery);
        // The instance is published only after the layout is inflated. The banner is requested
        // before initViews and setupListeners build the tabs.
        currentInstance = this;
        bannerContainer = findViewById(R.id.bannerUnit);
        checkAndShowAdWithRemote();
        hideView();
        initViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }
}
