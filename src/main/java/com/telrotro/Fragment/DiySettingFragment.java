/*
 * Builds a settings screen whose rows each open another activity, share the app, open the store
 * listing or open a remove-ads screen, and which may show a large native ad. onCreateView binds
 * the views, attaches the click listeners, hides the header, starts the purchase client, sets the
 * icons and requests the ad, in that order. The purchase client reports product details back
 * through skuDetailsResult, which fills the static list that the remove-ads listener later reads.
 * Six of the listeners share the mLastClickTime debounce stamp; the sound, typing and remove-ads
 * listeners do not check it.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.activity.AboutUsActivity;
import com.telrotro.activity.DiyActivity;
import com.telrotro.activity.DiySoundActivity;
import com.telrotro.activity.DiyTypinActivity;
import com.telrotro.activity.DonateClient;
import com.telrotro.activity.FontListActivity;
import com.telrotro.activity.PreferenceActivity;
import com.telrotro.activity.RemoveAdsActivity;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.view.SettingTemplateView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DonateClientListener so the DonateClient created in initappPurchase can hand product
 * details and purchase events back to this fragment.
 */
public class DiySettingFragment extends Fragment implements DonateClient.DonateClientListener {
    AppCompatImageView BackButton;
    LinearLayout layoutbackground, layoutaboutus, layoutshareapp,
            layoutrateus, layoudonate, layoutpreference, layouremovead, layoutfont, layoutyping, layoutsound, layoutnoAd;
    RelativeLayout top;
    MaterialRippleLayout back_rel_layout;
    /**
     * Debounce stamp shared by six of the listeners, so a tap on one row also blocks a tap on a
     * different row within 700 ms. It starts at 0, so the first tap passes once the device has
     * been up longer than 700 ms.
     */
    private long mLastClickTime = 0;
    private View rootView;
    AppCompatImageView ic_setting_diy, ic_setting_preference, ic_setting_font, ic_setting_about, ic_setting_sound, ic_setting_typing, ic_setting_share, ic_setting_rate, ic_setting_remove_ad, ic_setting_donate;
    ImageView ic_noAd;
    /**
     * Static, so each new fragment view replaces the client that any earlier instance stored here.
     */
    public static DonateClient donateClient;
    /**
     * Static and shared across instances; it starts empty and stays empty until skuDetailsResult
     * delivers a non-null list.
     */
    public static List<com.telrotro.billing.SkuDetails> list = new ArrayList<>();
    /**
     * The only product ID passed to DonateClient, wrapped as a one-element list in
     * initappPurchase.
     */
    String skuList = "purchase_app_key";
    private RelativeLayout adView1;
    FrameLayout nativeUnit;
    LinearLayout loaderContainer;
    LinearLayout layoutad;
    SettingTemplateView admob_native_template;


    /**
     * Must run before every other setup step in onCreateView, because those steps dereference the
     * fields assigned here.
     */
    private void allfindViewById(View view) {

        top = view.findViewById(com.karumi.dexter.R.id.top);
        ic_setting_diy = view.findViewById(R.id.ic_setting_diy);
        ic_setting_preference = view.findViewById(R.id.ic_setting_preference);
        ic_setting_font = view.findViewById(R.id.ic_setting_font);
        ic_setting_about = view.findViewById(R.id.ic_setting_about);

        layoutsound = view.findViewById(R.id.layoutsound);
        layoutyping = view.findViewById(R.id.layoutyping);
        layoudonate = view.findViewById(R.id.layoudonate);
        layouremovead = view.findViewById(R.id.layouremovead);

        ic_setting_sound = view.findViewById(R.id.ic_setting_sound);
        ic_setting_typing = view.findViewById(R.id.ic_setting_typing);
        ic_setting_donate = view.findViewById(R.id.ic_setting_donate);
        ic_setting_remove_ad = view.findViewById(R.id.ic_setting_remove_ad);
        ic_noAd = view.findViewById(R.id.ic_noAd);

        ic_setting_share = view.findViewById(R.id.ic_setting_share);
        ic_setting_rate = view.findViewById(R.id.ic_setting_rate);


        layoutbackground = view.findViewById(R.id.layoutbackground);
        layoutaboutus = view.findViewById(R.id.layoutaboutus);
        layoutshareapp = view.findViewById(R.id.layoutshareapp);
        layoutrateus = view.findViewById(R.id.layoutrateus);
        layoutpreference = view.findViewById(R.id.layoutpreference);
        layoutfont = view.findViewById(R.id.layoutfont);
        layoutnoAd = view.findViewById(R.id.layoutnoAd);
        BackButton = view.findViewById(R.id.BackButton);
        back_rel_layout = view.findViewById(R.id.back_rel_layout);

        admob_native_template = view.findViewById(R.id.admob_native_template);
        layoutad = view.findViewById(R.id.layoutad);
        nativeUnit = view.findViewById(R.id.nativeUnit);
        loaderContainer = view.findViewById(R.id.admob_ad_loader_layout);
    }

