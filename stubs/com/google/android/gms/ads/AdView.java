/*
 * The SDK's AdView throws IllegalStateException when loadAd runs before both ad size and ad unit
 * id are set, but this stub falls back to the 50 dp size and shows a null id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView: a FrameLayout; loadAd completes on the
 * main looper and shows a plain banner naming the ad unit; nothing is fetched.
 */
public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.g;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText("Ad: " + adUnitId);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * destroy
     */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /**
     * pause
     */
    public void c() {
    }

    /**
     * resume
     */
    public void d() {
    }
}
