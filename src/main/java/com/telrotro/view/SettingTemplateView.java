/*
 * Inflates a chosen layout into itself during construction, looks up the ad view and its parts by
 * id once, and keeps those references for setNativeAd to bind. setNativeAd reads these cached
 * views and uses the headline, call-to-action and media views without a null check. Any layout
 * used must therefore contain those ids, while the body and icon views may be missing.
 */
package com.telrotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotro.styleable.StyleableAttrs;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The native-ad card of the settings screen: inflates its template layout (attribute 0 of the
 * template attributes, admob_big_native by default) into itself and binds an ad's headline, body,
 * call to action, icon and media into it.
 */
public class SettingTemplateView extends FrameLayout {
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private TextView bodyView;
    private TextView callToActionView;
    private ImageView iconView;
    private MediaView mediaView;

    public SettingTemplateView(Context context) {
        this(context, null);
    }

    public SettingTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the first attribute of the template attribute set is read. The recycle in the
        // finally block returns the TypedArray even if the read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.templateView, 0, 0);
        int layout;
        try {
            layout = attributes.getResourceId(0, R.layout.admob_big_native);
        } finally {
            attributes.recycle();
        }
        LayoutInflater.from(context).inflate(layout, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        bodyView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setMediaView(mediaView);
        primaryView.setText(nativeAd.getHeadline());
        callToActionView.setText(nativeAd.getCallToAction());
        // Body and icon are bound only when the layout has them. An ad without an icon leaves the
        // icon view as the layout set it.
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeAdView.setBodyView(bodyView);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null && iconView != null) {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
            nativeAdView.setIconView(iconView);
        }
        // Called last, after every asset view is registered, so the ad view holds all its parts
        // when it takes the ad.
        nativeAdView.setNativeAd(nativeAd);
    }
}
