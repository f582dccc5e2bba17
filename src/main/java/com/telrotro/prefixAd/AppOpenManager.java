package com.telrotro.prefixAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telrotro.activity.SplashScreenActivity;
import com.telrotro.mApp;
import com.telrotro.ads.AppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.Date;

/**
 * Keeps at most one app open ad, loaded from the main unit with one fallback to the backup unit,
 * and shows it when the process returns to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so the showing state is shared by every instance.
     */
    private static boolean isShowingAd = false;
    public static FirebaseRemoteConfig remoteConfig;
    private AppOpenAd.AppOpenAdCallback loadCallback;
    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private long loadTime = 0;
    private final mApp myApplication;
    private AppOpenAd appOpenAd = null;

    public AppOpenManager(mApp myApplication) {
        this.myApplication = myApplication;
        // Registered first so currentActivity is tracked; fetchAd, reLoadOpenAd and
        // showAdIfAvailable all read it and need an activity started or resumed beforehand.
        myApplication.registerActivityLifecycleCallbacks(this);
        try {
            // A failure here is ignored and leaves remoteConfig as it was.
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception ignored) {
        }
        /* * Listen to app foreground/background events.*/
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Builds an AdMob ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Backup unit; its failure only logs, so one fetch makes at most two load attempts.
     */
    private void reLoadOpenAd() {
        if (isAdAvailable()) {
            return;
        }
        // Replaces the callback set by fetchAd; only the latest one is kept in the field.
        loadCallback =
                new AppOpenAd.AppOpenAdCallback() {

                    /**
                     * Called when an app open ad has loaded.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        Log.w("msg", "admob open ad openADLoaded1");
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        Log.w("msg", "admob open ad onAppOpenAdFailedToLoad== " + loadAdError.a());

                    }
                };
        AdRequest request = getAdRequest();
        String id = myApplication
                .getResources()
                .getString(R.string.back_admob_app_open);
        Log.w("msg", "admob open ad message open Ads add reload  id" + id);
        AppOpenAd.load(
                myApplication, id,
                request, 1, loadCallback);
    }

    /**
     * Checks whether the ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // loadTime starts at 0, giving a huge difference, but isAdAvailable also requires a
        // non-null ad.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        Log.w("msg", "admob open ad openADLoaded");
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load; falls back to the backup ad unit.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        Log.w("msg", "admob open ad onAppOpenAdFailedToLoad== " + loadAdError.a());
                        reLoadOpenAd();
                    }
                };
        AdRequest request = getAdRequest();
        String id = myApplication
                .getResources()
                .getString(R.string.admob_app_open_play);
        Log.w("msg", "admob open ad message open Ads add id" + id);
        AppOpenAd.load(
                myApplication, id,
                request, 1, loadCallback);
    }

    /**
     * Check if a loaded ad is available and not expired.
     *
     * @return true if an ad loaded less than four hours ago is available.
     */
    public boolean isAdAvailable() {
        // Four hours is 14,400,000 ms; an ad loaded at 10:00 stops counting as available at 14:00.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so a later load or show needs another start or
        // resume first.
        currentActivity = null;
    }

    private Activity currentActivity;

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing is shown or fetched here while SplashScreenActivity.isSPlashAppOpen is true.
        if (!SplashScreenActivity.isSPlashAppOpen) {
            showAdIfAvailable();
        }
        Log.d(LOG_TAG, "onStart");
    }
    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.w("msg", "admob open ad Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            // Must come after the reference is cleared, or isAdAvailable would
                            // make fetchAd return at once.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is really on screen; a failed show leaves the
                            // ad stored and the flag false, so the next foreground event tries
                            // again.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            Log.w("msg", "admob open ad Can not show ad.");
            // Reached while an ad is showing too; fetchAd then returns early if the stored ad is
            // still fresh.
            fetchAd();
        }
    }
}
