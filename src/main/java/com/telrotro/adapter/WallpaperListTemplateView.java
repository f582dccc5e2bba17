/*
 * A FrameLayout that inflates a native ad layout into itself and binds a UnifiedNativeAd to it.
 * The constructors that take attributes read a layout resource from the view's XML attributes.
 * onFinishInflate then looks up the ad view and its headline, body, call-to-action, icon and media
 * children. setNativeAd fills those children and registers them with the UnifiedNativeAdView, and
 * setStyles can later override fonts, colours, sizes and backgrounds on the headline and
 * call-to-action views.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotro.styleable.StyleableAttrs;
import com.telrotro.view.NativeTemplateStyle;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Iterator;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class WallpaperListTemplateView extends FrameLayout {
    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";
    Context context;
    private ImageView iconView;
    private TextView primaryView;
    private TextView tertiaryView;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private TextView callToActionView;
    private MediaView mediaView;

    private NativeTemplateStyle styles;
    private int templateType;
    RelativeLayout set_click;

    /**
     * Both attribute-taking constructors inflate the template immediately, so its children already
     * exist when onFinishInflate looks them up.
     */
    public WallpaperListTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public WallpaperListTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Skips initView, so no template layout is inflated into this view and the context field stays
     * unset.
     */
    public WallpaperListTemplateView(Context context) {
        super(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Index 0 of StyleableAttrs.templateViewAttrs gives the layout to inflate; without that
        // attribute the admob_wallpaper_native_medium layout is used. The TypedArray is recycled
        // in finally, so it is released even if reading it throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.templateViewAttrs, 0, 0);
        try {
            templateType = attributes.getResourceId(0, R.layout.admob_wallpaper_native_medium);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the template's views as children of this
        // FrameLayout.
        inflater.inflate(templateType, this);
    }

    /**
     * Releases the ad last passed to setNativeAd; does nothing if none has been set.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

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
        set_click = findViewById(R.id.set_click);
    }

    /**
     * Returns true only when the ad names a store but no advertiser. A non-empty store with a null
     * or empty advertiser gives true, while any non-empty advertiser gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeContentAd) {
        String store = nativeContentAd.getStore();
        String advertiser = nativeContentAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // The ad is kept so that destroyNativeAd can release it later.
        this.nativeAd = nativeAd;

        Bundle extras = nativeAd.getExtras();
        if (extras != null) {

            Iterator iterator = extras.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = extras.get(key);
                Log.d("msg", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
            }
        }
        Log.w("msg", "extras ");

        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg", "body " + body);
        Log.w("msg", "headline " + headline);
        String callToAction = nativeAd.getCallToAction();
        Log.w("msg", "cta----" + callToAction);
        nativeAd.j();
        NativeAd.Image icon = nativeAd.getIcon();

        // The asset views are registered and filled before setNativeAd is called on the ad view at
        // the end, so the ad view already knows its asset views when the ad is attached.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);
        primaryView.setText(headline);
        callToActionView.setText(callToAction);

        // Without an icon, the icon view keeps whatever visibility and image the layout gives it.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        }

        // The body is bound only when the template has a body view, so layouts without one still
        // bind.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * styles must be non-null, because applyStyles reads every getter from it. Each value is then
     * applied only where it is set and its target view exists.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }


    private void applyStyles() {
        ColorDrawable mainBackground = styles.getMainBackgroundColor();
        if (mainBackground != null) {
            if (primaryView != null) {
                primaryView.setBackground(mainBackground);
            }
        }

        Typeface primary = styles.getPrimaryTextTypeface();

        if (primary != null) {
            if (primaryView != null) {
                primaryView.setTypeface(primary);
            }
        }

        Typeface ctaT = styles.getCallToActionTextTypeface();

        if (ctaT != null) {
            if (callToActionView != null) {
                callToActionView.setTypeface(ctaT);
            }
        }

        // Only nonzero color ints are applied. Zero leaves the layout's text color.
        int primaryC = styles.getPrimaryTextTypefaceColor();
        if (primaryC != 0) {
            if (primaryView != null) {
                primaryView.setTextColor(primaryC);
            }
        }

        int ctaC = styles.getCallToActionTypefaceColor();
        if (ctaC != 0) {
            if (callToActionView != null) {
                callToActionView.setTextColor(ctaC);
            }
        }

        float ctaSize = styles.getCallToActionTextSize();
        // Sizes are applied only when positive; a size of 0 keeps the layout's text size.
        if (ctaSize > 0) {
            if (callToActionView != null) {
                callToActionView.setTextSize(ctaSize);
            }
        }

        float primarySize = styles.getPrimaryTextSize();
        if (primarySize > 0) {
            if (primaryView != null) {
                primaryView.setTextSize(primarySize);
            }
        }

        ColorDrawable ctaBg = styles.getCallToActionBackgroundColor();
        if (ctaBg != null) {
            if (callToActionView != null) {
                callToActionView.setBackground(ctaBg);
            }
        }

        // This runs after the main background, so when both are set the headline ends up with the
        // primary text background.
        ColorDrawable primaryBg = styles.getPrimaryTextBackgroundColor();
        if (primaryBg != null) {
            if (primaryView != null) {
                primaryView.setBackground(primaryBg);
            }
        }

        // Typeface and size changes can alter the views' measured size, so both a redraw and a new
        // layout pass are requested.
        invalidate();
        requestLayout();
    }
}