    /**
     * The header view top is hidden in every case, while the navigation bar is hidden only when
     * the remote config value for hide_navigation_view_enabled is true.
     */
    private void hideView() {
        boolean hide_navigation_view_enabled = Data.remoteConfig.e(Data.hide_navigation_view_enabled);
        if (hide_navigation_view_enabled) {
            hidenavView();
        }
        top.setVisibility(View.GONE);
    }

    /**
     * Changes the system UI flags on the window of the host activity, so the change applies to the
     * whole activity and not just this fragment.
     */
    private void hidenavView() {
        View decorView = getActivity().getWindow().getDecorView();
        // 4098 = SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE
        decorView.setSystemUiVisibility(4098);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, and the fragment framework attaches it to
        // the container after this method returns.
        rootView = inflater.inflate(R.layout.activity_diy_setting, container, false);
        allfindViewById(rootView);
        setAllClick();
        hideView();
        // The purchase client starts before any row can be tapped, giving the product details time
        // to arrive before the remove-ads row needs them.
        initappPurchase();
        loadIcon();
        checkAndShowAdWithRemote();
        return rootView;
    }


    /**
     * Only nine rows get listeners; the donate and no-ad rows are bound but get no click handler
     * here.
     */
    public void setAllClick() {
        layoutbackground.setOnClickListener(new DiyClickListener());
        layoutaboutus.setOnClickListener(new AboutUsClickListener());
        layoutshareapp.setOnClickListener(new ShareClickListener());
        layoutrateus.setOnClickListener(new RateClickListener());
        layoutpreference.setOnClickListener(new PreferenceClickListener());
        layoutfont.setOnClickListener(new FontClickListener());
        layoutsound.setOnClickListener(new SoundClickListener());
        layoutyping.setOnClickListener(new TypinClickListener());
        layouremovead.setOnClickListener(new RemoveAdsClickListener());

    }

    private void initappPurchase() {
        // Passes this fragment as the listener, so results come back through skuDetailsResult and
        // markPurchased.
        donateClient = new DonateClient(getActivity(), this, Collections.singletonList(skuList));
        donateClient.setupPurchase();
    }

    private void loadIcon() {

        ic_setting_diy.setImageResource(R.drawable.iv_custom_theme);
        ic_setting_font.setImageResource(R.drawable.iv_font);
        ic_setting_preference.setImageResource(R.drawable.iv_prefrence);
        ic_setting_about.setImageResource(R.drawable.ic_setting_about);
        ic_setting_share.setImageResource(R.drawable.ic_setting_share);
        ic_setting_rate.setImageResource(R.drawable.ic_setting_rate);

        ic_setting_sound.setImageResource(R.drawable.ic_setting_sound);
        ic_setting_typing.setImageResource(R.drawable.ic_setting_typing);
        ic_setting_donate.setImageResource(R.drawable.ic_setting_donate);
        ic_setting_remove_ad.setImageResource(R.drawable.ic_setting_ads);
    }

