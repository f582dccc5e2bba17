/*
 * A FrameLayout that shows a native ad in a layout chosen by attribute and fills it from a
 * UnifiedNativeAd. The XML constructors read a layout id through StyleableAttrs and inflate it
 * into this view, and onFinishInflate then caches the container, headline, body, call-to-action,
 * icon and media views. setNativeAd needs that cache: it puts the ad's headline, body,
 * call-to-action text and icon into those views, registers them with the UnifiedNativeAdView, and
 * passes the ad on last. setStyles restyles the headline and call-to-action views, and
 * destroyNativeAd calls into the held ad once one exists.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotro.view.NativeTemplateStyle;
import com.telrotro.styleable.StyleableAttrs;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class ThemeDetailBottomTemplateView extends FrameLayout {
    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";
    private TextView callToActionView;
    private ImageView iconView;
    private MediaView mediaView;
    /**
     * Set by setNativeAd and read only by destroyNativeAd.
     */
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private RelativeLayout set_click;
    private NativeTemplateStyle styles;
    /**
     * Layout resource id from the view's attributes, not a template name string.
     */
    private int templateType;
    private TextView tertiaryView;

    /**
     * No layout is inflated here, and onFinishInflate runs only for views built from XML. So the
     * cached views stay null, while setNativeAd needs them.
     */
    public ThemeDetailBottomTemplateView(Context context) {
        super(context);
    }

    /**
     * True only when k() gives a non-empty string and b() gives null or an empty string; false in
     * every other case.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd ad) {
        String store = ad.k();
        String other = ad.b();
        if (TextUtils.isEmpty(store) || !TextUtils.isEmpty(other)) {
            return false;
        }
        return true;
    }

    /**
     * Each style applies only when it is set and its target view exists. A color counts as set
     * only when it is non-zero, and a text size only when it is above 0. styles must be
     * non-null, so call this only through setStyles.
     */
    private void applyStyles() {
        ColorDrawable mainBackgroundColor = this.styles.getMainBackgroundColor();
        if (mainBackgroundColor != null) {
            TextView primaryView = this.primaryView;
            if (primaryView != null) {
                primaryView.setBackground(mainBackgroundColor);
            }
        }
        Typeface primaryTextTypeface = this.styles.getPrimaryTextTypeface();
        if (primaryTextTypeface != null) {
            TextView primaryView = this.primaryView;
            if (primaryView != null) {
                primaryView.setTypeface(primaryTextTypeface);
            }
        }
        Typeface callToActionTextTypeface = this.styles.getCallToActionTextTypeface();
        if (callToActionTextTypeface != null) {
            TextView callToActionView = this.callToActionView;
            if (callToActionView != null) {
                callToActionView.setTypeface(callToActionTextTypeface);
            }
        }
        int primaryTextTypefaceColor = this.styles.getPrimaryTextTypefaceColor();
        if (primaryTextTypefaceColor != 0) {
            TextView primaryView = this.primaryView;
            if (primaryView != null) {
                primaryView.setTextColor(primaryTextTypefaceColor);
            }
        }
        float primaryTextSize = this.styles.getPrimaryTextSize();
        if (primaryTextSize > 0.0f) {
            TextView primaryView = this.primaryView;
            if (primaryView != null) {
                primaryView.setTextSize(primaryTextSize);
            }
        }
        ColorDrawable callToActionBackgroundColor = this.styles.getCallToActionBackgroundColor();
        if (callToActionBackgroundColor != null) {
            TextView callToActionView = this.callToActionView;
            if (callToActionView != null) {
                callToActionView.setBackground(callToActionBackgroundColor);
            }
        }
        // Both this and the main background go to the headline view; this one is set last, so it
        // wins when both are present.
        ColorDrawable primaryTextBackgroundColor = this.styles.getPrimaryTextBackgroundColor();
        if (primaryTextBackgroundColor != null) {
            TextView primaryView = this.primaryView;
            if (primaryView != null) {
                primaryView.setBackground(primaryTextBackgroundColor);
            }
        }
        // requestLayout is needed because typeface and text size changes can change the measured
        // size, not just how the views draw.
        invalidate();
        requestLayout();
    }

    /**
     * Inflating with this view as root adds the template's views as children, so onFinishInflate
     * can find them.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        // Reads index 0 of StyleableAttrs.attrs as a layout reference, falling back to
        // admob_setting_native_banner when the XML does not set it.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.attrs, 0, 0);
        try {
            this.templateType = obtainStyledAttributes.getResourceId(0, R.layout.admob_setting_native_banner);
        } finally {
            // Recycling in finally frees the TypedArray even when getResourceId throws.
            obtainStyledAttributes.recycle();
        }
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(this.templateType, this);
    }

    /**
     * Does nothing until setNativeAd has stored an ad. The reference is kept after a() is called.
     */
    public void destroyNativeAd() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    public UnifiedNativeAdView getNativeAdView() {
        return this.nativeAdView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after initView's inflation, so these find the template's children. An id the chosen
        // layout lacks leaves its field null, and only the body view is checked later.
        this.nativeAdView = findViewById(R.id.native_ad_view);
        this.primaryView = findViewById(R.id.primary);
        this.tertiaryView = findViewById(R.id.body);
        this.callToActionView = findViewById(R.id.cta);
        this.iconView = findViewById(com.karumi.dexter.R.id.icon);
        this.mediaView = findViewById(R.id.media_view);
        this.set_click = findViewById(R.id.set_click);
    }

    /**
     * The cached container, call-to-action and headline views are dereferenced directly, so
     * onFinishInflate must already have run.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Logs every key of the Bundle from e() with its value and the value's class name.
        Bundle extras = nativeAd.e();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");
        nativeAd.k();
        nativeAd.b();
        String headline = nativeAd.f();
        String body = nativeAd.c();
        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + headline);
        String callToAction = nativeAd.d();
        nativeAd.j();
        NativeAd.Image icon = nativeAd.g();
        // Registering the views before the final setNativeAd lets the container bind clicks and
        // tracking to views that are already in place.
        this.nativeAdView.setCallToActionView(this.callToActionView);
        this.nativeAdView.setHeadlineView(this.primaryView);
        this.nativeAdView.setMediaView(this.mediaView);
        Log.w("msg", "cta_bottom== " + callToAction);
        // A null or empty call-to-action string both fall back to OPEN.
        if (TextUtils.isEmpty(callToAction)) {
            this.callToActionView.setText("OPEN");
        } else {
            this.callToActionView.setText(callToAction);
        }
        Log.w("msg", "cta_bottom== " + this.callToActionView.getText());
        this.primaryView.setText(headline);
        // Without an image from g(), the icon's visibility is left as the layout defines it.
        if (icon != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(icon.a());
        }
        TextView tertiaryView = this.tertiaryView;
        // The body is optional: a layout without it gets neither the text nor a registered body
        // view.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            this.nativeAdView.setBodyView(this.tertiaryView);
        }
        this.nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Applies the style right away. Calling setNativeAd later changes only the text, so these
     * styles stay in place.
     */
    public void setStyles(NativeTemplateStyle nativeTemplateStyle) {
        this.styles = nativeTemplateStyle;
        applyStyles();
    }

    /**
     * Inflation from XML goes through this constructor, which loads the template before
     * onFinishInflate.
     */
    public ThemeDetailBottomTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public ThemeDetailBottomTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this one can only be
     * used there.
     */
    public ThemeDetailBottomTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context, attributeSet);
    }
}
