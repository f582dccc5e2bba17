/*
 * Hosts a native ad template: the constructors that take attributes call initView, which reads a
 * layout resource id from the styleable attributes and inflates that layout into this FrameLayout.
 * onFinishInflate then looks up the ad container and its child views by id and stores them in
 * fields. setNativeAd and applyStyles write through those fields, so they work only after
 * inflation has finished. setNativeAd sizes the media view for the screen density, fills the
 * headline, body, call to action and icon views from the ad, and registers them with the
 * container. destroyNativeAd releases the stored ad.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class StickerListTemplateView extends FrameLayout {

  private static final String SMALL_TEMPLATE = "small_template";
  private static final String MEDIUM_TEMPLATE = "medium_template";

  /**
   * Holds a layout resource id, not a template kind; initView passes it straight to the inflater.
   */
  private int templateType;
  private NativeTemplateStyle styles;
  private TextView primaryView;

  private TextView tertiaryView;
  private TextView callToActionView;
  private ImageView iconView;
  private MediaView mediaView;
  private RelativeLayout set_click;


  /**
   * Container view found by R.id.native_ad_view; setNativeAd registers the asset views on it.
   */
  private UnifiedNativeAdView nativeAdView;
  /**
   * Last ad passed to setNativeAd, kept so that destroyNativeAd can destroy it.
   */
  private UnifiedNativeAd nativeAd;


  public StickerListTemplateView(Context context) {
    super(context);
  }

  /**
   * Each constructor that receives attributes calls initView, so the template is inflated while
   * the view is being constructed.
   */
  public StickerListTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public StickerListTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public StickerListTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  Context context;

  private void initView(Context context, AttributeSet attrs) {
    this.context = context;
    // Reads the attributes in StyleableAttrs.templateViewAttrs from the theme, with no default
    // style attribute or resource; index 0 is the first entry of that array.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.templateViewAttrs, 0, 0);
    try {
      // When the attribute is absent, the admob_online_sticker_native layout is used.
      templateType = a.getResourceId(0, R.layout.admob_online_sticker_native);
    } finally {
      // Recycling in finally returns the TypedArray even if the read throws.
      a.recycle();
    }
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as the root attaches the inflated views directly as children of this
    // FrameLayout.
    inflater.inflate(templateType, this);
  }

  /**
   * Stores the style and applies it at once; the argument must be non-null because applyStyles
   * dereferences it before any check.
   */
  public void setStyles(NativeTemplateStyle styles) {
    this.styles = styles;
    applyStyles();
  }

  public UnifiedNativeAdView getNativeAdView() {
    return nativeAdView;
  }

  public void setNativeAd(UnifiedNativeAd nativeAd) {
    this.nativeAd = nativeAd;

    // Logs every extra at debug level as key, value and the value's class name.
    Bundle bundle = nativeAd.getExtras();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        Log.d("msg", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
      }
    }

    // The switch compares the exact densityDpi with single buckets, and the heights it sets are
    // raw pixels, not dp. At 480 dpi (XXHIGH) the media view gets 120 px, at 320 dpi it gets 150
    // px, and an unlisted value such as 400 dpi falls to the default of 191 px. RelativeLayout
    // params are used, so the media view's parent in the template is expected to be a
    // RelativeLayout.
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int density = metrics.densityDpi;

    // Media view height depends on the screen density.
    switch (density) {

      case DisplayMetrics.DENSITY_LOW:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 205));
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 205));

        break;
      case DisplayMetrics.DENSITY_TV:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 205));

        break;
      case DisplayMetrics.DENSITY_HIGH:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 96));

        break;
      case DisplayMetrics.DENSITY_XHIGH:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 150));

        break;
      case DisplayMetrics.DENSITY_420:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 215));

        break;
      case DisplayMetrics.DENSITY_440:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 215));

        break;
      case DisplayMetrics.DENSITY_560:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 290));

        break;
      case DisplayMetrics.DENSITY_XXHIGH:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 120));

        break;

      case DisplayMetrics.DENSITY_XXXHIGH:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 205));
        break;
      default:
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 191));
    }
    Log.w("msg", "extras ");

    // The local names do not match their contents: store holds the headline, advertiser holds the
    // body text, and body holds the call-to-action label.
    String store = nativeAd.getHeadline();
    String advertiser = nativeAd.getBody();
    Log.w("msg", "body " + advertiser);

    Log.w("msg", "headline " + store);
    String body = nativeAd.getCallToAction();
    nativeAd.j();

    NativeAd.Image icon = nativeAd.getIcon();

    // The call-to-action, headline and media views are registered and filled first; the ad is
    // handed to the container last, after every view is populated.
    nativeAdView.setCallToActionView(callToActionView);
    nativeAdView.setHeadlineView(primaryView);
    nativeAdView.setMediaView(mediaView);
    primaryView.setText(store);
    callToActionView.setText(body);
    // The icon view is shown only when the ad carries an icon; otherwise its visibility stays as
    // the layout sets it.
    if (icon != null) {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(icon.getDrawable());
    }

    // The body text is set and registered only when the template contains an R.id.body view.
    if (tertiaryView != null) {

      tertiaryView.setText(advertiser);
      nativeAdView.setBodyView(tertiaryView);
    }
    nativeAdView.setNativeAd(nativeAd);
  }

  /**
   * Returns true only when the string from k() is non-empty and the one from b() is null or empty,
   * since TextUtils.isEmpty treats null as empty.
   */
  private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
    String store = nativeAd.k();
    String advertiser = nativeAd.b();
    return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
  }

  /**
   * Destroys the {@link UnifiedNativeAd} bound to this view, if any.
   */
  public void destroyNativeAd() {
    // Does nothing before any ad has been set. The field is not cleared afterwards, so it still
    // refers to the destroyed ad.
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }



  /**
   * Applies each style value only when it is set and its target view exists: null drawables and
   * typefaces, zero colors and non-positive sizes are skipped. The primary view's background is
   * set twice, so when both the main and the primary-text background colors are non-null, the
   * primary-text color set later is the one that remains.
   */
  private void applyStyles() {
    ColorDrawable mainBackgroundColor = styles.getMainBackgroundColor();
    if (mainBackgroundColor != null) {
      if (primaryView != null) {
        primaryView.setBackground(mainBackgroundColor);
      }
    }


    Typeface primary = styles.getPrimaryTextTypeface();
    if (primary != null && primaryView != null) {
      primaryView.setTypeface(primary);
    }

    Typeface epitaph = styles.getCallToActionTextTypeface();
    if (epitaph != null && callToActionView != null) {
      callToActionView.setTypeface(epitaph);
    }

    int primaryTypefaceColor = styles.getPrimaryTextTypefaceColor();
    // A zero primary color int is not applied.
    if (primaryTypefaceColor != 0 && primaryView != null) {
      primaryView.setTextColor(primaryTypefaceColor);
    }
    int callToActionTypefaceColor = styles.getCallToActionTypefaceColor();
    if (callToActionTypefaceColor != 0 && callToActionView != null) {
      callToActionView.setTextColor(callToActionTypefaceColor);
    }
    float callToActionTextSize = styles.getCallToActionTextSize();
    if (callToActionTextSize > 0 && callToActionView != null) {
      // The float overload of setTextSize interprets the value in sp.
      callToActionView.setTextSize(callToActionTextSize);
    }
    float rellTextSize = styles.getPrimaryTextSize();
    if (rellTextSize > 0 && primaryView != null) {
      primaryView.setTextSize(rellTextSize);
    }
    ColorDrawable callToActionBackground = styles.getCallToActionBackgroundColor();
    if (callToActionBackground != null && callToActionView != null) {
      callToActionView.setBackground(callToActionBackground);
    }
    ColorDrawable rellTextBackground = styles.getPrimaryTextBackgroundColor();
    if (rellTextBackground != null && primaryView != null) {
      primaryView.setBackground(rellTextBackground);
    }
    // Requests a redraw and a new layout pass, because changed text sizes and typefaces can alter
    // the measured sizes.
    invalidate();
    requestLayout();
  }

  /**
   * Any id missing from the inflated template leaves its field null; setNativeAd null-checks only
   * tertiaryView among these.
   */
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
}
