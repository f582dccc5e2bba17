package com.telrotro.v5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.telrotro.ads.AppOpenAd;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd under one-letter names; hands on to the
 * com.telrotro.ads.AppOpenAd stand-in.
 */
public class a {
    private final AppOpenAd ad;

    private a(AppOpenAd ad) {
        this.ad = ad;
    }

    /**
     * load
     */
    public static void a(Context context, String adUnitId, AdRequest request, int orientation, a_2 callback) {
        AppOpenAd.load(context, adUnitId, request, orientation, new AppOpenAd.AppOpenAdCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd loaded) {
                callback.onAppOpenAdLoaded(new a(loaded));
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                callback.onAppOpenAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * show
     */
    public void b(Activity activity, FullScreenContentCallback callback) {
        ad.show(activity, callback);
    }

    /**
     * The load callback.
     */
    public abstract static class a_2 {

        public void onAppOpenAdLoaded(a ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
