/*
 * Shows a swipeable ViewPager of saved images whose paths come in the "images" intent extra,
 * starting at "position", with a page counter, a favourite toggle, and share and delete buttons.
 * Every page change runs displayMetaInfo, which sets currentImage and isFavorite, and every button
 * then acts on that current path. Deleting removes the file and its favourite entry, rebuilds the
 * adapter and moves to a neighbouring page, or leaves the screen when no pages remain.
 * Unfavouriting and one share button may first show an interstitial ad when remote config allows
 * and ads are not removed; the action runs only after the ad closes. onCreate points activity and
 * hostActivity at this screen for the dialogs, store and share calls.
 */
package com.dalnevan.keyboard.in.keyboard.my_creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.storage.FavoritesStore;
import com.telrotro.storage.FileDeleter;
import com.telrotro.b5.ShareHelper;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.view.CustomTextViewSubTitle;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class EmojiPreviewActivity extends BaseActivity implements View.OnClickListener {

    public String logTag = EmojiPreviewActivity.class.getSimpleName();
    /**
     * Replaced in initData by the intent's list and handed to the adapter. confirmDelete removes
     * entries from this same list, so pager positions and list indexes stay aligned.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ViewPager viewPager;
    public MyCreationPagerAdapter pagerAdapter;
    /**
     * True when the screen was opened from favourites ("isFromFav"); in that case the delete
     * button is hidden.
     */
    public boolean fromFavorites = false;
    public ImageView backButton, favButton, shareImageButton;
    public ImageView facebookShareButton, instagramShareButton, emailShareButton, whatsappShareButton;
    public CustomTextViewSubTitle countLabel;
    /**
     * Path of the page on screen, set by displayMetaInfo. Every share, favourite and delete action
     * uses it.
     */
    public String currentImage;
    /**
     * Whether currentImage was in favourites when its page was last shown; it is also set to true
     * on adding.
     */
    public boolean isFavorite;
    public FavoritesStore favorites;
    public ImageView deleteButton;
    /**
     * Set to this in onCreate and used by the ShareHelper calls.
     */
    public Activity activity;

    FrameLayout bannerLayout;

    /**
     * Only page selection matters here: a selected page updates currentImage, the favourite state
     * and the counter.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
        }
    };

    /**
     * Returns true when the package manager finds the package, and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String str) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Hides the navigation bar in immersive mode, but only when the remote config flag is on.
     */
    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void setupExtras() {

    }

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. One value serves all
     * buttons, so a tap on any of them blocks the others for a second.
     */
    public long lastClickTime = 0;


    /**
     * Makes this activity the listener for every action button, and onClick tells them apart by
     * view id. The buttons must already be assigned by findViews.
     */
    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);
        facebookShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        emailShareButton.setOnClickListener(this);
        whatsappShareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Loads the banner into bannerLayout unless the "is_remove_ads" preference is true, in which
     * case the layout is hidden instead.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(EmojiPreviewActivity.this, "is_remove_ads"))
            BannerAds.loadAdmob_BannerADs(EmojiPreviewActivity.this, bannerLayout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        else
            BannerAds.hideLay(EmojiPreviewActivity.this, bannerLayout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    /**
     * Assigns the buttons, pager and counter label that setListeners, initData and displayMetaInfo
     * use, so it must run before them.
     */
    @Override
    public void findViews() {
        RelativeLayout toolbarLayout = findViewById(R.id.relative_toolbar);

        backButton = findViewById(R.id.iv_back);
        deleteButton = findViewById(R.id.iv_delete);
        favButton = findViewById(R.id.iv_fav);
        ProgressBar mProgress = findViewById(R.id.progressBar);
        LinearLayout shareLayout = findViewById(R.id.linear_share);
        facebookShareButton = findViewById(R.id.iv_facebook_share);
        instagramShareButton = findViewById(R.id.iv_instagram_share);
        emailShareButton = findViewById(R.id.iv_email_share);
        whatsappShareButton = findViewById(R.id.iv_whatsup_share);
        shareImageButton = findViewById(R.id.iv_share_image);
        viewPager = findViewById(R.id.viewpager);
        countLabel = findViewById(R.id.lbl_count);
    }

    /**
     * Asks before deleting the current image. On yes, the favourite entry is dropped first so the
     * store keeps no path to a deleted file. The file is then deleted, and its path is removed
     * from imagePaths at the pager's current index.
     */
    public void confirmDelete() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity);
        builder.setMessage("Are you sure want to delete this emoji?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (isFavorite) {
                    if (favorites.isFavorite(currentImage)) {
                        favorites.remove(currentImage);
                    }
                }
                FileDeleter.deleteFile(hostActivity, currentImage);
                if (!imagePaths.isEmpty()) {
                    int position = viewPager.getCurrentItem();
                    imagePaths.remove(position);
                    // A fresh adapter is set because the list shrank. setAdapter returns the pager
                    // to its first page, so the wanted page is set again below.
                    pagerAdapter = new MyCreationPagerAdapter(hostActivity, imagePaths);
                    viewPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    if (!imagePaths.isEmpty()) {
                        // Keeps the position in range. Example: with 3 images, deleting index 2
                        // leaves size 2, so position 2 becomes 1, the new last page. Deleting
                        // index 0 keeps 0, which now shows the former second image.
                        if (position == imagePaths.size()) {
                            position = position - 1;
                        }
                        setCurrentPage(position);
                        return;
                    }
                    // The list is now empty, so the screen is left by the same path as the back
                    // button.
                    onBackPressed();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks before removing the current image from favourites. The dialog stays open until the
     * removal actually runs.
     */
    public void confirmUnfavourite() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity);
        builder.setMessage("Are you sure want to unfavourite it?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // With interstitials enabled by remote config and ads not removed, a loaded ad is
                // shown first and the removal waits until it closes. Otherwise the removal runs at
                // once.
                if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(hostActivity, "is_remove_ads")) {
                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {

                        DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                            @Override
                            public void adfinished() {

                                // Starts loading the next interstitial so that a later action can
                                // show one.
                                DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                                dialogInterface.dismiss();
                                favorites.remove(currentImage);
                                favButton.setSelected(false);

                            }
                        });

                    } else {
                        dialogInterface.dismiss();
                        favorites.remove(currentImage);
                        favButton.setSelected(false);
                    }
                } else {
                    dialogInterface.dismiss();
                    favorites.remove(currentImage);
                    favButton.setSelected(false);
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Reads the path at position and its favourite state, and writes the counter one-based; for
     * example, position 0 of 5 images shows "1 of 5". Any exception, such as an out-of-range
     * position or a null list, is caught. The screen is left only when the list is non-null and
     * empty.
     */
    public void displayMetaInfo(int position) {
        FileUtils.logValue("displayMetaInfo: ", position, logTag);
        try {
            currentImage = imagePaths.get(position);
            isFavorite = favorites.isFavorite(currentImage);
            countLabel.setText((position + 1) + " of " + imagePaths.size());
            favButton.setSelected(isFavorite);
        } catch (Exception unused) {
            if (this.imagePaths != null && this.imagePaths.isEmpty()) {
                onBackPressed();
            }
        }
    }

    /**
     * Jumps without animation, then calls displayMetaInfo itself. The pager fires onPageSelected
     * only when the page actually changes, not for the page already shown, as at position 0 right
     * after setAdapter.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position, false);

        displayMetaInfo(position);
    }

    /**
     * Index of the first page to show; the intent's "position" extra overrides it, and it is 0
     * otherwise.
     */
    public int startPosition = 0;

    /**
     * Reads the extras, using the current field values as defaults, builds the adapter over the
     * intent's list and shows the start page. It uses viewPager and deleteButton, so findViews
     * must have run first. A missing "images" extra leaves imagePaths null.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void initData() {

        Log.i("Event_Log", logTag);

        favorites = new FavoritesStore(hostActivity);
        fromFavorites = getIntent().getBooleanExtra("isFromFav", fromFavorites);
        imagePaths = getIntent().getStringArrayListExtra("images");
        startPosition = getIntent().getIntExtra("position", startPosition);
        pagerAdapter = new MyCreationPagerAdapter(hostActivity, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        setCurrentPage(startPosition);
        // Deleting is offered only when the screen was not opened from favourites.
        deleteButton.setVisibility(fromFavorites ? View.GONE : View.VISIBLE);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {

        // When this screen is alone in its task, back opens Nav_ZenneZaActivity in a fresh task
        // instead of closing the app. CLEAR_TASK takes effect only together with NEW_TASK.
        if (isTaskRoot()) {
            Intent intent = new Intent(hostActivity, Nav_ZenneZaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            // Called right after finish so the slide animation replaces the default transition.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted taps move the stored time. Example: taps at 2000 ms and 2900 ms are 900
        // apart, so the second is ignored; a tap at 3050 ms is 1050 after 2000 and runs.
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_delete:
                confirmDelete();
                return;
            case R.id.iv_email_share:
                ShareHelper.shareByEmail(activity, currentImage);
                return;
            case R.id.iv_facebook_share:
                ShareHelper.shareToApp(activity, currentImage, ShareHelper.FACEBOOK);
                return;
            case R.id.iv_fav:
                // Adding happens at once, with no confirmation; removing goes through
                // confirmUnfavourite.
                if (!favorites.isFavorite(currentImage)) {
                    favorites.add(currentImage);
                    isFavorite = true;
                    favButton.setSelected(true);
                    return;
                }
                confirmUnfavourite();
                return;
            case R.id.iv_instagram_share:
                ShareHelper.shareToApp(activity, currentImage, ShareHelper.INSTAGRAM);
                return;
            case R.id.iv_share_image:
                ShareHelper.shareImage(activity, currentImage);
                return;
            case R.id.iv_whatsup_share:
                // When the messaging app's package is not installed, a toast is shown and its
                // store page is opened instead of sharing.
                if (!appInstalledOrNot("com.whatsapp")) {
                    Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                    // The store screen opens as a separate document task, and with NO_HISTORY it
                    // is not kept on the back stack once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
                        return;
                    }
                }

                // Uses the same gating as confirmUnfavourite: a loaded interstitial is shown first
                // and the share runs when it closes. Otherwise the share runs at once.
                if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable) && !PreferenceManager
                        .getBooleanData(hostActivity, "is_remove_ads")) {

                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {

                        DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                            @Override
                            public void adfinished() {

                                DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                                ShareHelper.shareToApp(activity, currentImage, ShareHelper.WHATSAPP);

                            }
                        });

                    } else {
                        ShareHelper.shareToApp(activity, currentImage, ShareHelper.WHATSAPP);
                    }
                } else {
                    ShareHelper.shareToApp(activity, currentImage, ShareHelper.WHATSAPP);
                }
                return;
            default:
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_activity_emoji_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both references point to this screen. hostActivity is used by the dialogs, the
        // favourites store and the ad loader; activity is used by ShareHelper.
        activity = this;
        hostActivity = this;

        // Found before checkAndShowAdWithRemote, which needs this container.
        bannerLayout = findViewById(R.id.bannerUnit);

        checkAndShowAdWithRemote();

        hideView();

        // Starts loading the interstitial now, so isAdLoaded can be true by the time the user
        // unfavourites or shares.
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

    }

    @Override
    protected void onDestroy() {
        // Ad teardown runs before super.onDestroy.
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
     * Overrides BaseActivity's getActivity by returning this screen itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


}
