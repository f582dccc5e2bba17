package com.telrotro.prefixAd;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telrotro.nativead.SmallNativeAdLoader;

/**
 * Receives the small native ad (requested by nativead.SmallNativeAdLoader) and keeps it, shared
 * app-wide, with its loaded flag.
 */
public class SmallNativeAdListner implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public static boolean isAdmobNativeAdLoaded;
    public static UnifiedNativeAd AdmobNativeAd;
    private final SmallNativeAdLoader.AdCallback callback;

    public SmallNativeAdListner(SmallNativeAdLoader.AdCallback callback) {
        this.callback = callback;
    }

    /**
     * True only with the online switch on and an ad kept.
     */
    public static boolean isreadytoshow(boolean onlineConfigUse) {
        return onlineConfigUse && isAdmobNativeAdLoaded && AdmobNativeAd != null;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdmobNativeAd = unifiedNativeAd;
        isAdmobNativeAdLoaded = true;
        if (callback != null) {
            callback.adLoaded();
        }
    }
}
