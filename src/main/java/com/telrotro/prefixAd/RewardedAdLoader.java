package com.telrotro.prefixAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telrotro.preference.PreferenceManager;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The shared AdMob rewarded video that unlocks locked games. Asking whether it is loaded starts a
 * request when none is loaded or loading (primary unit, then the backup unit once), unless ads
 * were removed. showVideoAd plays a loaded video and reports done(true) only if the user earned
 * the reward, done(false) otherwise; the next video is requested when it closes.
 */
public class RewardedAdLoader {
    private static RewardedAd rewardedAd;
    private static boolean loading;

    public interface mCallBack {
        void done(boolean isSuccess);
    }

    public static boolean isAdLoaded(Context context, boolean onlineConfigUse) {
        if (!onlineConfigUse) {
            return false;
        }
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            return true;
        }
        if (!loading && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
            Context app = context.getApplicationContext();
            request(app, app.getString(R.string.admob_rewarded_play), true);
        }
        return false;
    }

    private static void request(final Context context, String adUnitId, final boolean primary) {
        loading = true;
        final RewardedAd ad = new RewardedAd(context, adUnitId);
        rewardedAd = ad;
        ad.loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPEINT), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                loading = false;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.w("msg", "rewarded failed to load: " + errorCode);
                loading = false;
                rewardedAd = null;
                if (primary) {
                    request(context, context.getString(R.string.back_admob_rewarded), false);
                }
            }
        });
    }

    public static void showVideoAd(final Context context, boolean onlineConfigUse, final mCallBack callBack) {
        if (!(context instanceof Activity) || !isAdLoaded(context, onlineConfigUse)) {
            callBack.done(false);
            return;
        }
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.show((Activity) context, new RewardedAdCallback() {
            private boolean earned;

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                earned = true;
            }

            @Override
            public void onRewardedAdClosed() {
                callBack.done(earned);
                isAdLoaded(context, true);
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                callBack.done(false);
            }
        });
    }
}
