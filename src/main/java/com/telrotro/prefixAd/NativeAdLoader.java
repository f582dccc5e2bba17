/*
 * Instance-based counterpart of the static loader: each object keeps its own callback, loaded flag
 * and ad. loadAd stores the callback and starts a request on the primary unit. A primary failure
 * tries the backup unit once, and a backup failure calls adFaildToLoad. On success from either
 * unit the new ad replaces the old one and adLoaded fires.
 */
package com.telrotro.prefixAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class NativeAdLoader {
    public adCallback mcallback;
    public boolean isAdmobNativeAdLoaded = false;
    public UnifiedNativeAd AdmobNativeAd = null;

    public boolean isreadytoshow(boolean enablereload) {
        return enablereload && isAdmobNativeAdLoaded && AdmobNativeAd != null;
    }


    public interface adCallback {

        void adLoaded();

        void adFaildToLoad();
    }

    /**
     * Unlike the static loader, a cached ad gives no shortcut: every enabled call issues a new
     * request.
     */
    public void loadAd(final Context context, boolean enablereload, adCallback adCallback) {
        if (enablereload) {
            mcallback = adCallback;
            loadNativeAds(context);
        }
    }

    public void loadNativeAds(final Context context) {
        String id = context.getString(R.string.admob_native_play);
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.w("msg", "onUnifiedNativeAdLoaded game");
                isAdmobNativeAdLoaded = true;
                // When a load replaces a different cached ad, a() is called on the old one first.
                // The same object is left alone, so it is not passed to a() and then kept.
                if (AdmobNativeAd != null && AdmobNativeAd != nativeAd) {
                    AdmobNativeAd.a();
                }
                AdmobNativeAd = nativeAd;
                // mcallback must already be set, which loadAd does before loading. Calling
                // loadNativeAds or reloadAds on an object that never ran loadAd throws here when
                // the ad arrives.
                mcallback.adLoaded();
            }

        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "admob : NativeADs Adloaded Color game " + errorCode);
                isAdmobNativeAdLoaded = false;
                // fall back to the backup ad unit
                loadNativeAdsReLoad(context);
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .a();
        builder.withNativeAdOptions(adOptions);
        builder.a().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    public void loadNativeAdsReLoad(final Context context) {

        String id = context.getString(R.string.back_admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                isAdmobNativeAdLoaded = true;
                if (AdmobNativeAd != null && AdmobNativeAd != nativeAd) {
                    AdmobNativeAd.a();
                }
                AdmobNativeAd = nativeAd;
                mcallback.adLoaded();
            }

        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "admob : NativeADsRee loaded  game " + errorCode);
                isAdmobNativeAdLoaded = false;
                mcallback.adFaildToLoad();
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .a();
        builder.withNativeAdOptions(adOptions);
        builder.a().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    /**
     * Acts only when an ad is cached. The ad is passed to a(), then cleared so isreadytoshow
     * returns false meanwhile, and the primary chain starts again. With nothing cached, no request
     * is made.
     */
    public void reloadAds(final Context context, boolean enablereload) {
        if (enablereload) {
            Log.w("msg", "reloadAds== " + AdmobNativeAd);
            if (AdmobNativeAd != null) {
                AdmobNativeAd.a();
                AdmobNativeAd = null;
                loadNativeAds(context);
            }
        }
    }


}
