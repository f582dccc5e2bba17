/*
 * Keeps one native ad in a static field for the whole process and hands it to whichever list asks.
 * A request tries the primary unit and, if that fails, the backup unit; only the backup's failure
 * reaches the caller. The pending callback and its activity are cleared once a result arrives. The
 * result is dropped when that activity is finishing or destroyed.
 */
package com.telrotro.prefixAd;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The native ad of the "my themes" list, shared by all its ad rows. loadAd reuses the ad already
 * kept (the callback hears adLoaded at once), otherwise requests one from the primary unit, then
 * once from the backup unit; only the callback registered last is told the result.
 */
public class ThemelistNativeAdLoader {
    /**
     * Public and kept after a load; later loadAd calls serve it again instead of requesting.
     */
    public static UnifiedNativeAd AdmobNativeAd;
    private static adCallback mcallback;
    /**
     * Held weakly, so a pending request does not keep a closed screen's activity reachable.
     */
    private static WeakReference<Activity> mactivity;

    public interface adCallback {
        void adLoaded();

        void adFaildToLoad();
    }

    public static boolean isreadytoshow(boolean onlineConfigUse) {
        return onlineConfigUse && AdmobNativeAd != null;
    }

    public static void loadAd(Activity activity, boolean onlineConfigUse, adCallback callback) {
        if (!onlineConfigUse) {
            return;
        }
        // A kept ad answers at once without touching the pending callback of a request still
        // running.
        if (AdmobNativeAd != null) {
            callback.adLoaded();
            return;
        }
        // Replaces any earlier pending callback: when two lists call loadAd before a result, only
        // the later one hears it, though both start a request.
        mcallback = callback;
        mactivity = new WeakReference<>(activity);
        request(activity.getApplicationContext(), activity.getString(R.string.admob_native_play), true);
    }

    private static void request(final Context context, String adUnitId, final boolean primary) {
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        AdmobNativeAd = unifiedNativeAd;
                        adCallback callback = takeCallback();
                        if (callback != null) {
                            callback.adLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A primary failure retries once on the backup unit, with primary false so
                        // a second failure ends the chain and reports.
                        if (primary) {
                            request(context, context.getString(R.string.back_admob_native), false);
                        } else {
                            adCallback callback = takeCallback();
                            if (callback != null) {
                                callback.adFaildToLoad();
                            }
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    /**
     * Reads and clears the callback and activity together, so each result reaches a callback at
     * most once.
     */
    private static adCallback takeCallback() {
        adCallback callback = mcallback;
        Activity activity = mactivity != null ? mactivity.get() : null;
        mcallback = null;
        mactivity = null;
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return null;
        }
        return callback;
    }
}
