package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: a plain ad whose texts come from its ad
 * unit id and whose icon is a solid colour. One-letter members are the same getters under the names
 * some of the app's classes call.
 */
public class UnifiedNativeAd {
    private final String adUnitId;
    private final NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.LTGRAY));
    private final Bundle extras = new Bundle();

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad: " + adUnitId;
    }

    public String getBody() {
        return "Native ad of unit " + adUnitId;
    }

    public String getCallToAction() {
        return "OPEN";
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * No store listing.
     */
    public String getStore() {
        return null;
    }

    /**
     * No advertiser name.
     */
    public String getAdvertiser() {
        return null;
    }

    /**
     * A stand-in ad holds nothing to release.
     */
    public void destroy() {
    }

    /**
     * destroy()
     */
    public void a() {
        destroy();
    }

    /**
     * getAdvertiser()
     */
    public String b() {
        return getAdvertiser();
    }

    /**
     * getBody()
     */
    public String c() {
        return getBody();
    }

    /**
     * getCallToAction()
     */
    public String d() {
        return getCallToAction();
    }

    /**
     * getExtras()
     */
    public Bundle e() {
        return getExtras();
    }

    /**
     * getHeadline()
     */
    public String f() {
        return getHeadline();
    }

    /**
     * getIcon()
     */
    public NativeAd.Image g() {
        return getIcon();
    }

    /**
     * The star rating: none.
     */
    public Double j() {
        return null;
    }

    /**
     * getStore()
     */
    public String k() {
        return getStore();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
