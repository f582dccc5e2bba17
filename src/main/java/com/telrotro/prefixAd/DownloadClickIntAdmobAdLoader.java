package com.telrotro.prefixAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.telrotro.preference.PreferenceManager;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The app's one shared AdMob interstitial, shown on download and other clicks. loadAd requests it
 * (primary unit, then the backup unit once) unless ads were removed; showAd shows a loaded ad once
 * and calls adfinished when it is closed, or at once when no ad is ready. With the online switch
 * (onlineConfigUse) off nothing is loaded and nothing is shown.
 */
public class DownloadClickIntAdmobAdLoader {
    private static InterstitialAd interstitialAd;
    private static boolean loading;
    private static adfinish pendingFinish;

    public interface adfinish {
        void adfinished();
    }

    public static boolean isAdLoaded(Context context, boolean onlineConfigUse) {
        return onlineConfigUse && !loading && interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void loadAd(Context context, boolean onlineConfigUse) {
        if (!onlineConfigUse) {
            return;
        }
        // The settings-tab and game-start click flags follow whether ads are on, like the other
        // stored ad flags.
        boolean adsRemoved = PreferenceManager.getBooleanData(context, "is_remove_ads");
        PreferenceManager.saveData(context, "is_setting_click_interstitial_ad_enabled_new", String.valueOf(!adsRemoved));
        PreferenceManager.saveData(context, "is_game_start_click_interstitial_ad_enabled", String.valueOf(!adsRemoved));
        if (adsRemoved || loading || isAdLoaded(context, true)) {
            return;
        }
        Context app = context.getApplicationContext();
        request(app, app.getString(R.string.admob_interstitial_play), true);
    }

    private static void request(final Context context, String adUnitId, final boolean primary) {
        loading = true;
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("msg", "interstitial failed to load: " + errorCode);
                loading = false;
                interstitialAd = null;
                if (primary) {
                    request(context, context.getString(R.string.back_admob_interstitial), false);
                }
            }

            @Override
            public void onAdClosed() {
                adfinish finish = pendingFinish;
                pendingFinish = null;
                if (finish != null) {
                    finish.adfinished();
                }
            }
        });
        interstitialAd = ad;
        ad.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT));
    }

    public static void showAd(Context context, boolean onlineConfigUse, adfinish adfinish) {
        if (!isAdLoaded(context, onlineConfigUse)) {
            adfinish.adfinished();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // An ad is shown once; the caller loads the next one when it is done.
        interstitialAd = null;
        pendingFinish = adfinish;
        ad.show();
    }
}