    /**
     * Opens DiyActivity with both the fromDiyList and thmeEdit extras set to false. Any exception
     * thrown while starting it is swallowed, so a failed start does nothing.
     */
    private class DiyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Example: a tap at 10,000 ms of elapsed time sets the stamp; a tap at 10,500 ms is
            // ignored because 500 < 700, and a tap at 10,800 ms passes.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            try {
                Intent intent = new Intent(getActivity(), DiyActivity.class);
                intent.putExtra("fromDiyList", false);
                intent.putExtra("thmeEdit", false);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private class AboutUsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        }
    }

    private class ShareClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The send intent carries FLAG_ACTIVITY_NEW_TASK, and the chooser wrapping it gets
                // the same flag again below.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                // The shared text is the share_text string, a blank line, then the store web URL
                // built from the package name of the app.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.share_text) +
                                "\n\n" +
                                "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Tries the market: scheme first, so a store app can handle it. If no activity handles that
     * scheme, ActivityNotFoundException is caught and the same listing opens as a web URL.
     */
    private class RateClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent intentRate = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getActivity().getPackageName()));
            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            intentRate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intentRate);
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        }
    }

    private class PreferenceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent settingIntent = new Intent(getActivity(), PreferenceActivity.class);
            startActivity(settingIntent);
        }
    }

    private class FontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent fontIntent = new Intent(getActivity(), FontListActivity.class);
            startActivity(fontIntent);
        }
    }

    /**
     * No debounce here, so quick repeated taps can start DiySoundActivity more than once.
     */
    private class SoundClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DiySoundActivity.class);
            startActivity(intent);
        }
    }

    private class TypinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DiyTypinActivity.class);
            startActivity(intent);
        }
    }

    /**
     * No debounce here. Each tap builds the intent from whatever the static list holds at that
     * moment.
     */
    private class RemoveAdsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), RemoveAdsActivity.class);
            try {
                // Passes a() of the first product entry as the price extra. If details have not
                // arrived yet, the list is empty, get(0) throws and the catch branch runs.
                intent.putExtra("price", list.get(0).a());
                intent.putExtra("from", "setting_activity");
            } catch (Exception e) {
                // Fallback when the first entry cannot be read; the from extra is set the same way
                // on both paths, so only the price differs.
                intent.putExtra("price", "$100.00");
                intent.putExtra("from", "setting_activity");
            }
            startActivity(intent);
        }
    }


    /**
     * Callback from DonateClient; the result argument is not read here.
     */
    @Override
    public void skuDetailsResult(List<com.telrotro.billing.SkuDetails> list, com.telrotro.billing.BillingClient result) {
        // A null list is ignored, so an earlier non-null list in the static field is kept.
        if (list != null) {
            DiySettingFragment.list = list;
        }
    }

    /**
     * Only logs a warning; the purchase event changes no state in this fragment.
     */
    @Override
    public void markPurchased() {
        Log.w("msg", "markPurchased== ");
    }

    /**
     * Skips the ad request entirely when the stored is_remove_ads flag is true, which leaves the
     * template with whatever visibility the layout gives it.
     */
    public void checkAndShowAdWithRemote() {

        boolean is_remove_ads = PreferenceManager.getBooleanData(getActivity(), "is_remove_ads");
        //------------------Admob Ad
        if (!is_remove_ads) {
            // The same remote config value is passed to loadAd here and to isreadytoshow in
            // adLoaded, so the load and the readiness check use one setting.
            BigNativeAdLoader.loadAd(getActivity(), Data.remoteConfig.e(Data.is_setlist_admob_enabled), new BigNativeAdLoader.adCallback() {
                @Override
                public void adFaildToLoad() {
                    // Exceptions from hiding the template are swallowed, so a failure here has no
                    // visible effect.
                    try {
                        admob_native_template.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void adLoaded() {
                    // The ad is attached and shown only when isreadytoshow returns true; otherwise
                    // the template keeps its current visibility.
                    boolean readTo = BigNativeAdLoader.isreadytoshow(Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                    if (readTo) {
                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

}
