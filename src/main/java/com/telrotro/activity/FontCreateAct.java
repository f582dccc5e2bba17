/*
 * Hub screen with four image buttons. Decorate and emoticon open DecorateReal and
 * EmoticonActivity, possibly after an interstitial, while the two Insta bio buttons open
 * InstaBioCreatorActivity tagged with 10 or 20. onCreate binds the views, queues the interstitial
 * unless is_remove_ads is set, shows the MoPub interstitial and banner, then attaches the
 * listeners. Pause, resume and destroy forward to BannerAds.
 */
package com.telrotro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.MoPubAds;
import com.telrotro.newFun.activity.DecorateReal;
import com.telrotro.newFun.activity.EmoticonActivity;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class FontCreateAct extends AppCompatActivity {
    ImageView decoration_btn;
    ImageView create_compose_btn;
    ImageView create_emoji_btn;
    ImageView create_insta_crl;
    private LayoutInflater layoutInflater;
    /**
     * Extra key under which the Insta bio listeners pass clickedActivityId, so the opened activity
     * can tell which button started it.
     */
    String activityIdentifier = "activity_identifier";
    int clickedActivityId;
    FrameLayout bannerUnit;

    /**
     * Must run after findId, because it attaches listeners to the views findId looks up.
     */
    private void click() {
        decoration_btn.setOnClickListener(new DecorateClickListener());
        create_compose_btn.setOnClickListener(new InstaBioComposeClickListener());
        create_emoji_btn.setOnClickListener(new EmoticonClickListener());
        create_insta_crl.setOnClickListener(new InstaBioInstaClickListener());
    }

    private void findId() {
        decoration_btn = findViewById(R.id.decoration_btn);
        create_compose_btn = findViewById(R.id.create_compose_btn);
        create_emoji_btn = findViewById(R.id.create_emoji_btn);
        create_insta_crl = findViewById(R.id.create_insta_crl);
        bannerUnit = findViewById(R.id.bannerUnit);
    }

    /**
     * An ad is tried only when Data.remoteConfig.e passes for
     * all_downlaod_click_interstitial_ad_enabled and the is_remove_ads preference is false. If the
     * ad is loaded, DecorateReal starts from adfinished after the ad. In the other branches it
     * starts at once.
     */
    private class DecorateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Data.remoteConfig.e(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(FontCreateAct.this, "is_remove_ads")){
                if (DownloadClickIntAdmobAdLoader.isAdLoaded(FontCreateAct.this,Data.remoteConfig.e(Data.is_insideAct_admob_enabled)))
                {
                    DownloadClickIntAdmobAdLoader.showAd(FontCreateAct.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        @Override
                        public void adfinished() {
                            // Reloading before navigating readies the next interstitial for a
                            // later click.
                            DownloadClickIntAdmobAdLoader.loadAd(FontCreateAct.this,Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                            startActivity(new Intent(FontCreateAct.this, DecorateReal.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }else {
                    startActivity(new Intent(FontCreateAct.this, DecorateReal.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }else {

                startActivity(new Intent(FontCreateAct.this, DecorateReal.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }
    }

    /**
     * Both Insta bio buttons open the same activity; only the identifier differs, 10 here and 20
     * in InstaBioInstaClickListener.
     */
    private class InstaBioComposeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FontCreateAct.this, InstaBioCreatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clickedActivityId = 10;
            intent.putExtra(activityIdentifier, clickedActivityId);
            startActivity(intent);
        }
    }

    private class InstaBioInstaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FontCreateAct.this, InstaBioCreatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clickedActivityId = 20;
            intent.putExtra(activityIdentifier, clickedActivityId);
            startActivity(intent);
        }
    }

    /**
     * Uses the same interstitial gate as DecorateClickListener, leading to EmoticonActivity
     * instead.
     */
    private class EmoticonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Data.remoteConfig.e(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(FontCreateAct.this, "is_remove_ads")){
                if (DownloadClickIntAdmobAdLoader.isAdLoaded(FontCreateAct.this,Data.remoteConfig.e(Data.is_insideAct_admob_enabled)))
                {
                    DownloadClickIntAdmobAdLoader.showAd(FontCreateAct.this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        @Override
                        public void adfinished() {
                            DownloadClickIntAdmobAdLoader.loadAd(FontCreateAct.this,Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                            startActivity(new Intent(FontCreateAct.this, EmoticonActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }else {
                    startActivity(new Intent(FontCreateAct.this, EmoticonActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }else {

                startActivity(new Intent(FontCreateAct.this, EmoticonActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }
    }

    public void checkAndShowAdWithRemote() {
        String nativeAddUnitPlay = getString(R.string.admob_native_play);
        View master = LayoutInflater.from(this).inflate(R.layout.admob_native1, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findId, or its findViewById calls would return null.
        setContentView(R.layout.activity_font_create);
        layoutInflater = LayoutInflater.from(this);
        findId();
        checkAndShowAdWithRemote();
        // Users who removed ads get no interstitial queued; the click listeners check the same
        // preference before trying to show one.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            DownloadClickIntAdmobAdLoader.loadAd(this,Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }

        MoPubAds.showMopubInterstitial();
        MoPubAds.loadBannerAd(this, (MoPubView) findViewById(R.id.adviewMopUb));

        click();
    }


    @Override
    protected void onDestroy() {
        // Any exception from ad teardown is swallowed so that super.onDestroy still runs.
        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } catch (Exception e) {
        }
        super.onDestroy();


    }

    @Override
    protected void onPause() {
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onPause();
    }


    @Override
    public void onResume() {
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onResume();
    }
}
