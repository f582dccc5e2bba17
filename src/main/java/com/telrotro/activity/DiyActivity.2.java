package com.telrotro.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Utility.Utils;
import com.telrotro.buildins.UIUtil;
import com.telrotro.commonnavigator.CommonNavigator;
import com.telrotro.indicators.LinePagerIndicator;
import com.telrotro.navigatorabs.CommonNavigatorAdapter;
import com.telrotro.navigatorabs.IPagerIndicator;
import com.telrotro.navigatorabs.IPagerTitleView;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.resources.ResourceHelper;
import com.telrotro.staticData.Data;
import com.telrotro.titles.CommonPagerTitleView;
import com.telrotro.view.LeaveDialogTemplateView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    public DiyActivity act;
    public SoundPool spool;
    public static boolean isSoundLoaded;
    public int soundID;
    MagicIndicator tabHost;
    ViewPager pager;
    private View view;
    ImageView emoji;
    RelativeLayout keyboard;
    ImageView q;
    ImageView e;
    ImageView j;
    private int[] diyimageArray;
    private int[] editimageArray;
    private int[] editpressimageArray;
    private int[] diypressimageArray;
    boolean checkThemeEdit;


    /**
     * Builds the icon-only tab strip over the pager. Each press array is read with the same index
     * as its base array, so it must be at least as long. The pager field must already be assigned,
     * since tab clicks and the final bind both use it.
     */
    private void initMagicIndicator7(final int[] diyimageArray, final int[] editimageArray, final int[] diypressimageArray, final int[] editpressimageArray) {
        tabHost = (MagicIndicator) findViewById(R.id.tabHost);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // checkThemeEdit picks the edit or DIY icon set; a null array yields zero tabs
                // rather than an exception.
                if (checkThemeEdit) {
                    return editimageArray != null ? editimageArray.length : 0;
                } else {
                    return diyimageArray != null ? diyimageArray.length : 0;
                }

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView tabView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_diy_view_pager, null);
                final AppCompatImageView title_img = inflate.findViewById(R.id.title_img);
                if (checkThemeEdit) {
                    title_img.setImageResource(editimageArray[index]);
                } else {
                    // Only the DIY set goes through ResourceHelper; the edit set is applied
                    // directly as resource ids.
                    title_img.setImageDrawable(ResourceHelper.getDrawable(context, diyimageArray[index]));
                }
                tabView.setContentView(inflate);
                // Selection is shown only by swapping between the pressed and normal icon for the
                // same index.
                tabView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        if (checkThemeEdit) {
                            title_img.setImageResource(editpressimageArray[index]);
                        } else {
                            title_img.setImageResource(diypressimageArray[index]);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (checkThemeEdit) {
                            title_img.setImageResource(editimageArray[index]);
                        } else {
                            title_img.setImageResource(diyimageArray[index]);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                int padding = UIUtil.dip2px(context, 5);
                tabView.setPadding(padding, 0, padding, 0);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);

                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // A zero line height hides the underline, so the icon swap is the only selection
                // cue.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors((R.color.creatediy_tab));
                return indicator;
            }


        });
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, pager);
    }

    /**
     * Authority checks compare against the literal, so a null authority gives false, but a null
     * uri throws.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    RelativeLayout admob_native_main_layout;
    LeaveDialogTemplateView admob_native_template;
    FrameLayout nativeUnit;
    LinearLayout loaderContainer;


    private AlertDialog alertDialog1;

    /**
     * Leave confirmation with an optional native ad. If the activity is already finishing, no
     * dialog is shown and finish() is called directly.
     */
    private void leaveDialog(boolean showWholeNativeAd) {
        if (!isFinishing()) {
            final AlertDialog.Builder builder1 = new AlertDialog.Builder(act);
            LayoutInflater inflater1 = act.getLayoutInflater();
            final View dialogView1 = inflater1.inflate(R.layout.leave_diy_act, null);
            admob_native_template = (LeaveDialogTemplateView) dialogView1.findViewById(R.id.admob_native_template);
            admob_native_main_layout = (RelativeLayout) dialogView1.findViewById(R.id.admob_native_main_layout);
            loaderContainer = (LinearLayout) dialogView1.findViewById(R.id.admob_ad_loader_layout);
            nativeUnit = (FrameLayout) dialogView1.findViewById(R.id.nativeUnit);

            //admob template
            admob_native_template.setVisibility(View.GONE);
            // The loader stays visible until an ad is actually placed; each failure or disabled
            // path leaves it visible.
            loaderContainer.setVisibility(View.VISIBLE);


            // Either remote flag enables the ad slot, but the remove-ads preference still
            // suppresses loading.
            if (Data.remoteConfig.e(Data.diy_close_backpress_native_banner_ad_enabled) || (Data.remoteConfig.e(Data.opentestactivity_template_native_banner_ad_enabled))) {
                if (!PreferenceManager.getBooleanData(DiyActivity.this, "is_remove_ads")) {
                    admob_native_main_layout.setVisibility(View.VISIBLE);

                    BigNativeAdLoader.loadAd(DiyActivity.this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new BigNativeAdLoader.adCallback() {
                        @Override
                        public void adLoaded() {
                            if (BigNativeAdLoader.isreadytoshow(Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
                                // A loaded ad is shown only when the caller asked for the whole
                                // native ad; otherwise the loader remains.
                                if (showWholeNativeAd) {
                                    admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                                    admob_native_template.setVisibility(View.VISIBLE);
                                    admob_native_main_layout.setVisibility(View.VISIBLE);
                                    loaderContainer.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void adFaildToLoad() {
                            try {
                                admob_native_main_layout.setVisibility(View.GONE);
                                loaderContainer.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                            }
                        }
                    });
                } else {
                    admob_native_main_layout.setVisibility(View.GONE);
                    loaderContainer.setVisibility(View.VISIBLE);
                }
            } else {
                admob_native_main_layout.setVisibility(View.GONE);
                loaderContainer.setVisibility(View.VISIBLE);
            }

            final MaterialRippleLayout theme_yes, theme_no;

            RelativeLayout layout = (RelativeLayout) dialogView1.findViewById(R.id.leave_layout);
            // These are raw pixels, not dp.
            layout.setPadding(15, 15, 15, 15);

            builder1.setView(dialogView1);
            theme_no = (MaterialRippleLayout) dialogView1.findViewById(R.id.leave_no);
            theme_yes = (MaterialRippleLayout) dialogView1.findViewById(R.id.leave_yes);

            theme_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // alertDialog1 is read at click time, and it is assigned before show(), so it
                    // is set by then.
                    alertDialog1.dismiss();
                }
            });
            theme_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismiss first so the dialog does not outlive the finishing activity.
                    alertDialog1.dismiss();
                    finish();
                }
            });

            alertDialog1 = builder1.create();
            alertDialog1.show();
            alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        // Clears the ad views on every dismissal, whichever button closed the
                        // dialog.
                        admob_native_template.removeAllViews();
                    } catch (Exception ex) {

                    }
                }
            });
            // Transparent window background so only the inflated layout's own background is
            // visible.
            alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            finish();
        }
    }


    /**
     * Shows a ready interstitial before saving and requests the next one once it closes. Either
     * way createSaveClick runs once, after the ad when one is shown.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
            DownloadClickIntAdmobAdLoader.showAd(this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(DiyActivity.this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled));
                    createSaveClick();
                }
            });
        } else {
            createSaveClick();
        }
    }

    /**
     * Plays only when the pool exists, a sound id is set (SoundPool.load returns nonzero ids), and
     * loading has completed. isSoundLoaded is static, so it is shared across instances.
     */
    private void playsound() {
        if (spool != null) {
            if (soundID != 0) {
                if (isSoundLoaded) {
                    if (Utils.VolumeProgress != 0) {
                        // The 0–15 progress is scaled to SoundPool's 0.0–1.0 volume range; for
                        // example, 9 gives 0.6. The call uses priority 1, no loop and normal rate.
                        spool.play(soundID, Utils.VolumeProgress / 15f, Utils.VolumeProgress / 15f, 1, 0, 1f);

                    } else {
                        // A zero progress falls back to the stored effect volume instead of
                        // playing silently.
                        spool.play(soundID, Utils.mFxVolume, Utils.mFxVolume, 1, 0, 1f);


                    }
                }
            }
        }
    }


}
