/*
 * Shows a banner ad in the activity's admob_banner container through one shared static AdView that
 * the pause, resume and destroy helpers act on. A load attaches a new AdView to that container,
 * requests an ad and makes both visible on success. On failure both are hidden, and a second load
 * with the backup ad unit replaces the view in the same container; if that also fails, they stay
 * hidden and no further load starts. Each helper that takes an isAdmob flag does nothing when the
 * flag is false.
 */
package com.telrotro.prefixAd;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class BannerAds {

    /**
     * Null until the first load; each load replaces it, so the helpers act on the most recently
     * created banner.
     */
    public static AdView mAdView;

    /**
     * Does nothing unless isAdmob is true and a banner has been created, so it may be called
     * before any load.
     */
    public static void destroyAd(boolean isAdmob) {
        if (isAdmob) {
            if (mAdView != null) {
                mAdView.a();
            }
        }
    }

    public static void destroyFbAd() {
    }

    /**
     * Looks the container up by id in ctx and hides it, so the banner space collapses.
     */
    public static void hideLay(Activity ctx, FrameLayout frameLayout, boolean isAdmob) {
        if (isAdmob) {
            ((FrameLayout) ctx.findViewById(R.id.admob_banner)).setVisibility(GONE);
        }
    }

    public static void resumeAd(boolean isAdmob) {
        if (isAdmob) {
            if (mAdView != null) {
                mAdView.d();
            }
        }
    }

    public static void pauseAd(boolean isAdmob) {

        if (isAdmob) {
            if (mAdView != null) {
                mAdView.c();
            }
        }
    }


    public static void loadAdmob_BannerADs(Activity ctx, FrameLayout frameLayout, boolean isAdmob) {
        Log.w("msg", "Load Admob Banner");

        mAdView = new AdView(ctx);
        mAdView.setAdSize(AdSize.g);

        String id = ctx.getString(R.string.admob_banner_play);
        mAdView.setAdUnitId(id);
        FrameLayout frameLayoutAdView = ctx.findViewById(R.id.admob_banner);
        frameLayoutAdView.addView(mAdView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Both the container and the view are set visible because a failed load hides
                // both.
                frameLayoutAdView.setVisibility(VISIBLE);
                mAdView.setVisibility(VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Hidden before the backup load, which replaces this AdView in the same container.
                mAdView.setVisibility(GONE);
                frameLayoutAdView.setVisibility(GONE);
                Log.w("msg", "admob : BannerADs onAdFailedToLoad  B  " + i);
                // Fall back to the backup banner ad unit.
                loadAdmob_BannerADsReLoad(ctx);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        Log.w("msg", "Load fb Banner");
    }

    /**
     * Removes the current banner from its parent and calls a() on it before adding the new one, so
     * the container holds one banner view.
     */
    public static void loadAdmob_BannerADsReLoad(Activity ctx) {
        Log.w("msg", "admob : BannerADsReLoad B ");
        if (mAdView != null) {
            if (mAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            mAdView.a();
        }
        mAdView = new AdView(ctx);
        mAdView.setAdSize(AdSize.g);

        String bannerId = ctx.getString(R.string.back_admob_banner);
        mAdView.setAdUnitId(bannerId);
        FrameLayout frameLayout = ctx.findViewById(R.id.admob_banner);
        frameLayout.addView(mAdView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                frameLayout.setVisibility(VISIBLE);
                mAdView.setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failure here ends the chain: no further ad unit is tried, so at most two loads
                // follow one call to loadAdmob_BannerADs.
                Log.w("msg", "admob : BannerADsReLoad B " + i);
                mAdView.setVisibility(GONE);
                frameLayout.setVisibility(GONE);


            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
