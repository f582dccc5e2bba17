/*
 * A FrameLayout that shows an AdMob unified native ad inside a layout template. The constructors
 * that receive XML attributes inflate the template named by the first templateView attribute,
 * defaulting to admob_big_native. onFinishInflate then finds the headline, body, call to action,
 * icon and media views by id. setNativeAd fills those views and registers them with the ad view,
 * and setStyles applies optional fonts, colors and sizes. destroyNativeAd releases the current ad
 * and starts loading new ones through BigNativeAdLoader.
 */
package com.telrotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.styleable.StyleableAttrs;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class TemplateView extends FrameLayout {

    private int templateType;
    private NativeTemplateStyle styles;
    private UnifiedNativeAdView nativeAdView;
    private UnifiedNativeAd nativeAd;
    private TextView primaryView;
    private TextView tertiaryView;

    private TextView callToActionView;
    private ImageView iconView;
    private MediaView mediaView;

    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";

    /**
     * No template is inflated on this path, so the child view fields are not filled by it.
     */
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {


        // Index 0 of StyleableAttrs.templateView is read as a layout resource; the finally block
        // recycles the TypedArray even if reading fails.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.templateView, 0, 0);

        try {
            templateType = attributes.getResourceId(0, R.layout.admob_big_native);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the template's views as children of this layout.
        inflater.inflate(templateType, this);
    }

    /**
     * Destroys the current ad, if any, then requests new native ads with the flag that
     * Data.remoteConfig returns for Data.is_setlist_admob_enabled; any exception from that request
     * is ignored.
     */
    public void destroyNativeAd(Context context) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        try {
            BigNativeAdLoader.loadNativeAds(context, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        } catch (Exception e) {
        }
    }

    // To retrieve underlying native ad view from the current template.
    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        tertiaryView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(com.karumi.dexter.R.id.icon);
        mediaView = findViewById(R.id.media_view);

    }

    /**
     * Needs onFinishInflate to have run, since the ad view, headline and call to action views are
     * used without null checks. Each extra is logged with its value and class name.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {

        this.nativeAd = nativeAd;

        Bundle extras = nativeAd.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");

        String primary = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + primary);

        String cta = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();

        // Views are registered before nativeAdView.setNativeAd at the end, so the complete set is
        // in place when the ad is bound.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        primaryView.setText(primary);
        callToActionView.setText(cta);
        // The icon is shown only when the ad has one; otherwise its visibility stays as the
        // template set it.
        if (icon != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(icon.getDrawable());
        }

        // The body is filled and registered only when the template has a body view.
        if (this.tertiaryView != null) {
            this.tertiaryView.setText(body);
            nativeAdView.setBodyView(this.tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);

    }

    /**
     * Stores the style and applies it at once; styles must not be null, and views not yet found
     * are skipped.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    private void applyStyles() {

        // The main background goes on the headline view and is replaced further down if a headline
        // background color is also set.
        ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
        if (mainBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(mainBackgroundColor);
            }
        }


        Typeface primaryTextTypeface = styles.getPrimaryTextTypeface();
        if (primaryTextTypeface != null) {
            if (primaryView != null) {
                primaryView.setTypeface(primaryTextTypeface);
            }
        }

        Typeface callToActionTextTypeface = styles.getCallToActionTextTypeface();
        if (callToActionTextTypeface != null) {
            if (callToActionView != null) {
                callToActionView.setTypeface(callToActionTextTypeface);
            }
        }


        int primaryTextTypefaceColor = styles.getPrimaryTextTypefaceColor();
        // A color of 0 counts as unset, so a color value of 0 is never applied here.
        if (primaryTextTypefaceColor != 0) {
            if (primaryView != null) {
                primaryView.setTextColor(primaryTextTypefaceColor);
            }
        }


        int callToActionTypefaceColor = styles.getCallToActionTypefaceColor();
        if (callToActionTypefaceColor != 0) {
            if (callToActionView != null) {
                callToActionView.setTextColor(callToActionTypefaceColor);
            }
        }


        float callToActionTextSize = styles.getCallToActionTextSize();
        // Sizes of zero or below are treated as unset; setTextSize takes the value in scaled
        // pixels.
        if (callToActionTextSize > 0) {
            if (callToActionView != null) {
                callToActionView.setTextSize(callToActionTextSize);
            }
        }


        float primaryTextSize = styles.getPrimaryTextSize();
        if (primaryTextSize > 0) {
            if (primaryView != null) {
                primaryView.setTextSize(primaryTextSize);
            }
        }


        ColorDrawable callToActionBackgroundColor = styles.getCallToActionBackgroundColor();
        if (callToActionBackgroundColor != null) {
            if (callToActionView != null) {
                callToActionView.setBackground(callToActionBackgroundColor);
            }
        }


        // Applied last, so it wins over the main background color on the headline view.
        ColorDrawable primaryTextBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryTextBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryTextBackgroundColor);
            }
        }
        // Redraws and re-measures the view so new fonts and sizes take effect.
        invalidate();
        requestLayout();
    }
}
