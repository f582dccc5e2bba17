/*
 * Shows a settings menu of icon rows, each opening another screen, the store listing or a share
 * chooser. onCreate binds the views, attaches the row listeners, starts a purchase client for one
 * product id, may hide the navigation bar, sets the icons and requests a native ad unless ads were
 * removed. The purchase client hands product details back through skuDetailsResult into the static
 * list, and the remove-ads row reads that list when it opens RemoveAdsActivity. Six of the row
 * listeners share the mLastClickTime field, so a tap on any of them briefly blocks taps on the
 * others.
 */
package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.billing.BillingClient;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.view.SettingTemplateView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiySettingActivity extends AppCompatActivity implements DonateClient.DonateClientListener {
    LinearLayout layoutad, layoutbackground, layoutaboutus, layoutshareapp, layoutrateus, layoutpreference, layoutfont, layoutnoAd, loaderContainer, layoudonate, layouremovead, layoutsound, layoutyping;
    AppCompatImageView ic_setting_rate, BackButton, ic_setting_diy, ic_setting_share, ic_setting_sound, ic_setting_typing, ic_setting_donate, ic_setting_remove_ad, ic_setting_preference, ic_setting_font, ic_setting_about;
    MaterialRippleLayout back_rel_layout;
    ImageView ic_noAd;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on a debounced row. It starts at 0,
     * so the first tap passes once more than 700 ms have passed since boot.
     */
    private long mLastClickTime = 0;
    FrameLayout nativeUnit;
    SettingTemplateView admob_native_template;
    private RelativeLayout adView1;
    /**
     * Static, so each new instance's initappPurchase replaces the client held here.
     */
    public static DonateClient donateClient;
    /**
     * The single product id passed to DonateClient as a one-element list.
     */
    String skuList = "purchase_app_key";
    /**
     * Static and shared across instances. It holds the last non-null details list given to
     * skuDetailsResult, and the remove-ads row reads it at index 0.
     */
    public static List<com.telrotro.billing.SkuDetails> list = new ArrayList<>();

    public DiySettingActivity() {
    }

    /**
     * Must run right after setContentView and before setAllClick, loadIcon and the ad callback,
     * because all of them dereference these fields.
     */
    private void allFindViewbyId() {
        ic_setting_diy = findViewById(R.id.ic_setting_diy);
        ic_setting_preference = findViewById(R.id.ic_setting_preference);
        ic_setting_font = findViewById(R.id.ic_setting_font);
        ic_setting_about = findViewById(R.id.ic_setting_about);
        layoutsound = findViewById(R.id.layoutsound);
        layoutyping = findViewById(R.id.layoutyping);
        layoudonate = findViewById(R.id.layoudonate);
        layouremovead = findViewById(R.id.layouremovead);
        ic_setting_sound = findViewById(R.id.ic_setting_sound);
        ic_setting_typing = findViewById(R.id.ic_setting_typing);
        ic_setting_remove_ad = findViewById(R.id.ic_setting_remove_ad);
        ic_noAd = findViewById(R.id.ic_noAd);
        ic_setting_share = findViewById(R.id.ic_setting_share);
        ic_setting_rate = findViewById(R.id.ic_setting_rate);
        layoutbackground = findViewById(R.id.layoutbackground);
        layoutaboutus = findViewById(R.id.layoutaboutus);
        layoutshareapp = findViewById(R.id.layoutshareapp);
        layoutrateus = findViewById(R.id.layoutrateus);
        layoutpreference = findViewById(R.id.layoutpreference);
        layoutfont = findViewById(R.id.layoutfont);
        layoutnoAd = findViewById(R.id.layoutnoAd);
        BackButton = findViewById(R.id.BackButton);
        back_rel_layout = findViewById(R.id.back_rel_layout);
        admob_native_template = findViewById(R.id.admob_native_template);
        layoutad = findViewById(R.id.layoutad);
        nativeUnit = findViewById(R.id.nativeUnit);
        loaderContainer = findViewById(R.id.admob_ad_loader_layout);
    }

    private void hideView() {
        // The navigation bar is hidden only when the remote config check on
        // hide_navigation_view_enabled passes. Otherwise the system bars stay as they are.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        Window w = getWindow();
        // With sticky immersive mode, a swipe shows the bar for a moment and it then hides again
        // without any app code.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initappPurchase() {
        // Requests details for the one product id, with this activity as the listener, so results
        // arrive later through skuDetailsResult.
        donateClient = new DonateClient(this, this, Collections.singletonList(skuList));
        donateClient.setupPurchase();
    }

    @Override
    public void markPurchased() {
    }

    @Override
    public void skuDetailsResult(List<com.telrotro.billing.SkuDetails> PurchaseList, BillingClient pUnitBillingClient) {
        // A null result keeps the earlier list, so details from a previous successful query stay
        // available to the remove-ads row.
        if (PurchaseList != null) {
            list = PurchaseList;
        }
    }

    private void loadIcon() {
        ic_setting_diy.setImageResource(R.drawable.iv_custom_theme);
        ic_setting_font.setImageResource(R.drawable.iv_font);
        ic_setting_preference.setImageResource(R.drawable.iv_prefrence);
        ic_setting_about.setImageResource(R.drawable.ic_setting_about);
        ic_setting_share.setImageResource(R.drawable.ic_setting_share);
        ic_setting_rate.setImageResource(R.drawable.ic_setting_rate);
        ic_setting_sound.setImageResource(R.drawable.ic_setting_sound);
        ic_setting_typing.setImageResource(R.drawable.ic_setting_typing);
        ic_setting_remove_ad.setImageResource(R.drawable.ic_setting_ads);
    }

    public void checkAndShowAdWithRemote() {

        // The native ad is requested only while the "is_remove_ads" preference is false. Otherwise
        // nothing is loaded and the template keeps its layout visibility.
        if (PreferenceManager.getBooleanData(this, "is_remove_ads") == false) {
            BigNativeAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new BigNativeAdLoader.adCallback() {
                @Override
                public void adFaildToLoad() {
                    try {
                        // Hides the template so that no empty ad space stays on screen when
                        // loading fails.
                        admob_native_template.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void adLoaded() {
                    // The ad is shown only if the loader reports it ready, checked with the same
                    // remote flag that was used to load it.
                    if (BigNativeAdLoader.isreadytoshow(Data.remoteConfig.e(Data.is_setlist_admob_enabled))) {

                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setting);
        // Order matters here: views are bound before listeners, icons and the ad use them, and the
        // purchase query starts before any tap can read list.
        allFindViewbyId();
        setAllClick();
        initappPurchase();
        hideView();
        loadIcon();
        checkAndShowAdWithRemote();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setAllClick() {
        // The back icon and its ripple wrapper both just finish the activity.
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back_rel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutbackground.setOnClickListener(new BackgroundClickListener());
        layoutaboutus.setOnClickListener(new AboutUsClickListener());
        layoutshareapp.setOnClickListener(new ShareAppClickListener());
        layoutrateus.setOnClickListener(new RateUsClickListener());
        layoutpreference.setOnClickListener(new PreferenceClickListener());
        layoutfont.setOnClickListener(new FontClickListener());
        layoutsound.setOnClickListener(new SoundClickListener());
        layoutyping.setOnClickListener(new TypingClickListener());
        layouremovead.setOnClickListener(new RemoveAdsClickListener());
    }

    /**
     * Not debounced, so repeated quick taps can open the remove-ads screen more than once.
     */
    private class RemoveAdsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DiySettingActivity.this, RemoveAdsActivity.class);
            try {
                // Until product details arrive, list is empty and get(0) throws. The catch then
                // puts a fixed fallback string under "price", and "from" gets the same value on
                // both paths.
                intent.putExtra("price", list.get(0).a());
                intent.putExtra("from", "setting_activity");
            } catch (Exception e) {
                intent.putExtra("price", "$100.00");
                intent.putExtra("from", "setting_activity");
            }
            startActivity(intent);
        }
    }

    /**
     * Not debounced; it opens the typing screen on every tap.
     */
    private class TypingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DiySettingActivity.this, DiyTypinActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Not debounced; it opens the sound settings screen on every tap.
     */
    private class SoundClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(DiySettingActivity.this, DiySoundActivity.class);
            startActivity(intent);
        }
    }

    private class FontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Debounce example: if the last accepted tap was at 10,000 ms, a tap at 10,500 ms is
            // ignored (500 < 700). A tap at 10,800 ms opens the font list and becomes the new
            // mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(DiySettingActivity.this, FontListActivity.class);
                startActivity(intent);
            }
        }
    }

    private class PreferenceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Same 700 ms check on the shared timestamp, so a recent tap on the font or about row
            // also blocks this one.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(DiySettingActivity.this, PreferenceActivity.class);
                startActivity(intent);
            }
        }
    }

    private class RateUsClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                mLastClickTime = SystemClock.elapsedRealtime();
                // Opens this package's listing through the market scheme. The flags launch it as
                // its own document task and keep it out of the history stack.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, this falls back to the web listing
                    // for the same package id.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }

        }
    }

    private class ShareAppClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                mLastClickTime = SystemClock.elapsedRealtime();
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    // The text is the localized share_text, then a blank line, then the store web
                    // link built from this package name.
                    intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // createChooser returns a new Intent that always shows the app picker, so the
                    // NEW_TASK flag has to be set again on it.
                    intent = Intent.createChooser(intent, "Share via");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e2) {
                }

            }

        }
    }

    private class AboutUsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The same shared 700 ms debounce applies before the about screen opens.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(DiySettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }

        }
    }

    private class BackgroundClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700){
                return;
            }else {
                // The timestamp is updated inside the try, so it is recorded before the launch is
                // attempted, even if the launch fails.
                try {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(DiySettingActivity.this, DiyActivity.class);
                    // Both extras are passed as false under these exact keys.
                    intent.putExtra("fromDiyList", false);
                    intent.putExtra("thmeEdit", false);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

        }
    }
}
