/*
 * A FrameLayout that shows an AdMob unified native ad in a template inflated at construction,
 * defaulting to the admob_native_small_dialog layout. initView inflates the layout,
 * onFinishInflate finds its child views by id, setNativeAd fills and registers them, and setStyles
 * applies optional styling. destroyNativeAd releases the current ad and asks BigNativeAdLoader for
 * new ones, letting any exception from that request reach the caller.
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

public class ThemeDetailTemplateView extends FrameLayout {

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
     * No template is inflated here, so the child view fields are left unset by this path.
     */
    public ThemeDetailTemplateView(Context context) {
        super(context);
    }

    public ThemeDetailTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ThemeDetailTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public ThemeDetailTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {


        // Reads the layout resource at index 0 of StyleableAttrs.templateView; the finally block
        // recycles the TypedArray whether or not the read succeeds.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, StyleableAttrs.templateView, 0, 0);

        try {
            templateType = attributes.getResourceId(0, R.layout.admob_native_small_dialog);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(templateType, this);
    }

    /**
     * Destroys the current ad when one is held, then requests fresh native ads using the flag
     * Data.remoteConfig returns for Data.is_setlist_admob_enabled.
     */
    public void destroyNativeAd(Context context) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        BigNativeAdLoader.loadNativeAds(context, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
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
     * Must follow onFinishInflate, because the ad view, headline view and call to action view are
     * used without null checks. Extras are logged key by key with value and class name.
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

        // All views are registered before nativeAdView.setNativeAd at the end, so the binding
        // covers headline, call to action, media and, when present, body.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        primaryView.setText(primary);
        callToActionView.setText(cta);
        // Without an icon, the icon view keeps the visibility given in the layout.
        if (icon != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(icon.getDrawable());
        }

        // Body text is set and registered only if the layout provides a body view.
        if (this.tertiaryView != null) {
            this.tertiaryView.setText(body);
            nativeAdView.setBodyView(this.tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);

    }

    /**
     * styles must be non-null; it is stored and applied immediately, and views missing from the
     * template are skipped.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    /**
     * Only set values take effect. Nulls, zero colors and non-positive sizes are skipped.
     */
    private void applyStyles() {

        // The main background color lands on the headline view; a later headline background color,
        // if set, replaces it.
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
        // A zero color is read as unset, so a color value of 0 can never be applied.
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
        // For example, a size of 14 sets 14 scaled pixels, while 0 or -1 leaves the current size.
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


        // Checked last, so it overrides the main background on the headline view.
        ColorDrawable primaryTextBackgroundColor = styles.getPrimaryTextBackgroundColor();
        if (primaryTextBackgroundColor != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryTextBackgroundColor);
            }
        }
        // invalidate redraws and requestLayout re-measures, which typeface and text size changes
        // need.
        invalidate();
        requestLayout();
    }
}
