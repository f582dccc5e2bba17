package com.telrotro.prefixAd;

import android.app.Activity;
import android.content.Context;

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
    public static UnifiedNativeAd AdmobNativeAd;
    private static adCallback mcallback;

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
        mcallback = callback;
        if (AdmobNativeAd != null) {
            callback.adLoaded();
            return;
        }
        request(activity.getApplicationContext(), activity.getString(R.string.admob_native_play), true);
    }

    private static void request(final Context context, String adUnitId, final boolean primary) {
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        AdmobNativeAd = unifiedNativeAd;
                        if (mcallback != null) {
                            mcallback.adLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (primary) {
                            request(context, context.getString(R.string.back_admob_native), false);
                        } else if (mcallback != null) {
                            mcallback.adFaildToLoad();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }
}
