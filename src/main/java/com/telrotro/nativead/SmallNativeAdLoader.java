/*
 * Loads a small native ad with a single fallback step. loadAd switches to the application context
 * and requests the primary unit. On failure, request calls itself once with the backup unit and
 * primary set to false. Only a failure of that second request reaches callback.adFaildToLoad.
 */
package com.telrotro.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.telrotro.prefixAd.MediationHelper;
import com.telrotro.prefixAd.SmallNativeAdListner;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Requests the small native ad (primary unit, then the backup unit once) into
 * prefixAd.SmallNativeAdListner, which keeps it app-wide. Nothing happens with the online switch off.
 */
public class SmallNativeAdLoader {

    public interface AdCallback {
        void adLoaded();

        void adFaildToLoad();
    }

    public static void loadAd(Context context, boolean onlineConfigUse, AdCallback callback) {
        if (onlineConfigUse) {
            // The request and the retry closure capture the application context rather than the
            // caller's.
            Context app = context.getApplicationContext();
            request(app, app.getString(R.string.admob_native_play), true, callback);
        }
    }

    private static void request(final Context context, String adUnitId, final boolean primary, final AdCallback callback) {
        // Success is handled by SmallNativeAdListner, which receives the callback; the AdListener
        // here covers failure only.
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new SmallNativeAdListner(callback))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Each failure clears the app-wide loaded flag before any retry or
                        // callback.
                        SmallNativeAdListner.isAdmobNativeAdLoaded = false;
                        // The retry passes primary as false, so the chain stops after two
                        // requests.
                        if (primary) {
                            request(context, context.getString(R.string.back_admob_native), false, callback);
                        } else if (callback != null) {
                            callback.adFaildToLoad();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }
}
