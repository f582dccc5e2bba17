/*
 * Creates a banner AdView for the given ad unit and requests one ad, reporting success or failure
 * through AdCallback. The view is local and is not added to any layout here, so only the callback
 * learns the outcome.
 */
package com.telrotro.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Requests a banner of an ad unit and tells the callback how it went.
 */
public class BannerAdLoader {
    public interface AdCallback {
        void adLoaded();

        void adFaildToLoad();
    }

    public static void loadAd(Activity activity, String adUnitId, final AdCallback callback) {
        AdView view = new AdView(activity);
        view.setAdSize(AdSize.g);
        view.setAdUnitId(adUnitId);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.adLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped; the callback only hears that loading failed.
                callback.adFaildToLoad();
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }
}
