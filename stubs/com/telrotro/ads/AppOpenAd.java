package com.telrotro.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (renamed copy the app imports): a load
 * completes on the main looper with a plain ad; show() reports the ad shown, then dismissed on the
 * main looper; nothing is fetched or drawn.
 */
public class AppOpenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdCallback callback) {
        MAIN.post(() -> callback.onAppOpenAdLoaded(new AppOpenAd()));
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        callback.onAdShowedFullScreenContent();
        MAIN.post(callback::onAdDismissedFullScreenContent);
    }

    public abstract static class AppOpenAdCallback {

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
