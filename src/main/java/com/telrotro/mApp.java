/*
 * Application subclass that sets up shared services when the process starts and exposes them
 * through static accessors. onCreate stores the instance and context statically and starts
 * downloads, ads, Firebase, the Tenor client, OneSignal, remote config and FCM. It also picks a
 * DeviceSpecific by API level, creates the dictionary factory, and records whether the installer
 * was a Play package. The static accessors return null until onCreate has set their fields. The
 * notification, package and installer helpers work on any Context passed to them.
 */
package com.telrotro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.telrotro.devicespecific.DeviceSpecific;
import com.telrotro.devicespecific.DeviceSpecificHoneycomb;
import com.telrotro.devicespecific.DeviceSpecificIceCreamSandwich;
import com.telrotro.devicespecific.DeviceSpecificJellyBean;
import com.telrotro.devicespecific.DeviceSpecificKitKat;
import com.telrotro.devicespecific.DeviceSpecificNougat;
import com.telrotro.devicespecific.DeviceSpecificPreHoneycomb;
import com.telrotro.downloader.DownloadConfig;
import com.telrotro.downloader.DownloadManager;
import com.telrotro.initialization.InitializationStatus;
import com.telrotro.initialization.OnInitializationCompleteListener;
import com.telrotro.install.Installer;
import com.telrotro.install.InstallerApplication;
import com.telrotro.logging.DebugLog;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.AppOpenManager;
import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.tasks.OnCompleteListener;
import com.telrotro.tasks.Task;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.ExternalDictionaryFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class mApp extends InstallerApplication {


    /**
     * Set in onCreate to the application itself, so it outlives every activity; it is null before
     * that.
     */
    public static Context appContext;
    private static mApp mInstance;
    private static DeviceSpecific msDeviceSpecific;

    private ExternalDictionaryFactory mExternalDictionaryFactory;
    /**
     * Passed to the Tenor ApiService builder as its API key in onCreate.
     */
    private  static  final  String KEY1 = "YOUR_TENOR_API_KEY";

    /**
     * Keeps the AppOpenManager created in onCreate referenced for the life of the application, and
     * stays null if its construction failed.
     */
    AppOpenManager appOpenManager;

    /**
     * Cancels the given id and then calls cancelAll, which also removes every other notification
     * this app has shown.
     */
    public static void cancelNotification(Context context, int notificationId) {

        String ns = Context.NOTIFICATION_SERVICE;
    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
    mNotificationManager.cancel(notificationId);
        mNotificationManager.cancelAll();
    }

    /**
     * Thresholds map levels below 11 to PreHoneycomb, 11–13 to Honeycomb, 14–15 to
     * IceCreamSandwich, 16–18 to JellyBean, 19–23 to KitKat, and 24 and up to Nougat. For example,
     * level 21 fails the first four tests and gets KitKat.
     */
    private static DeviceSpecific createDeviceSpecificImplementation(int apiVersion) {
        if (apiVersion < 11) {
            return new DeviceSpecificPreHoneycomb();
        } else if (apiVersion < 14) {
            return new DeviceSpecificHoneycomb();
        } else if (apiVersion < 16) {
            return new DeviceSpecificIceCreamSandwich();
        } else if (apiVersion < 19) {
            return new DeviceSpecificJellyBean();
        } else if (apiVersion < 24) {
            return new DeviceSpecificKitKat();
        } else {
            return new DeviceSpecificNougat();
        }
    }


    public static DeviceSpecific getDeviceSpecific() {
        return msDeviceSpecific;
    }

    /**
     * Casting the application context to mApp returns the factory made in onCreate, which is still
     * null if onCreate has not reached that step. If the cast throws, a new factory is built from
     * the given context, and null is returned when that constructor throws as well.
     */
    public static ExternalDictionaryFactory getExternalDictionaryFactory(Context context) {
        try {
            return ((mApp) context.getApplicationContext()).mExternalDictionaryFactory;
        } catch (Exception e) {
            try {
                return new ExternalDictionaryFactory(context);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public static synchronized mApp getInstance() {
        return mInstance;
    }



    /**
     * uri is used as a package name: getApplicationInfo returns for an installed package and
     * throws NameNotFoundException otherwise, which maps to false.
     */
    public static boolean isAppInstalled(Context context, String uri) {

        try {

            context.getPackageManager().getApplicationInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /**
     * True only when an installer is recorded and it is one of the two listed package names; a
     * null or unlisted installer gives false.
     */
    public static boolean verifyInstallerId(Context context) {
        List<String> valid;
        valid = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        return (installer != null) && valid.contains(installer);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Installer.install(this);
    }

    protected ExternalDictionaryFactory createExternalDictionaryFactory() {
        return new ExternalDictionaryFactory(this);
    }

    /**
     * 0 is ConnectionResult.SUCCESS, so any missing, outdated or disabled Play services state
     * gives false.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("msg", "test");
        // The static fields are set before any initializer runs, so code reached from those
        // initializers can get the application through appContext or getInstance.
        appContext = this;
        mInstance = this;
        Installer.install(this);


        DownloadConfig config =
                DownloadConfig.newBuilder()
                        .setEnabled(true)
                        .build();

        DownloadManager.initialize(getApplicationContext(), config);
        // The completion callback is empty, so onCreate goes on without waiting for the ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                }
        );

        // Firebase, vector compat, the Tenor client and the download-request factory share one try
        // block, so an exception in any step skips the steps after it and is dropped.
        try {
            FirebaseApp.initializeApp(getBaseContext());
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            ApiService.IBuilder builder = new ApiService.Builder<>(this, IApiClient.class);
            builder.apiKey(KEY1);
            ApiClient.init(this, builder);

            DownloadRequestFactory.init(getApplicationContext());


        } catch (Exception e) {

        }
        // The Handler binds to the main looper that onCreate runs on, so the OneSignal setup runs
        // after onCreate returns rather than inside it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any exception during OneSignal setup or the id log is swallowed, so it cannot
                // crash the main thread.
                try {
                    OneSignal.Builder oneSignalBuilder = OneSignal.startInit(mApp.this);
                    NotificationOpenHandler receivedHandler;
                    // Being an inner-class instance, the handler holds mApp.this and uses it to
                    // call isAppInstalled and cancelNotification.
                    receivedHandler = new NotificationOpenHandler();
                    oneSignalBuilder.setNotificationReceivedHandler(receivedHandler);
                    oneSignalBuilder.init();
                    OneSignal.L();

                    Log.w("msg", "one signal uuis: --  "+ OneSignal.Z().a().c());

                } catch (Exception e) {

                }
            }
        });



        msDeviceSpecific = createDeviceSpecificImplementation(Build.VERSION.SDK_INT);
        DebugLog.log("msg", "Loaded DeviceSpecific " + msDeviceSpecific.getName() + " concrete class " + msDeviceSpecific.getClass().getName());

        // Created through the overridable factory method; until this line runs,
        // getExternalDictionaryFactory returns null for an mApp context.
        mExternalDictionaryFactory = this.createExternalDictionaryFactory();

        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().o();

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.e(0);
        mFirebaseRemoteConfig.p(configSettings.build());
        mFirebaseRemoteConfig.q(font.keyboard.fonts.Keyboard.fonts.emoji.R.xml.firbase_defauly_val);
        // A failed task is ignored. On success, the value logs share one try block, so the first
        // exception ends the remaining logs without a trace.
        OnCompleteListener<Boolean> onCompleteListener;
        onCompleteListener = new OnCompleteListener<Boolean>() {

            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {

                    mFirebaseRemoteConfig.b();
                    try {


                        Log.w("msg", "mFirebaseRemoteConfigis_ splash_admob_enabled ---------" + Data.remoteConfig.e(Data.is_splash_admob_enabled));
                        Log.w("msg", "mFirebaseRemoteConfigis_ back_admob_interestial_new_2 ---------" + Data.remoteConfig.h(Data.back_admob_interestial_new_2));
                        Log.w("msg", "mFirebaseRemoteConfigis_ admob_interestial_new_2 ---------" + Data.remoteConfig.h(Data.admob_interestial_new_2));

                        Log.w("msg", "mFirebaseRemoteConfigis_ admob_rewarded_new_2 ---------" + Data.remoteConfig.h(Data.admob_rewarded_new_2));
                        Log.w("msg", "mFirebaseRemoteConfigis_ back_admob_rewarded_new_2 ---------" + Data.remoteConfig.h(Data.back_admob_rewarded_new_2));

                        Log.w("msg", "mFirebaseRemoteConfigis_ admob_native_new_2 ---------" + Data.remoteConfig.h(Data.admob_native_new_2));
                        Log.w("msg", "mFirebaseRemoteConfigis_ back_admob_native_new_2 ---------" + Data.remoteConfig.h(Data.back_admob_native_new_2));

                        Log.w("msg", "mFirebaseRemoteConfigis_ admob_banner_new_2 ---------" + Data.remoteConfig.h(Data.admob_banner_new_2));
                        Log.w("msg", "mFirebaseRemoteConfigis_ back_admob_banner_new_2 ---------" + Data.remoteConfig.h(Data.back_admob_banner_new_2));

                        Log.w("msg", "mFirebaseRemoteConfigis_ admob_app_open_new_2 ---------" + Data.remoteConfig.h(Data.admob_app_open_new_2));
                        Log.w("msg", "mFirebaseRemoteConfigis_ back_admob_app_open_new_2 ---------" + Data.remoteConfig.h(Data.back_admob_app_open_new_2));

                        Log.w("msg", "mFirebaseRemoteConfig  admob_ is_app_live " + Data.remoteConfig.h(Data.is_app_live));
                        Log.w("msg", "mFirebaseRemoteConfig  admob_ app_redirect_package " + Data.remoteConfig.h(Data.app_redirect_package));
                        Log.w("msg", "mFirebaseRemoteConfig  admob_ is_app_redirect_immediate " + Data.remoteConfig.h(Data.is_app_redirect_immediate));

                        Log.w("msg", "mFirebaseRemoteConfig  admob_ is_app_redirect_immediate " + Data.remoteConfig.h(Data.is_short_video_enable));
                        Log.w("msg", "mFirebaseRemoteConfig  admob_ shoetvideo_base_url " + Data.remoteConfig.h(Data.shoetvideo_base_url));
                        Log.w("msg", "mFirebaseRemoteConfig  admob_ shortvideo_base_url " + Data.remoteConfig.h(Data.shortvideo_base_url));

                        Log.w("msg", "mFirebaseRemoteConfigis_ setlist_admob_enabled---------" + Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                        Log.w("msg", "mFirebaseRemoteConfig is_drawer_admob_enabled---------  " + Data.remoteConfig.e(Data.is_drawer_admob_enabled));
                        Log.w("msg", "mFirebaseRemoteConfig is_insideAct_admob_enabled--------" + Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                        Log.w("msg", "mFirebaseRemoteConfig is_setlist_admob_enabled str--------" + Data.remoteConfig.h(Data.is_setlist_admob_enabled));
                        Log.w("msg", "mFirebaseRemoteConfig is_drawer_admob_enabled str--------" + Data.remoteConfig.h(Data.is_drawer_admob_enabled));

                        Log.w("msg", "mFirebaseRemoteConfig  admob_ is_play_store_download_required " + Data.remoteConfig.h(Data.is_play_store_download_required));
                    } catch (Exception e) {

                    }


                }
            }
        };
        // The listener runs when the returned task completes, which is after onCreate has
        // returned, so nothing later in onCreate can depend on it.
        mFirebaseRemoteConfig.d().addOnCompleteListener(onCompleteListener);
        // app_from_playstore is rewritten on every start as the text "true" or "false", so it
        // always reflects the current installer.
        if (verifyInstallerId(this)) {

            Log.w("msg", " app_from_playstore mapp is from play store---------");

            PreferenceManager.saveData(this,"app_from_playstore","true");
        }
        else {
            Log.w("msg", " app_from_playstore mapp is from direct Download---------");
            PreferenceManager.saveData(this,"app_from_playstore","false");

        }

        // Construction failures, including ExceptionInInitializerError from static setup, are
        // caught so the app still starts, and appOpenManager then stays null.
        try {
            this.appOpenManager = new AppOpenManager(this);

        }  catch (ExceptionInInitializerError | Exception e) {

        }



        // Requests the FCM registration token asynchronously; a failure logs its exception and
        // returns early, and a success logs the token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {

                    Log.w("msg","Fetching FCM registration token failed", task.getException());
                    return;
                }
                String token = task.getResult();
                getString(R.string.msg_token_fmt, token);
                Log.w("msg","token :" + token);

            }
        });

    }



    /**
     * Android calls onTerminate only in emulated process environments, never on a production
     * device, so this override is not a place for cleanup.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * A non-static inner class, so it can reach mApp.this; the posted OneSignal setup registers it
     * as the received-notification handler.
     */
    private class NotificationOpenHandler implements OneSignal.NotificationReceivedHandler {
        /**
         * Cancels a received notification when the package it points to is already installed.
         */

        @Override
        public void notificationReceived(OSNotification result) {


            // The null check runs first, so replace is never called on null. After the
            // allURL.URL_GOOGLE_PLAY_SHARE prefix is removed, the rest is looked up as a package
            // name, and a match calls cancelNotification, which also runs cancelAll.
            if (result.b.f != null && isAppInstalled(mApp.this, result.b.f.replace(allURL.URL_GOOGLE_PLAY_SHARE, ""))) {
                cancelNotification(mApp.this, result.a);
            }
        }
    }
}
