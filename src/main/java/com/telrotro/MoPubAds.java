/*
 * Initializes the Audience Network and MoPub SDKs, loads a banner into a given MoPubView, and
 * keeps a single interstitial in the static mInterstitial field. loadInterstitialAd replaces that
 * field with a fresh interstitial bound to an activity. The SDK initialization listener loads the
 * interstitial, and showMopubInterstitial shows it once it is ready. Because the listener calls
 * load on the field, loadInterstitialAd must have set the field before initialization finishes.
 */
package com.telrotro;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class MoPubAds {
    /**
     * Shared by all callers: each loadInterstitialAd call destroys and replaces it, and the init
     * listener and showMopubInterstitial read it.
     */
    public static MoPubInterstitial mInterstitial;

    public static void initMoPub(Context context) {

        AudienceNetworkAds.initialize(context);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("").build();
        MoPub.initializeSdk(context, sdkConfiguration, initSdkListener());
    }

    /**
     * Reads mInterstitial when initialization finishes, not when initMoPub is called, so it loads
     * whichever interstitial is current at that moment.
     */
    private static SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                /* MoPub SDK initialized, load the interstitial. */
                mInterstitial.load();
            }
        };
    }

    public static void loadBannerAd(Context context, MoPubView moPubView) {

        // The ad unit id comes from string resources, and the 50-high size is set before loadAd so
        // the request uses it.
        moPubView.setAdUnitId(context.getResources().getString(R.string.mopub_banner));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.loadAd();

    }

    public static void loadInterstitialAd(Context context) {

        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        // The context must be an Activity; an application or service context makes this cast throw
        // ClassCastException.
        mInterstitial =
                new MoPubInterstitial((Activity) context, context.getResources().getString(R.string.mopub_interstitial));

        // This first listener only logs a successful load, and it stays attached until
        // showMopubInterstitial swaps in its own.
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d("TAG00", "onInterstitialLoaded:");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

            }

        });

    }

    /**
     * Does nothing until the ad is ready, or when no interstitial was loaded in this process (a
     * screen opened without the splash or the hub).
     */
    public static void showMopubInterstitial() {

        if (mInterstitial != null && mInterstitial.isReady()) {
            mInterstitial.show();

            // The listener is replaced right after show(), so from then on failures are logged and
            // loads are not.
            mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.d("TAG00", "onInterstitialFailed: " + errorCode);
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                }
            });
        }
    }
}
