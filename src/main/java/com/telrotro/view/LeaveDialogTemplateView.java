/*
 * Builds a native-ad card for a leave dialog. initView inflates a layout into this frame, taken
 * from the view's styled attribute or falling back to admob_leave_dialog_view. When the view
 * itself is inflated from XML, onFinishInflate then looks up its headline, body, call-to-action,
 * icon and media views. setNativeAd fills those views from a UnifiedNativeAd and registers them
 * with the ad view. setStyles overrides fonts, colours, sizes and backgrounds. destroyNativeAd
 * releases the held ad and asks BigNativeAdLoader to load again.
 */
package com.telrotro.view;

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
import android.widget.TextView;

import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.styleable.StyleableAttrs;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Set;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class LeaveDialogTemplateView extends FrameLayout {


    private static final String SMALL_TEMPLATE = "small_template";
    private static final String MEDIUM_TEMPLATE = "medium_template";

    /**
     * Layout resource id chosen in initView, not one of the template name strings.
     */
    private int templateType;
    private NativeTemplateStyle styles;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;
    private TextView primaryView;
    private TextView tertiaryView;
    private ImageView iconView;
    private TextView callToActionView;
    private MediaView mediaView;

    /**
     * Inflates nothing and does not call initView, so no child views exist.
     */
    public LeaveDialogTemplateView(Context context) {
        super(context);
    }

    public LeaveDialogTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LeaveDialogTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LeaveDialogTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    /**
     * Returns true if the ad has only a store field set.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        // True only when the store text is non-empty and the value from b() is empty.
        String advertiser = nativeAd.b();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Destroys the current native ad, if any, and reloads the ads.
     */
    public void destroyNativeAd(Context context) {
        // The field still refers to the destroyed ad afterwards.
        if (nativeAd!= null) {
            nativeAd.destroy();
        }
        try {
            // Any exception from the reload is caught and dropped, so this method never throws
            // from that call.
            BigNativeAdLoader.reloadAds(context, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        }catch (Exception e){

        }

    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /** Sets the view's styles. */
    public void setStyles(NativeTemplateStyle styles) {
        // Must not be null, because applyStyles reads from it straight away.
        this.styles = styles;
        applyStyles();
    }



    /** Applies any custom styles that have been set to the ad view. */
    private void applyStyles() {
        // Order matters: this background is set first, so a primary-text background set later in
        // this method replaces it on the same view.
        ColorDrawable mainBackground = styles.getMainBackgroundColor();
        if (mainBackground != null && primaryView != null) {
            primaryView.setBackground(mainBackground);
        }

        Typeface primary = styles.getPrimaryTextTypeface();
        if (primary != null && primaryView != null) {
            primaryView.setTypeface(primary);
        }

        Typeface cTA = styles.getCallToActionTextTypeface();
        if (cTA != null && callToActionView != null) {
            callToActionView.setTypeface(cTA);
        }

        // A colour is applied only when its int value is non-zero; 0 means unset.
        int primaryColor = styles.getPrimaryTextTypefaceColor();
        if (primaryColor != 0 && primaryView != null) {
            primaryView.setTextColor(primaryColor);
        }

        int ctaColor = styles.getCallToActionTypefaceColor();
        if (ctaColor != 0 && callToActionView != null) {
            callToActionView.setTextColor(ctaColor);
        }

        float cTASize = styles.getCallToActionTextSize();
        // Sizes of 0 or below are treated as unset. Values go through TextView.setTextSize, which
        // reads them as scaled pixels.
        if (cTASize > 0 && callToActionView != null) {
            callToActionView.setTextSize(cTASize);
        }

        float primarySize = styles.getPrimaryTextSize();
        if (primarySize > 0 && primaryView != null) {
            primaryView.setTextSize(primarySize);
        }

        ColorDrawable ctaBackground = styles.getCallToActionBackgroundColor();
        if (ctaBackground != null && callToActionView != null) {
            callToActionView.setBackground(ctaBackground);
        }

        ColorDrawable primaryBackground = styles.getPrimaryTextBackgroundColor();
        if (primaryBackground != null && primaryView != null) {
            primaryView.setBackground(primaryBackground);
        }

        // Typeface and size changes can change measured sizes, so a relayout is requested as well
        // as a redraw.
        invalidate();
        requestLayout();
    }

    /** Looks up the ad's asset views once the layout has been inflated. */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These lookups find the children that initView attached, so they exist only when the
        // layout inflated in initView defines these ids.
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        tertiaryView = findViewById(R.id.body);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(com.karumi.dexter.R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }

    /**
     * Needs the views found in onFinishInflate; if nativeAdView, primaryView or callToActionView
     * is null, this throws.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        Bundle extras = nativeAd.getExtras();

        if (extras!= null) {
            Set<String> myset =  extras.keySet();
            for (String key : myset) {
                Object val =  extras.get(key);
                // Logs every extras entry with its value and runtime class.
                Log.d("msg",String.format("%s %s (%s)", key, val.toString(), val.getClass().getName()));

            }
        }


        Log.w("msg","extras ");
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        Log.w("msg","body " + body);
        Log.w("msg","headline " + headline);
        String cta = nativeAd.getCallToAction();
        nativeAd.j();
        NativeAd.Image icon = nativeAd.getIcon();

        // Asset views are registered before nativeAdView.setNativeAd at the end, so the SDK binds
        // the ad to views that are already in place.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        primaryView.setText(headline);
        callToActionView.setText(cta);


        // With no icon, the icon view keeps whatever visibility the layout gave it.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        }
        // The body view is optional; without it the body text is not shown or registered.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }
        nativeAdView.setNativeAd(nativeAd);
    }


    private void initView(Context context, AttributeSet attributeSet) {
        // Index 0 is the first attribute in StyleableAttrs.TEMPLATE_VIEW. When it is absent, the
        // default layout is used.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.TEMPLATE_VIEW, 0, 0);

        try {
            templateType = attributes.getResourceId(0, R.layout.admob_leave_dialog_view);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as this frame's child.
        inflater.inflate(templateType, this);
    }
}
