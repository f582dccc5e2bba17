/*
 * Keeps one app-wide native ad in static fields and loads it with a fallback. loadAd stores the
 * caller's callback and, if nothing is cached, loadNativeAds requests from the primary unit. A
 * failure there starts loadNativeAdsReLoad on the backup unit, whose own failure reports
 * adFaildToLoad. Either success caches the ad, sets the flag and calls adLoaded. Separately,
 * loadNativeAdInto loads an ad straight into a given view without the cache, and
 * populateNativeAdView binds its content.
 */
package com.telrotro.prefixAd;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotro.mApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class BigNativeAdLoader {
    /**
     * Set true by either success listener and false by either failure listener. isreadytoshow
     * needs it plus a non-null ad, while isLoaded checks only the ad.
     */
    public static boolean isAdmobNativeAdLoaded;
    private UnifiedNativeAd pendingNativeAd;
    /**
     * Latest ad from either unit; each new load overwrites it and nothing here sets it back to
     * null, so once set it stays non-null.
     */
    public static UnifiedNativeAd AdmobNativeAd;
    /**
     * One callback shared by every caller: each loadAd call replaces it, so only the latest caller
     * hears the result of any pending load.
     */
    public static adCallback mcallback;

    public static boolean isLoaded() {
        return (AdmobNativeAd != null);
    }

    public static interface adCallback {

        void adLoaded();

        void adFaildToLoad();
    }

    public static boolean isreadytoshow(boolean onlineConfigUse) {
        boolean isready = false;
        if (onlineConfigUse) {
            if (isAdmobNativeAdLoaded && AdmobNativeAd != null) {
                isready = true;
            }
        } else {
            isready = false;
        }


        return isready;

    }

    public static void loadAd(Context mContaxt, boolean onlineConfigUse, final adCallback adCallback) {
        if (onlineConfigUse) {
            Log.w("msg", "Greedy  Admob BIG Native loadAd ");

            BigNativeAdLoader.mcallback = adCallback;

            // A cached ad answers at once, synchronously, with no new request. The callback is
            // stored first, so a later reloadAds result also reaches it.
            if (AdmobNativeAd == null) {
                loadNativeAds(mContaxt, onlineConfigUse);
            } else {
                adCallback.adLoaded();
            }
        }
    }

    public static void loadNativeAds(final Context context, boolean onlineConfigUse) {
        if (onlineConfigUse) {
            String id = context.getString(R.string.admob_native_play);
            AdLoader.Builder builder = new AdLoader.Builder(context, id);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    Log.w("msg", "loadNativeAds onUnifiedNativeAdLoaded : " + nativeAd);
                    isAdmobNativeAdLoaded = true;
                    AdmobNativeAd = nativeAd;
                    if (mcallback != null)
                        mcallback.adLoaded();
                }

            });

            // A primary failure does not reach the callback. It starts one attempt on the backup
            // unit, and only that attempt's failure reports adFaildToLoad.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.w("msg", "onUnifiedNativeAdLoaded prefixAd : " + errorCode);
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
    }

    public static void loadNativeAdsReLoad(final Context context) {

        String id = context.getString(R.string.back_admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.w("msg", "loadNativeAdsReLoad onUnifiedNativeAdLoaded " + nativeAd);
                isAdmobNativeAdLoaded = true;
                AdmobNativeAd = nativeAd;
                try {
                    if (mcallback != null)
                        mcallback.adLoaded();
                } catch (Exception e) {
                }
            }

        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "onUnifiedNativeRELoaded prefixAd : " + errorCode);
                // The flag is cleared before the callback, so it stays false even if the call
                // throws. The empty catch absorbs that exception, including when no callback is
                // stored.
                try {
                    isAdmobNativeAdLoaded = false;
                    mcallback.adFaildToLoad();
                } catch (Exception e) {
                }
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .a();
        builder.withNativeAdOptions(adOptions);
        builder.a().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    /**
     * Requests a fresh primary ad without clearing the cached one, so isLoaded and isreadytoshow
     * keep reporting the old ad until the new one replaces it. A failure runs the same backup
     * chain.
     */
    public static void reloadAds(final Context context, boolean onlineConfigUse) {
        if (onlineConfigUse) {
            Log.w("msg", "Greedy Admob  BIG Native reloadAds ");
            Log.w("msg", "AdmobNativeAd reloadAds : " + AdmobNativeAd);
            Log.w("msg", "loadNativeAds reload : " + "");


            loadNativeAds(context, onlineConfigUse);


        }
    }


    /**
     * Separate from the static cache and callback. The ad view replaces frameLayout's children at
     * once in its loading state, and the listener fills it later. Uses the application instance as
     * context and a plain AdRequest.
     */
    public static void loadNativeAdInto(String id, FrameLayout frameLayout, UnifiedNativeAdView unifiedNativeAdView) {

        AdLoader.Builder builder = new AdLoader.Builder(mApp.getInstance(), id);
        builder.forUnifiedNativeAd(new BigNativeAdLoader.AdViewLoadedListener(unifiedNativeAdView));

        unifiedNativeAdView.findViewById(R.id.txt_ad_loading_lbl).setVisibility(View.VISIBLE);
        unifiedNativeAdView.findViewById(R.id.ll_adview).setVisibility(View.GONE);
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);

        builder.withAdListener(new BigNativeAdLoader.AdFailedListener());

        AdRequest adRequest = new AdRequest.Builder()
                .d();
        builder.a().loadAd(adRequest);
    }

    /**
     * Keeps the view passed to loadNativeAdInto so the arriving ad can be bound to it. It hides
     * the loading label and shows the content before populating.
     */
    static class AdViewLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        final UnifiedNativeAdView adView;

        AdViewLoadedListener(UnifiedNativeAdView adView) {
            this.adView = adView;
        }

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            Log.w("msg", "unifiedNativeAd=== " + unifiedNativeAd);
            adView.findViewById(R.id.txt_ad_loading_lbl).setVisibility(View.GONE);
            adView.findViewById(R.id.ll_adview).setVisibility(View.VISIBLE);

            populateNativeAdView(unifiedNativeAd, adView);
        }
    }

    /**
     * Only logs the error code, so after a failure the loading label stays visible and the content
     * container stays hidden.
     */
    static class AdFailedListener extends AdListener {
        AdFailedListener() {
        }

        public void onAdFailedToLoad(int i) {
            Log.w("msg", "Ad Failed== " + i);
        }
    }

    /**
     * Child views are looked up by id and registered in their slots before any text is set, and
     * setNativeAd comes last. The layout must give TextViews for headline, body and call to action
     * and an ImageView for the icon, or the casts throw.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        Log.w("msg", "txt=== " + nativeAd.f());

        ((TextView) adView.getHeadlineView()).setText(nativeAd.f());

        // A null value hides the body or call to action with INVISIBLE, which keeps its space. A
        // null icon uses GONE, which collapses it.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(android.view.View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(android.view.View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(android.view.View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(android.view.View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.d());
        }
        if (nativeAd.g() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.g().a());
            adView.getIconView().setVisibility(android.view.View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

}
