/*
 * Builds an AdLoader for the given ad unit, asks for one unified native ad, and forwards the
 * outcome to the caller's AdListener.
 */
package com.telrotro.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Requests one native ad of an ad unit and tells the listener how it went.
 */
public class NativeAdLoader {
    public interface AdListener {
        void adFaildToLoad();

        void adLoaded();
    }

    public static void loadNativeAd(Activity activity, String adUnitId, final AdListener listener) {
        new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The loaded ad is not passed on; the listener only learns that one
                        // arrived.
                        listener.adLoaded();
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The failure's error code is logged under the tag "msg" and then reduced
                        // to a plain failure call.
                        Log.w("msg", "NativeAdLoader failed " + errorCode);
                        listener.adFaildToLoad();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
