/*
 * Runs the app's home screen, where a drawer and a five-icon tab bar switch between the theme,
 * store, wallpaper and settings fragments or open other screens, and a two-step guide leads the
 * user to enable this keyboard and then make it the current input method. onCreate sets the order:
 * loadStartupObjects fills the static act and mContext and the preferences editor that later steps
 * read, then views are bound and the guide is built, followed by billing, update and rating
 * prompts, dictionary and bigram loading and ad preloading, and last the starting fragment chosen
 * from the "flg" extra. The flg field records the visible tab, so onBackPressed can return to the
 * store tab before it offers the exit dialog. mStepNumber is recomputed from the input method
 * state on restart, on resume and in onClick, while onWindowFocusChanged checks the same state to
 * show the switch dialog or hide the guide. After the user is sent to input settings, an inner
 * handler polls the system every 200 ms.
 */
package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.refactor.lib.colordialog.k;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.telrotro.Fragment.DiySettingFragment;
import com.telrotro.Fragment.MainThemeFragment;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Fragment.WallpaperFragment;
import com.telrotro.LatinIMEUtil;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.MoPubAds;
import com.telrotro.Utility.Utils;
import com.telrotro.applive.AppLiveChecker;
import com.telrotro.apprater.AppRater;
import com.telrotro.asynctasks.DictionaryLoad;
import com.telrotro.bigram.BigramEntry;
import com.telrotro.bigram.BigramManager;
import com.telrotro.bigram.WordFrequency;
import com.telrotro.billing.BillingClient;
import com.telrotro.billing.SkuDetails;
import com.telrotro.crashLog.LogException;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.mApp;
import com.telrotro.mykeyboard.myphotokeyboard.CustomTypefaceSpan;
import com.telrotro.nativead.NativeAdConfig;
import com.telrotro.nativead.SmallNativeAdLoader;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.prefixAd.SmallNativeAdListner;
import com.telrotro.receivers.NotificationPublisher;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.sticker.StickerActivity;
import com.telrotro.tasks.PlayTask;
import com.telrotro.view.LeaveDialogTemplateView;
import com.telrotro.view.MovableDiyFloatingActionButton;
import com.telrotro.view.MovableFloatingActionButton;
import com.fuzzproductions.ratingbar.RatingBar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Dictionary;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryAddOnAndBuilder;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryBackgroundLoader;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Suggest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the listener for drawer item taps, for billing results from DonateClient
 * (skuDetailsResult, markPurchased) and for the in-app update callbacks (onInAppUpdateStatus,
 * onInAppUpdateError). Its own onClick re-derives the setup step.
 */
public class ListOnlineThemeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, DonateClient.DonateClientListener, InAppUpdateManager.e, View.OnClickListener {
    /**
     * Request code checked in onActivityResult. Any result other than -1 (Activity.RESULT_OK) for
     * it is only logged.
     */
    private static final int RC_APP_UPDATE = 10000;
    /**
     * Bundle key for mStepNumber. The literal "step" used in onSaveInstanceState,
     * onRestoreInstanceState, onResume and showEnabledDialog has to stay equal to it, or saved
     * steps are lost.
     */
    private static final String STATE_STEP = "step";
    private static final int STEP_1 = 1;
    /**
     * Set to the running instance in loadStartupObjects. checkAppUpdate does nothing while it is
     * null, and Get_All_PreData hands it to Utils.setStaticVariables, so both depend on
     * loadStartupObjects having run first.
     */
    public static ListOnlineThemeActivity act = null;
    /**
     * Billing client that initappPurchase creates on every onCreate. Each call replaces the
     * previous one.
     */
    public static DonateClient donateClient = null;
    /**
     * Static, so the tab handlers and the drawer handlers can toggle the two floating buttons.
     * findViewByIdAll rebinds both on each onCreate. They are shown on the theme, store and font
     * tabs and hidden on the wallpaper and settings tabs.
     */
    public static MovableDiyFloatingActionButton float_diy;
    public static MovableFloatingActionButton float_game;
    public static String folderName;
    public static int folderPosition;
    public static ArrayList<String> langs_code = new ArrayList<>();
    /**
     * Static context read by scheduleNotification and unscheduleNotification. Both build intents
     * from it, so loadStartupObjects must set it before either is called.
     */
    public static Context mContext = null;
    public static String packName;
    /**
     * SKU details delivered to skuDetailsResult. Both remove-ads entry points read the price of
     * element 0 and fall back to a fixed price while the list is empty.
     */
    public static List<SkuDetails> list = new ArrayList();
    /**
     * Incremented before each scheduled notification, so the keys run notification1, notification2
     * and so on. Being static, it starts again from 0 whenever the process restarts.
     */
    private static int notificationIndex = 0;
    private RelativeLayout adView1;
    RelativeLayout admob_native_main_layout;
    LeaveDialogTemplateView admob_native_template;
    private AlertDialog alertDialog1;
    FrameLayout bannerUnit;
    ImageView bg_diybottom;
    RelativeLayout diy_customizeLayout;
    Typeface diy_font;
    private DrawerLayout drawer;
    private SharedPreferences.Editor edit;
    /**
     * Marks the current tab: 0 my themes, 1 store, 2 font creation, 3 wallpaper or settings opened
     * through loadFragment, 4 settings from the tab bar. onBackPressed treats every value except 1
     * as "go back to the store tab first".
     */
    private int flg;
    LinearLayout guide_step_one_ripple_layout;
    LinearLayout guide_step_two_ripple_layout;
    MaterialRippleLayout ic_no_ads_layout;
    private AppCompatImageView ic_setting;
    MaterialRippleLayout ic_setting_layout;
    MaterialRippleLayout ic_theme_store_layout;
    InAppUpdateManager inAppUpdateManager;
    /**
     * Refreshed, together with isKeyboardSet, on every window focus change. Both decide whether
     * the switch dialog appears or the guide is hidden.
     */
    private boolean isKeyboardEnabled;
    LinearLayout loaderContainer;
    /**
     * Created in onCreate before showEnabledDialog, which captures it for the step-one dialog and
     * also calls determineSetupStepNumber. Both need it to be non-null by then.
     */
    private ImeSetupPollingHandler mHandler;
    private InputMethodManager mImm;
    /**
     * Holds the two guide steps that showEnabledDialog builds. updateSetupStepView uses it to show
     * the step that matches mStepNumber.
     */
    private SetupStepGroup mSetupStepGroup;
    private View mSetupWizard;
    /**
     * Setup progress: 1 means the keyboard is not enabled, 2 means enabled but not current, 3
     * means done, and 5 means done when computed at launch. Only 1 and 2 match a guide view, so 3
     * and 5 hide both guide layouts.
     */
    private int mStepNumber;
    WeakReference<ListOnlineThemeActivity> mainActivityWeakRef;
    ReviewManager manager;
    FrameLayout nativeUnit;
    private NavigationView navigationView;
    private SharedPreferences prefs;
    public ProgressDialog progressDialog = null;
    private ProgressDialog progressDialog1 = null;
    RelativeLayout relEnabled;
    private ReviewInfo reviewInfo;
    Bundle savedInstanceState;
    ImageView tabbar_Fontcommunity_iv;
    ImageView tabbar_setting_iv;
    ImageView tabbar_setting_iv_red;
    ImageView tabbar_store_iv;
    ImageView tabbar_store_iv_red;
    ImageView tabbar_theme_iv;
    ImageView tabbar_theme_iv_red;
    ImageView tabbar_wallpaper_iv;
    ImageView tabbar_wallpaper_iv_red;
    int timeset;
    private Toolbar toolbar;
    AlertDialog update;
    /**
     * Local copy of the stored "update_counter" preference, which checkAppUpdate reads and
     * advances on each launch while an update is pending.
     */
    int update_counter;
    /**
     * Minimum gap in milliseconds between two accepted createThemeClick calls. lastTimeClicked
     * holds the SystemClock.elapsedRealtime value of the last accepted call.
     */
    private int defaultInterval = 1000;
    private long lastTimeClicked = 0;
    boolean fromKbd = false;
    /**
     * False between onPause and onResume. While it is false, saveDialog finishes the activity
     * instead of showing the exit dialog.
     */
    private boolean isActivityActive = true;
    private boolean mCustomTabsOpened = false;
    /**
     * The single product id that initappPurchase asks the billing client about.
     */
    String skuList = "purchase_app_key";
    private int REQUEST_OVERLAY_PERMISSION = 90;
    /**
     * Passed to the update manager in showinAppUpdate and matched in onActivityResult, where a
     * result of 0 for it calls the manager again.
     */
    private int REQ_CODE_VERSION_UPDATE = 530;
    private boolean isKeyboardSet = true;
    /**
     * Setup step values: STEP_1 (static, 1) means not enabled, STEP_2 means enabled but not
     * current, STEP_3 means enabled and current. STEP_LAUNCHING_IME_SETTINGS replaces STEP_3 when
     * the step is computed at launch.
     */
    private int STEP_2 = 2;
    private int STEP_3 = 3;
    private int STEP_WELCOME = 0;
    private int STEP_LAUNCHING_IME_SETTINGS = 5;
    /**
     * Tab icons indexed as in selectNavigation: 0 themes, 1 store, 2 font creation, 3 wallpaper, 4
     * settings. Index 2 holds the same drawable in both arrays, so the font tab looks the same
     * whether it is selected or not.
     */
    int[] bottomnavigationUnSelectedRes = {R.drawable.ic_home_themes, R.drawable.ic_home_store, R.drawable.font_create, R.drawable.ic_home_wallpaper, R.drawable.ic_home_setting};
    int[] bottomnavigationSelectedRes = {R.drawable.ic_home_themes_select, R.drawable.ic_home_store_select, R.drawable.font_create, R.drawable.ic_home_wallpaper_select, R.drawable.ic_home_setting_select};

    /**
     * Checks whether the string form of the enabled input method list contains this app's package
     * name. Any exception leaves the string empty, so the result is then false.
     */
    private boolean KeyboardIsEnabled() {
        String list;
        try {
            list = ((InputMethodManager) getSystemService("input_method")).getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + list);
        } catch (Exception e) {
            list = "";
        }
        return list.contains(getApplicationContext().getPackageName());
    }

    /**
     * Compares the SimpleIME component with the one named in the secure default_input_method
     * setting. When the setting is missing, unflattenFromString gives null and equals returns
     * false.
     */
    private boolean KeyboardIsSet() {
        return new ComponentName(getApplicationContext(), SimpleIME.class).equals(ComponentName.unflattenFromString(Settings.Secure.getString(getApplicationContext().getContentResolver(), "default_input_method")));
    }

    /**
     * Wraps the whole title in a span that uses the Verdana font from assets. A new Typeface is
     * created from the asset for every item styled.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "VERDANA.TTF")), 0, mNewTitle.length(), 18);
        mi.setTitle(mNewTitle);
    }

    /**
     * True only for steps 1 and 2, the steps that still need user action. onRestart recomputes
     * mStepNumber only in that range.
     */
    private static boolean isInSetupSteps(int stepNumber) {
        return stepNumber >= STEP_1 && stepNumber <= 2;
    }

    @SuppressLint("WrongConstant")
    private static void scheduleNotification(String body, int delay) {
        // Each call gets a new key, so calls within one process never replace each other. The
        // first call uses key notification1 and request code "notification1".hashCode().
        String NOTIFICATION_KEY = String.format("notification%d", Integer.valueOf(++notificationIndex));
        // Cancels any alarm still pending under the same key. Keys repeat only after the static
        // counter restarts with the process, so this matters only for alarms left over from an
        // earlier process.
        unscheduleNotification(NOTIFICATION_KEY);
        // The trigger time is on the elapsed-realtime clock, so the alarm type passed to set below
        // has to be an elapsed-realtime type for the delay to be honoured.
        long futureInMillis = SystemClock.elapsedRealtime() + delay * 1000;
        Intent notificationIntent = new Intent(mContext, NotificationPublisher.class).putExtra(NotificationPublisher.NOTIFICATION_BODY_KEY, body).putExtra(NotificationPublisher.NOTIFICATION_SILENT_KEY, true).putExtra(NotificationPublisher.NOTIFICATION_KEY, NOTIFICATION_KEY);
        // The request code is the key's hash. unscheduleNotification rebuilds the same code to
        // find this PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(mContext, NOTIFICATION_KEY.hashCode(), notificationIntent, 134217728);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService("alarm");
        // getSystemService may return null. In that case nothing is scheduled and no error is
        // reported.
        if (alarmManager != null) {
            alarmManager.set(2, futureInMillis, pi);
        }
    }

    /**
     * Builds a PendingIntent with the same request code and target class. PendingIntent matching
     * ignores extras, so this bare intent matches the one scheduleNotification created, and cancel
     * removes that alarm.
     */
    private static void unscheduleNotification(String key) {
        PendingIntent pi = PendingIntent.getBroadcast(mContext, key.hashCode(), new Intent(mContext, NotificationPublisher.class), 0);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService("alarm");
        if (alarmManager != null && pi != null) {
            alarmManager.cancel(pi);
        }
    }

    /**
     * Runs setupSuggest up to five times, retrying only after an OutOfMemoryError and only while
     * tryGCOrWait returns true. Any other exception propagates to onCreate.
     */
    private void gcUtilsReset() {
        LatinIMEUtil.GCUtils.getInstance().reset();
        boolean tryAgain = true;
        for (int tries = 0; tries < 5 && tryAgain; tries++) {
            try {
                setupSuggest();
                tryAgain = false;
            } catch (OutOfMemoryError e) {
                tryAgain = LatinIMEUtil.GCUtils.getInstance().tryGCOrWait(e);
            }
        }
    }

    /**
     * Registers the "notify_me" channel on API 26 and above, where notifications need a channel,
     * and skips this on older versions. Registering the same id again on later onCreate calls does
     * not add a second channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("notify_me", "Notification Task", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Activity for Notification Task");
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
    }

    /**
     * Logs three remote values and then, only when a network is available, waits 3 s and passes
     * them with two drawables to AppLiveChecker.check. Offline, no check runs on this launch.
     * Exceptions while reading the values are logged and dropped.
     */
    private void checkisAppLiveOrNot() {
        try {
            Log.w("msg", "mFirebaseRemoteConfig List  admob_ boolean is_app_redirect_immediate net" + Data.remoteConfig.e(Data.is_app_redirect_immediate));
            Log.w("msg", "mFirebaseRemoteConfig List  admob_ boolean is_app_live net" + Data.remoteConfig.e(Data.is_app_live));
            Log.w("msg", "mFirebaseRemoteConfig List  admob_ boolean app_redirect_package net" + Data.remoteConfig.e(Data.app_redirect_package));
            if (Utils.isNetworkAvailable(this)) {
                // The Handler is created on the main thread during onCreate, so the check runs on
                // the UI thread 3000 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AppLiveChecker appLiveChecker = new AppLiveChecker();
                        Log.w("msg", "mFirebaseRemoteConfig List  admob_ boolean is_app_redirect_immediate " + Data.remoteConfig.e(Data.is_app_redirect_immediate));
                        ListOnlineThemeActivity activity = ListOnlineThemeActivity.this;
                        appLiveChecker.check(activity, activity, Data.remoteConfig.e(Data.is_app_live), Data.remoteConfig.e(Data.is_app_redirect_immediate), Data.remoteConfig.h(Data.app_redirect_package), ListOnlineThemeActivity.this.getDrawable(R.drawable.shape_g_data), ListOnlineThemeActivity.this.getDrawable(R.drawable.shape_g_border));
                    }
                }, 3000L);
            }
        } catch (Exception e) {
            Log.w("msg", "mFirebaseRemoteConfig List  admob_ boolean is_app_redirect_immediate  Catch --" + e.getMessage());
        }
    }

    /**
     * Opens DiyActivity to create a new theme, with thmeEdit and fromDiyList both false. Example:
     * after a click accepted at 5000 ms, a click at 5600 ms is dropped (600 < 1000), and one at
     * 6100 ms opens the screen again.
     */
    private void createThemeClick() {
        // Ignores clicks that come too soon after the previous one
        if (SystemClock.elapsedRealtime() - this.lastTimeClicked < this.defaultInterval) {
            return;
        }
        try {
            // The time is recorded before starting the activity, so a start that fails still
            // blocks further clicks for the next second.
            this.lastTimeClicked = SystemClock.elapsedRealtime();
            Intent intent = new Intent(this, DiyActivity.class);
            intent.putExtra("thmeEdit", false);
            intent.putExtra("fromDiyList", false);
            intent.putExtra("fromDiyList", false);
            this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the exit dialog: a star bar that swaps an emoji image, a rate button that starts the
     * review flow, an exit button that finishes the activity, and a close area that only dismisses
     * the dialog. With list true, a native ad that is already cached may be shown at once;
     * otherwise a new ad is loaded and shown when ready. If the activity is finishing or paused,
     * it finishes at once instead.
     */
    private void saveDialog(boolean list) {
        if (!isFinishing() && this.isActivityActive) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view1 = getLayoutInflater().inflate(R.layout.leave_app_act_rate, null);
            RatingBar ratingBar = view1.findViewById(R.id.ratingBar);
            final ImageView emoji_lay = view1.findViewById(R.id.emoji_lay);
            TextView buttonrate = view1.findViewById(R.id.button_rate);
            TextView buttonexit = view1.findViewById(R.id.button_exit);
            RelativeLayout close_app_lay = view1.findViewById(R.id.close_app_lay);
            buttonrate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (ListOnlineThemeActivity.this.alertDialog1 != null && ListOnlineThemeActivity.this.alertDialog1.isShowing()) {
                        ListOnlineThemeActivity.this.alertDialog1.dismiss();
                    }

                    ListOnlineThemeActivity.this.initReview();
                }
            });
            buttonexit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (ListOnlineThemeActivity.this.alertDialog1 != null && ListOnlineThemeActivity.this.alertDialog1.isShowing()) {
                        ListOnlineThemeActivity.this.alertDialog1.dismiss();
                    }

                    ListOnlineThemeActivity.this.finish();
                }
            });
            close_app_lay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (ListOnlineThemeActivity.this.alertDialog1 != null && ListOnlineThemeActivity.this.alertDialog1.isShowing()) {
                        ListOnlineThemeActivity.this.alertDialog1.dismiss();
                    }

                }
            });
            // Only the whole-star values 1 to 5 change the emoji. Any other rating leaves the
            // current image unchanged.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.e() {
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean da_isChanged) {
                    try {
                        if (rating == 1.0F) {
                            Log.w("msg", "onRatingChanged 1 ");
                            emoji_lay.setImageResource(R.drawable.emoji_1);
                        } else if (rating == 2.0F) {
                            Log.w("msg", "onRatingChanged 2 ");
                            emoji_lay.setImageResource(R.drawable.emoji_2);
                        } else if (rating == 3.0F) {
                            Log.w("msg", "onRatingChanged 3 ");
                            emoji_lay.setImageResource(R.drawable.emoji_3);
                        } else if (rating == 4.0F) {
                            Log.w("msg", "onRatingChanged 4 ");
                            emoji_lay.setImageResource(R.drawable.emoji_4);
                        } else if (rating == 5.0F) {
                            Log.w("msg", "onRatingChanged 5 ");
                            emoji_lay.setImageResource(R.drawable.emoji_5);
                        }

                    } catch (Exception var4) {
                    }

                }
            });
            // The ad slot starts with the loader visible and the ad template hidden. Whichever ad
            // path succeeds swaps the two.
            this.admob_native_template = view1.findViewById(R.id.admob_native_template);
            this.nativeUnit = view1.findViewById(R.id.nativeUnit);
            this.admob_native_main_layout = view1.findViewById(R.id.admob_native_main_layout);
            this.loaderContainer = view1.findViewById(R.id.admob_ad_loader_layout);
            this.admob_native_template.setVisibility(View.GONE);
            this.loaderContainer.setVisibility(View.VISIBLE);
            // When ads have been removed, the whole ad area is hidden and no ad is requested.
            if (!PreferenceManager.getBooleanData(ListOnlineThemeActivity.this, "is_remove_ads")) {
                this.admob_native_main_layout.setVisibility(View.VISIBLE);
                Log.w("msg", "Load Admob onAdLoaded-------" + BigNativeAdLoader.AdmobNativeAd);
                // A cached ad is used only when it exists, isreadytoshow(true) allows it and the
                // caller passed list true. Any other case starts a new load.
                if (BigNativeAdLoader.AdmobNativeAd != null && BigNativeAdLoader.isreadytoshow(true) && list) {
                    this.admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                    this.admob_native_template.setVisibility(View.VISIBLE);
                    this.admob_native_main_layout.setVisibility(View.VISIBLE);
                    this.loaderContainer.setVisibility(View.GONE);
                } else {
                    BigNativeAdLoader.loadAd(this, true, new BigNativeAdLoader.adCallback() {
                        public void adFaildToLoad() {
                            // On failure the ad area is removed, so the dialog shows no empty
                            // placeholder.
                            SmallNativeAdListner.isAdmobNativeAdLoaded = false;
                            ListOnlineThemeActivity.this.admob_native_main_layout.setVisibility(View.GONE);
                        }

                        public void adLoaded() {
                            // The loaded ad is shown only if isreadytoshow(list) allows it. If
                            // not, the loader stays visible.
                            if (BigNativeAdLoader.isreadytoshow(list)) {
                                ListOnlineThemeActivity.this.admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                                ListOnlineThemeActivity.this.admob_native_template.setVisibility(View.VISIBLE);
                                ListOnlineThemeActivity.this.admob_native_main_layout.setVisibility(View.VISIBLE);
                                ListOnlineThemeActivity.this.loaderContainer.setVisibility(View.GONE);
                            }

                        }
                    });
                }

                Log.w("msg", "Load sloadFB_NativeBannerADs-------");
            } else {
                this.admob_native_main_layout.setVisibility(View.GONE);
            }

            RelativeLayout leave_layout = view1.findViewById(R.id.leave_layout);
            leave_layout.setPadding(15, 15, 15, 15);
            builder.setView(view1);

            try {
                // The dismiss listener is attached right after show. The window then gets a
                // transparent background, so only the inflated layout is drawn.
                this.alertDialog1 = builder.create();
                if (!this.isFinishing()) {
                    this.alertDialog1.show();
                    this.alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            try {
                                Log.w("msg", "ondismiss : ");

                                try {
                                    // Every dismissal asks BigNativeAdLoader to reload, so the
                                    // next exit dialog can use a fresh ad.
                                    BigNativeAdLoader.reloadAds(ListOnlineThemeActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                                } catch (Exception var3) {
                                    Log.w("msg", "dialog back1 e " + var3.getMessage());
                                }
                            } catch (Exception var4) {
                            }

                        }
                    });
                    this.alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                } else {
                    Log.w("msg", "ondismiss else : ");
                    this.finish();
                }
            } catch (Exception var12) {
                // Any failure while creating or showing the dialog ends the activity, so the back
                // press still leaves the screen.
                this.finish();
            }

        } else {
            finish();
        }
    }

    /**
     * Stops any pending input-method polling first, so every caller also ends polling. Returns
     * STEP_1 when the keyboard is not enabled, STEP_2 when it is enabled but not the current input
     * method, and STEP_3 when both hold.
     */
    private int determineSetupStepNumber() {
        this.mHandler.cancelPollingImeSettings();
        if (!ImeStatusChecker.isThisImeEnabled(this, this.mImm)) {
            return STEP_1;
        } else {
            return !ImeStatusChecker.isThisImeCurrent(this, this.mImm) ? this.STEP_2 : this.STEP_3;
        }
    }

    /**
     * Same as determineSetupStepNumber, but maps STEP_3 to STEP_LAUNCHING_IME_SETTINGS (5).
     * showEnabledDialog uses it when there is no saved bundle.
     */
    private int determineSetupStepNumberFromLauncher() {
        int currentStep = this.determineSetupStepNumber();
        if (currentStep == STEP_1) {
            return STEP_1;
        } else {
            return currentStep == this.STEP_2 ? currentStep : this.STEP_LAUNCHING_IME_SETTINGS;
        }
    }

    /**
     * Runs late in onCreate and repeats part of loadStartupObjects. It reloads the current theme
     * into Utils.themeSaveModel, recreates the Verdana typeface, hides the soft keyboard and
     * clears window flag 1024.
     */
    private void extraView() {
        this.getWindow().clearFlags(1024);
        Utils.themeSaveModel = ThemePrefrenceManager.getCurrantTheme(this);
        this.diy_font = Typeface.createFromAsset(this.getAssets(), "VERDANA.TTF");
        this.hideKeyboard(this);
    }

    /**
     * Binds every view field. onCreate wraps this call in a try, so a missing id leaves the later
     * fields null and the methods that use them fail. The toolbar becomes the support action bar
     * here, which loadActionBarDrawerToggle needs.
     */
    private void findViewByIdAll() {
        this.drawer = this.findViewById(R.id.drawer_layout);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.navigationView = this.findViewById(R.id.nav_view);
        this.navigationView.clearAnimation();
        this.navigationView.setItemIconTintList(null);
        this.navigationView.setNavigationItemSelectedListener(this);
        this.diy_customizeLayout = this.findViewById(R.id.diy_customizeLayout);
        this.bannerUnit = this.findViewById(R.id.bannerUnit);
        this.ic_setting_layout = this.findViewById(R.id.ic_setting_layout);
        this.ic_setting = this.findViewById(R.id.ic_setting);
        this.ic_no_ads_layout = this.findViewById(R.id.ic_no_ads_layout);
        this.ic_theme_store_layout = this.findViewById(R.id.ic_theme_store_layout);
        float_game = this.findViewById(R.id.float_game);
        float_diy = this.findViewById(R.id.float_diy);
        this.tabbar_theme_iv = this.findViewById(R.id.tabbar_theme_iv);
        this.tabbar_theme_iv_red = this.findViewById(R.id.tabbar_theme_iv_red);
        this.bg_diybottom = this.findViewById(R.id.bg_diybottom);
        ImageLoader.with(this).load(R.drawable.bg_diybottom).into(this.bg_diybottom);
        this.tabbar_Fontcommunity_iv = this.findViewById(R.id.tabbar_Fontcommunity_iv);
        this.tabbar_store_iv = this.findViewById(R.id.tabbar_store_iv);
        this.tabbar_store_iv_red = this.findViewById(R.id.tabbar_store_iv_red);
        this.tabbar_wallpaper_iv_red = this.findViewById(R.id.tabbar_wallpaper_iv_red);
        this.tabbar_wallpaper_iv = this.findViewById(R.id.tabbar_wallpaper_iv);
        this.tabbar_setting_iv = this.findViewById(R.id.tabbar_setting_iv);
        this.tabbar_setting_iv_red = this.findViewById(R.id.tabbar_setting_iv_red);
        this.relEnabled = this.findViewById(R.id.relEnabled);
        this.guide_step_one_ripple_layout = this.findViewById(R.id.guide_step_one_ripple_layout);
        this.guide_step_two_ripple_layout = this.findViewById(R.id.guide_step_two_ripple_layout);
        this.setSupportActionBar(this.toolbar);
    }

    /**
     * Starts Get_All_PreData, which runs Utils.setStaticVariables off the main thread with the
     * static act, so loadStartupObjects must have run before this.
     */
    private void getallPreData() {
        (new Get_All_PreData()).execute(new String[0]);
    }

    @SuppressLint("RestrictedApi")
    private void goKeyboardSetting() {
        this.navigationView.getMenu().findItem(R.id.nav_setting).setChecked(true);
        this.selectNavigation(4);
        float_game.setVisibility(View.GONE);
        float_diy.setVisibility(View.GONE);
        this.changeFragment(new DiySettingFragment(), DiySettingFragment.class.getSimpleName());
    }

    /**
     * Hides the navigation bar only when the remote hide_navigation_view_enabled flag is on.
     * onResume applies the same check again.
     */
    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            this.hidenavView();
        }
    }

    private void hidenavView() {
        this.getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    /**
     * Called when the review flow started from initReview completes. A null result, or any
     * exception while reading the task, falls back to rateUs, which opens the store page.
     */
    private void handleReviewResult(PlayTask ta_task) {

        try {
            Log.w("task<void>", "" + ta_task.isComplete());
            Log.w("task<void>", "" + ta_task.isSuccessful());
            if (ta_task.getResult() == null) {
                Log.w("msg", "inApp task  getResult null: ");
                this.rateUs();
            }
        } catch (Exception e) {
            this.rateUs();
        }
    }

    /**
     * Second stage of initReview. A successful request stores its ReviewInfo and launches the
     * flow; an unsuccessful request, or a failure to launch, goes straight to rateUs.
     */
    private void startReviewFlow(PlayTask task) {
        if (task.isSuccessful()) {
            try {
                ReviewInfo info = this.reviewInfo = (ReviewInfo) task.getResult();
                this.manager.launchReviewFlow(this, info).addOnCompleteListener(flowTask -> this.handleReviewResult(flowTask));
            } catch (Exception e) {
                this.rateUs();
            }
        } else {
            this.rateUs();
        }
    }

    /**
     * Home-screen counterpart of handleReviewResult. Only an exception while reading the task
     * triggers a fallback, and that fallback is the AppRater dialog in showRateUs rather than the
     * store page.
     */
    private void handleHomeReviewResult(PlayTask ta_task) {
        try {
            Log.w("task<void>", "" + ta_task.isComplete());
            Log.w("task<void>", "" + ta_task.isSuccessful());
        } catch (Exception e) {
            this.showRateUs();
        }
    }

    /**
     * Same as startReviewFlow, except that every fallback goes to showRateUs.
     */
    private void startHomeReviewFlow(PlayTask task) {
        if (task.isSuccessful()) {
            try {
                ReviewInfo info = this.reviewInfo = (ReviewInfo) task.getResult();
                this.manager.launchReviewFlow(this, info).addOnCompleteListener(flowTask -> this.handleHomeReviewResult(flowTask));
            } catch (Exception e) {
                this.showRateUs();
            }
        } else {
            this.showRateUs();
        }
    }

    /**
     * Creates a billing client for the single product id in skuList and starts its setup. Results
     * arrive later in skuDetailsResult.
     */
    private void initappPurchase() {
        Log.w("msg", "SKU  setupPurchase list--------");
        donateClient = new DonateClient(this, this, Collections.singletonList(this.skuList));
        donateClient.setupPurchase();
    }

    /**
     * Opens DiySettingActivity, first showing the interstitial when one is loaded. After the ad
     * finishes, a new load starts before navigating, so the next click can have an ad ready.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, true)) {
            DownloadClickIntAdmobAdLoader.showAd(this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(ListOnlineThemeActivity.this, true);
                    ListOnlineThemeActivity.this.startActivity((new Intent(ListOnlineThemeActivity.this, DiySettingActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            this.startActivity((new Intent(this, DiySettingActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Same as loadDataWithAds, but ends in createThemeClick, whose one-second debounce still
     * applies after the ad.
     */
    private void loadDataWithAdsDiy() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, true)) {
            DownloadClickIntAdmobAdLoader.showAd(this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(ListOnlineThemeActivity.this, true);
                    ListOnlineThemeActivity.this.createThemeClick();
                }
            });
        } else {
            this.createThemeClick();
        }
    }

    @SuppressLint("RestrictedApi")
    private void loadFragment() {
        int var1;
        if (this.prefs.getBoolean("isfont_store_enable", true)) {
            Log.w("msg", "ListOnlineThemeActivity loadFragment 1-----------------");
            var1 = this.getIntent().getIntExtra("flg", 1);
            this.edit.putBoolean("isfont_store_enable", false).commit();
        } else {
            Log.w("msg", "ListOnlineThemeActivity loadFragment 0-----------------");
            var1 = this.getIntent().getIntExtra("flg", 1);
            this.edit.putBoolean("isfont_store_enable", false).commit();
        }

        switch (var1) {
            case 0:
                this.flg = 0;
                float_diy.setVisibility(View.VISIBLE);
                float_game.setVisibility(View.VISIBLE);
                this.selectNavigation(0);
                this.tabbar_theme_iv_red.setVisibility(View.GONE);
                this.changeFragment(new MyThemeFragment(), MyThemeFragment.class.getSimpleName());
                break;
            case 1:
                this.flg = 1;
                float_diy.setVisibility(View.VISIBLE);
                float_game.setVisibility(View.VISIBLE);
                this.selectNavigation(1);
                this.tabbar_store_iv_red.setVisibility(View.GONE);
                this.changeFragment(new MainThemeFragment(), MainThemeFragment.class.getSimpleName());
                break;
            case 2:
                // The interstitial is offered only when preLoadAllAds has stored "true" for this
                // key earlier in onCreate and an ad is loaded. The settings fragment opens right
                // away without waiting for the ad.
                if (PreferenceManager.getStringData(this, "is_setting_click_interstitial_ad_enabled_new").equals("true") && DownloadClickIntAdmobAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_setlist_admob_enabled))) {
                    DownloadClickIntAdmobAdLoader.showAd(this, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        public void adfinished() {
                            DownloadClickIntAdmobAdLoader.loadAd(ListOnlineThemeActivity.this, true);
                        }
                    });
                }

                // Settings opened through the intent records flg 3, the same value the wallpaper
                // tab uses. Either way, back then returns to the store tab.
                this.flg = 3;
                this.navigationView.getMenu().findItem(R.id.nav_setting).setChecked(true);
                float_game.setVisibility(View.GONE);
                float_diy.setVisibility(View.GONE);
                this.selectNavigation(4);
                this.changeFragment(new DiySettingFragment(), DiySettingFragment.class.getSimpleName());
                break;
            default:
                this.flg = 1;
                this.selectNavigation(1);
                this.changeFragment(new MainThemeFragment(), MainThemeFragment.class.getSimpleName());
        }

    }

    @SuppressLint({"WrongConstant"})
    private void rateUs() {
        Intent var1 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName()));
        var1.addFlags(1208483840);

        try {
            this.startActivity(var1);
        } catch (ActivityNotFoundException var5) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
        }

    }

    /**
     * Builds the two-step guide. The starting step comes from the live input method state when no
     * bundle was saved, and from the saved "step" otherwise. Tapping step one's layout shows a
     * dialog whose button opens input settings and starts polling. Tapping step two's layout opens
     * the system input method picker, or shows an "Error" toast when the manager is null.
     */
    private void showEnabledDialog() {
        if (this.savedInstanceState == null) {
            this.mStepNumber = this.determineSetupStepNumberFromLauncher();
        } else {
            this.mStepNumber = this.savedInstanceState.getInt("step");
        }

        this.mSetupStepGroup = new SetupStepGroup();
        this.mSetupStepGroup.enableStep(STEP_1, false);
        String label_imeName = this.getResources().getString(this.getApplicationInfo().labelRes);
        SetupStepView mSetupStep_0 = new SetupStepView(STEP_1, label_imeName, this.guide_step_one_ripple_layout);
        // Copied to a final local so the anonymous dialog callback can start polling.
        final ImeSetupPollingHandler handler = this.mHandler;
        mSetupStep_0.setAction("step1", new Runnable() {
            public void run() {
                cn.refactor.lib.colordialog.b mColorDialog = new cn.refactor.lib.colordialog.b(ListOnlineThemeActivity.this);
                mColorDialog.l(3);
                mColorDialog.j(true);
                mColorDialog.p("Enable Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                mColorDialog.o("Go to Enable", new cn.refactor.lib.colordialog.b.c() {
                    @Override
                    public void onClick(cn.refactor.lib.colordialog.b dialog) {
                        dialog.dismiss();
                        ListOnlineThemeActivity.this.invokeLanguageAndInputSettings();
                        // Polling starts right after the settings screen is requested. Once the
                        // keyboard shows as enabled, the handler brings this activity back.
                        handler.startPollingImeSettings();
                    }
                });
                mColorDialog.show();
            }
        });
        this.mSetupStepGroup.addStep(mSetupStep_0);
        SetupStepView mSetupStep_1 = new SetupStepView(this.STEP_2, label_imeName, this.guide_step_two_ripple_layout);
        mSetupStep_1.setAction("step2", new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) ListOnlineThemeActivity.this.getSystemService("input_method");
                if (imm != null) {
                    imm.showInputMethodPicker();
                } else {
                    Toast.makeText(ListOnlineThemeActivity.this, "Error", Toast.LENGTH_LONG).show();
                }

            }
        });
        this.mSetupStepGroup.addStep(mSetupStep_1);
    }

    /**
     * Opens the drawer when it is hidden and closes it when any part of it is visible. The
     * toolbar's navigation icon calls this.
     */
    private void toggeleonoffClick() {
        if (this.drawer.isDrawerVisible(8388611)) {
            this.drawer.closeDrawer(8388611);
        } else {
            this.drawer.openDrawer(8388611);
        }

    }

    /**
     * Shows the guide view whose number equals mStepNumber and hides the other. The live step is
     * computed only for comparison: isActiveStep is true when the stored step is behind the live
     * state, and it is passed on as doAnimation. Calling determineSetupStepNumber here also
     * cancels any polling.
     */
    private void updateSetupStepView() {
        boolean isActiveStep = false;
        int nextStep = this.determineSetupStepNumber();
        if (this.mStepNumber < nextStep) {
            isActiveStep = true;
        }

        Log.w("msg", "mStepNumber=== " + this.mStepNumber);
        this.mSetupStepGroup.enableStep(this.mStepNumber, isActiveStep);
    }

    /**
     * Swaps the visible fragment in frame_container by detaching the current primary navigation
     * fragment rather than removing it, so each tab's fragment keeps its state. When the tag
     * already exists, the passed targetFragment is discarded. Example: store, then wallpaper, then
     * store again reattaches the first MainThemeFragment.
     */
    public void changeFragment(Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null) {
            fragmentTransaction.detach(primaryNavigationFragment);
        }

        // Reuses the fragment already added under this tag
        Fragment mFragment = fragmentManager.findFragmentByTag(tag);
        if (mFragment == null) {
            fragmentTransaction.add(R.id.frame_container, targetFragment, tag);
            mFragment = targetFragment;
        } else {
            fragmentTransaction.attach(mFragment);
        }

        fragmentTransaction.setPrimaryNavigationFragment(mFragment);
        fragmentTransaction.setReorderingAllowed(true);
        // Runs synchronously, so the new fragment is attached before this method returns. It does
        // not throw if the activity state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Loads the banner into bannerUnit unless ads were removed, in which case the banner layout is
     * hidden instead. checkAppUpdate calls it first.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, this.bannerUnit, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        } else {
            BannerAds.hideLay(this, this.bannerUnit, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        }

    }

    /**
     * Shows the drawer's update item and prompts for an update when the stored version code is
     * below the remote version_code. The prompt appears on the first qualifying launch and then on
     * every Update_Counter-th one. With a remote update_counter of 3, the stored counter goes 0
     * (show), then 1, 2, 3, then show and reset to 1, so prompts fall on launches 1, 4 and 7. An
     * empty remote version hides the item; a non-numeric one throws, and the catch hides it.
     */
    public void checkAppUpdate() {
        try {
            // Everything below needs the drawer, the menu and the preferences. If any of them is
            // missing, nothing else runs.
            if (act != null && this.navigationView != null && this.drawer != null && this.prefs != null && this.edit != null) {
                this.checkAndShowAdWithRemote();
                MenuItem nav_update = this.navigationView.getMenu().findItem(R.id.nav_update).setVisible(true);
                if (!Data.remoteConfig.h(Data.version_code).equals("")) {
                    if (PreferenceManager.getIntData(this, PreferenceKeys.VERSION_CODE) < Integer.valueOf(Data.remoteConfig.h(Data.version_code))) {
                        this.update_counter = this.prefs.getInt("update_counter", 0);
                        this.update_counter = this.prefs.getInt("update_counter", 0);
                        nav_update.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                ListOnlineThemeActivity.this.showinAppUpdate();
                                if (ListOnlineThemeActivity.this.drawer.isDrawerOpen(8388611)) {
                                    ListOnlineThemeActivity.this.drawer.closeDrawer(8388611);
                                }

                                return true;
                            }
                        });
                        // The remote limit is kept in Data.Update_Counter and stored under
                        // "Update_Counter". That key differs in case from the running
                        // "update_counter" key.
                        Data.Update_Counter = Integer.parseInt(Data.remoteConfig.h(Data.update_counter));
                        Log.w("msg", " Update counter ------" + Data.Update_Counter);
                        this.edit.putInt("Update_Counter", Integer.parseInt(Data.remoteConfig.h(Data.update_counter)));
                        this.edit.commit();
                        // A stored 0 means the user was never prompted. That case, and any counter
                        // that has reached the remote limit, takes the else branch and shows the
                        // update.
                        if (this.update_counter != 0 && this.update_counter < Data.Update_Counter) {
                            this.edit.putInt("update_counter", this.update_counter + 1);
                            this.edit.commit();
                        } else {
                            this.showinAppUpdate();
                            this.update_counter = 1;
                            this.edit.putInt("update_counter", this.update_counter);
                            this.edit.commit();
                        }

                        Log.w("msg", "update_string=" + Data.remoteConfig.h(Data.massage));
                        Data.remoteConfig.h(Data.iscompulsory);
                        nav_update.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                ListOnlineThemeActivity.this.showinAppUpdate();
                                if (ListOnlineThemeActivity.this.drawer.isDrawerOpen(8388611)) {
                                    ListOnlineThemeActivity.this.drawer.closeDrawer(8388611);
                                }

                                return true;
                            }
                        });
                    } else {
                        nav_update.setVisible(false);
                    }
                } else {
                    nav_update.setVisible(false);
                }
            }
        } catch (Exception var2) {
            var2.printStackTrace();
            LogException.logError("Error in checkAppUpdate", var2);
            // After any exception, the update item ends up hidden.
            this.navigationView.getMenu().findItem(R.id.nav_update).setVisible(true).setVisible(false);
        }

    }

    /**
     * Factory for the suggestion engine that setupSuggest uses. A subclass can override it.
     */
    protected Suggest createSuggest() {
        return new Suggest(this);
    }

    /**
     * Hides the soft keyboard for the view that has focus. The Context must be an
     * AppCompatActivity because it is cast; only NullPointerException is caught, so another
     * Context type throws ClassCastException.
     */
    public void hideKeyboard(Context activity) {
        try {
            View view = ((AppCompatActivity) activity).getWindow().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                IBinder windowToken = view.getWindowToken();
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (NullPointerException var4) {
        }

    }

    /**
     * Starts the Play in-app review flow from the exit dialog and the drawer. The request
     * completes asynchronously in startReviewFlow, and a failure to create or request the flow
     * falls back to rateUs.
     */
    private void initReview() {

        try {
            Log.w("msg", "ThemeKEyboardOpenTestActivit==-=-=-");
            this.manager = ReviewManagerFactory.create(this);
            PlayTask var1 = this.manager.requestReviewFlow();
            var1.addOnCompleteListener(task -> this.startReviewFlow(task));
        } catch (Exception var3) {
            this.rateUs();
        }

    }

    /**
     * Version started by showRatingDialog on every third launch. All of its fallbacks use
     * showRateUs.
     */
    private void initReviewForHome() {

        try {
            Log.w("msg", "ThemeKEyboardOpenTestActivit==-=-=-");
            this.manager = ReviewManagerFactory.create(this);
            PlayTask var1 = this.manager.requestReviewFlow();
            var1.addOnCompleteListener(task -> this.startHomeReviewFlow(task));
        } catch (Exception var3) {
            this.showRateUs();
        }

    }

    /**
     * Creates a non-cancelable progress dialog but does not show it. onDestroy dismisses it if it
     * is showing.
     */
    public void intProgressDialog(Activity activity) {
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setTitle("Set Photo");
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
    }

    /**
     * Opens the system screen that lists input methods, where the user can enable this keyboard.
     */
    void invokeLanguageAndInputSettings() {
        Log.w("msg", "invokeLanguageAndInputSettings== ");
        Intent intent = new Intent();
        intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        this.startActivity(intent);
    }

    /**
     * Called by ImeSetupPollingHandler once the keyboard is enabled, to bring the user back from
     * the settings screen to this activity.
     */
    void invokeSetupWizardOfThisIme() {
        Intent intent = new Intent();
        intent.setClass(this, ListOnlineThemeActivity.class);
        intent.setFlags(606076928);
        this.startActivity(intent);
    }

    /**
     * Replaces the default drawer indicator with the ic_top_menu icon and routes its taps to
     * toggeleonoffClick. It needs the support action bar set in findViewByIdAll, or
     * getSupportActionBar returns null.
     */
    public void loadActionBarDrawerToggle() {
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_top_menu);
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ListOnlineThemeActivity.this.toggeleonoffClick();
            }
        });
        drawerToggle.syncState();
        this.drawer.setDrawerListener(drawerToggle);
    }

    /**
     * Runs on a background thread from loadBiGramFreqtFileInBg. It reads the asset file line by
     * line, collects one BigramEntry per head word, writes them all to the "en" bigram store and
     * then marks prediction data as loaded.
     */
    public void loadBiGramFreqtFile(Context context, String assetsFile, Suggest mSuggest) throws IOException {
        InputStream is = context.getAssets().open(assetsFile);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        BigramManager bigramManager = new BigramManager(context, "en");
        bigramManager.open();
        Map<String, BigramEntry> bigramMap = new HashMap();

        // Each line holds a word followed by the words that may come after it
        String line;
        while ((line = reader.readLine()) != null) {
            // Example: the line "good morning night" gives the head word "good" with followers
            // morning and night, each at frequency 5. Tokens are split on single spaces, so two
            // spaces in a row produce an empty token.
            String[] hw = line.split(" ");
            String word = hw[0];
            List<WordFrequency> hwfs = new ArrayList();

            for (int w = 1; w < hw.length; ++w) {
                hwfs.add(new WordFrequency(hw[w], 5));
            }

            // Each line needs at least two tokens, because the first follower is read here without
            // a check. A one-word line throws and ends the load.
            String w2 = hw[1];
            // The pattern "-s-" contains no regex metacharacters, so this is an exact comparison.
            // Lines whose head word or first follower is exactly -s- are skipped.
            if (!word.matches("-s-") && !w2.matches("-s-")) {
                // Head words the engine does not recognise are added to the user dictionary first.
                if (!mSuggest.isValidWord(word)) {
                    mSuggest.addWordToUserDictionary(word);
                }

                // A head word that appears again replaces its earlier entry, because the map is
                // keyed by word.
                bigramMap.put(word, new BigramEntry(word, hwfs));
            }
        }

        // All bigrams are written in one call, after the whole file has been read.
        bigramManager.insertBigrams(bigramMap);

        try {
            is.close();
        } catch (Exception var9) {
            var9.printStackTrace();
        }

        reader.close();
        // Marks prediction data as loaded, which makes setupSuggest skip all this work on later
        // launches. An IOException before this point leaves the flag false, so the next launch
        // tries again.
        this.edit.putBoolean(PreferenceKeys.LOAD_PREDICTION, true);
        this.edit.commit();
    }

    /**
     * Sets each drawer item's icon and shows the gravity and touch-effect items only when their
     * remote flags are on. It then applies the Verdana font to every top-level item and every item
     * of its submenu. Errors, including OutOfMemoryError, are swallowed, so a failure partway
     * leaves the rest of the menu unstyled.
     */
    public void loadMenuIcon() {
        try {
            this.navigationView.getMenu().findItem(R.id.nav_update).setIcon(R.drawable.ic_drawer_update);
            this.navigationView.getMenu().findItem(R.id.nav_diy).setIcon(R.drawable.ic_drawer_diy);
            this.navigationView.getMenu().findItem(R.id.nav_wallpapaer).setIcon(R.drawable.ic_drawer_wallpapaer);
            this.navigationView.getMenu().findItem(R.id.nav_effects).setIcon(R.drawable.ic_drawer_touch_effect);
            this.navigationView.getMenu().findItem(R.id.nav_toucheffects).setIcon(R.drawable.ic_diyeffect);
            this.navigationView.getMenu().findItem(R.id.nav_artMoji).setIcon(R.drawable.ic_drawer_art);
            this.navigationView.getMenu().findItem(R.id.nav_emojiIcon).setIcon(R.drawable.emoji_drawer);
            this.navigationView.getMenu().findItem(R.id.nav_create_compose).setIcon(R.drawable.create_compose);
            this.navigationView.getMenu().findItem(R.id.nav_privacy).setIcon(R.drawable.ic_drawer_privacy);
            this.navigationView.getMenu().findItem(R.id.nav_setting).setIcon(R.drawable.ic_drawer_settings);
            this.navigationView.getMenu().findItem(R.id.nav_moreapp).setIcon(R.drawable.ic_drawer_more);
            this.navigationView.getMenu().findItem(R.id.nav_shareapp).setIcon(R.drawable.ic_drawer_share);
            this.navigationView.getMenu().findItem(R.id.nav_rateus).setIcon(R.drawable.ic_drawer_rateus);
            this.navigationView.getMenu().findItem(R.id.nav_about).setIcon(R.drawable.ic_drawer_about);
            this.navigationView.getMenu().findItem(R.id.nav_game).setIcon(R.drawable.nav_game);
            this.navigationView.getMenu().findItem(R.id.nav_remove_ads).setIcon(R.drawable.ic_ads);
            this.navigationView.getMenu().findItem(R.id.nav_sticker).setIcon(R.drawable.ic_drawer_sticker_pack);
            if (Data.remoteConfig.e(Data.is_enabled_gravity)) {
                this.navigationView.getMenu().findItem(R.id.nav_effects).setVisible(true);
            } else {
                this.navigationView.getMenu().findItem(R.id.nav_effects).setVisible(false);
            }

            if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
                this.navigationView.getMenu().findItem(R.id.nav_toucheffects).setVisible(true);
            } else {
                this.navigationView.getMenu().findItem(R.id.nav_toucheffects).setVisible(false);
            }
        } catch (OutOfMemoryError var3) {
        } catch (Exception var4) {
        }

        try {
            Menu m = this.navigationView.getMenu();

            for (int i = 0; i < m.size(); ++i) {
                MenuItem mi = m.getItem(i);
                SubMenu subMenu = mi.getSubMenu();
                int j;
                if (subMenu != null && subMenu.size() > 0) {
                    for (j = 0; j < subMenu.size(); ++j) {
                        MenuItem submenuMi = subMenu.getItem(j);
                        this.applyFontToMenuItem(submenuMi);
                    }
                }

                this.applyFontToMenuItem(mi);
            }
        } catch (Exception var8) {
        }

    }

    /**
     * Has to run before the other setup steps. It sets the static act and mContext, the
     * preferences and editor from THEME_PREFS and the progress dialog, and it schedules a daily
     * repeating alarm.
     */
    public void loadStartupObjects() {
        act = this;
        mContext = this;
        this.mainActivityWeakRef = new WeakReference(this);
        this.prefs = this.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        if (this.prefs != null) {
            this.edit = this.prefs.edit();
        }

        this.timeset = 5000;
        WAFileUtils.initializeDirectories(this);
        // Calendar fields 11, 12 and 13 are hour of day, minute and second, so the alarm starts at
        // 15:01:10 today and repeats daily. A time that has already passed today is delivered at
        // once.
        Calendar cal = Calendar.getInstance();
        cal.set(11, 15);
        cal.set(12, 1);
        cal.set(13, 10);
        Intent calNotifyIntent = new Intent(this.getApplicationContext(), ExecutableService.class);
        // Request code 100 with the same intent on every launch matches the existing
        // PendingIntent, so setRepeating reschedules that one alarm instead of adding another.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this.getApplicationContext(), 100, calNotifyIntent, 134217728);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService("alarm");
        alarmManager.setRepeating(0, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent1);
        this.createNotificationChannel();
        Utils.themeSaveModel = ThemePrefrenceManager.getCurrantTheme(this);
        this.diy_font = Typeface.createFromAsset(this.getAssets(), "VERDANA.TTF");
        this.hideKeyboard(this);
        PreferenceManager.saveData(this, "isFromKeyboardtest", false);
        this.fromKbd = this.getIntent().getBooleanExtra("fromKbd", false);
        packName = "staticTheme";
        this.intProgressDialog(this);
        // packName contains no ".png", so folderName is always "staticTheme".
        folderName = packName.replace(".png", "");
        folderPosition = this.getIntent().getIntExtra("folderPosition", 0);
        // With ads removed, the no-ads button is hidden here, before findViewByIdAll binds
        // ic_no_ads_layout.
        if (PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            this.findViewById(R.id.ic_no_ads_layout).setVisibility(View.GONE);
        }

    }

    /**
     * For request 19999, result 29999 closes this task's activities and 39999 opens the store page
     * (the web URL when no market app exists, a toast on any other error). RC_APP_UPDATE results
     * other than -1 are logged. The version-update check is a separate if, so it runs whichever
     * branch came before.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19999) {
            if (resultCode == 29999) {
                // finishAffinity exists from API 16; below that, only this activity finishes.
                if (Build.VERSION.SDK_INT >= 16) {
                    this.finishAffinity();
                } else {
                    this.finish();
                }
            } else if (resultCode == 39999) {
                try {
                    Uri rateUri = Uri.parse("market://details?id=" + this.getPackageName());
                    Intent rateAppIntent = new Intent("android.intent.action.VIEW", rateUri);
                    this.startActivity(rateAppIntent);
                } catch (ActivityNotFoundException var6) {
                    Uri rateUri = Uri.parse(allURL.URL_GOOGLE_PLAY_SHARE + this.getPackageName());
                    Intent rateAppIntent = new Intent("android.intent.action.VIEW", rateUri);
                    this.startActivity(rateAppIntent);
                } catch (Exception var7) {
                    Toast.makeText(this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == RC_APP_UPDATE) {
            if (resultCode != -1) {
                Log.e("msg", "onActivityResult: app download failed");
            }
        } else if (requestCode == this.REQUEST_OVERLAY_PERMISSION) {
            Log.w("msg", "onActivty0-0-0-0-0-0------0--0-0-0-=0");
        }

        // A result of 0 for this request calls p() again on the manager that showinAppUpdate
        // stored. showinAppUpdate must have run first, or the field is null.
        if (requestCode == this.REQ_CODE_VERSION_UPDATE && resultCode == 0) {
            this.inAppUpdateManager.p();
            Log.w("msg", "Update flow failed! Result code: " + resultCode);
        }

    }

    @SuppressLint({"RestrictedApi"})
    public void onBackPressed() {
        if (this.drawer.isDrawerOpen(8388611)) {
            this.drawer.closeDrawer(8388611);
        } else if (this.flg != 1) {
            this.flg = 1;
            this.selectNavigation(1);
            float_diy.setVisibility(View.VISIBLE);
            float_game.setVisibility(View.VISIBLE);
            this.changeFragment(new MainThemeFragment(), MainThemeFragment.class.getSimpleName());
        } else {
            try {
                if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                    this.saveDialog(true);
                } else {
                    this.saveDialog(false);
                }
            } catch (Exception var2) {
                this.finish();
            }
        }

    }

    /**
     * When the live state is step 2, the stored step is reset to STEP_1; otherwise it stays as it
     * is. The guide views are refreshed only when the value actually changed.
     */
    public void onClick(View view) {
        int updatedStepNumber = this.determineSetupStepNumber() == this.STEP_2 ? STEP_1 : this.mStepNumber;
        if (this.mStepNumber != updatedStepNumber) {
            this.mStepNumber = updatedStepNumber;
            this.updateSetupStepView();
        }

    }

    @SuppressLint({"InvalidAnalyticsName"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.activity_list_online_theme);
        this.hideView();
        this.loadStartupObjects();

        try {
            this.findViewByIdAll();
        } catch (Exception var5) {
            LogException.logError("Error in findViewByIdAll ", var5);
        }

        this.checkisAppLiveOrNot();
        this.mImm = (InputMethodManager) this.getSystemService("input_method");
        this.mHandler = new ImeSetupPollingHandler(this, this.mImm);
        this.loadDict();
        this.setAllClick();
        this.showEnabledDialog();
        this.initappPurchase();
        this.loadMenuIcon();
        this.loadActionBarDrawerToggle();
        this.getallPreData();
        this.checkAppUpdate();
        this.showRatingDialog();
        this.extraView();
        // Builds the suggestion engine now, retrying after memory errors. It does real work only
        // until prediction data has been loaded once.
        this.gcUtilsReset();
        this.preLoadAllAds();
        this.loadFragment();
        MoPubAds.loadInterstitialAd(this);
        MoPubView moPubView = findViewById(R.id.adviewMoPub);
        MoPubAds.loadBannerAd(this, moPubView);

    }

    private void preLoadAllAds() {
        // The stored flag strings follow is_remove_ads: "true" while ads are allowed, "false" once
        // they are removed.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            PreferenceManager.saveData(this, "themeDialog_smallad_native_banner_ad_enabled", "true");
            PreferenceManager.saveData(this, "is_setting_click_interstitial_ad_enabled_new", "true");
            PreferenceManager.saveData(this, "is_game_start_click_interstitial_ad_enabled", "true");
        } else {
            PreferenceManager.saveData(this, "themeDialog_smallad_native_banner_ad_enabled", "false");
            PreferenceManager.saveData(this, "is_setting_click_interstitial_ad_enabled_new", "false");
            PreferenceManager.saveData(this, "is_game_start_click_interstitial_ad_enabled", "false");
        }

        // Ads are loaded only when they are not removed: the click interstitial loads here, and
        // the small native ad loads in PreLoadAdsTask, off the main thread.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            DownloadClickIntAdmobAdLoader.loadAd(this, true);
            (new PreLoadAdsTask()).execute(new Void[0]);
        }


    }

    /**
     * Counts launches in countrateusDialog and asks for a review on every third one. The stored
     * value goes 1, 2, then 3, which resets it to 0 and starts initReviewForHome.
     */
    void showRatingDialog() {
        int exit_rate_count = PreferenceManager.getIntData(this, "countrateusDialog", 0);
        ++exit_rate_count;
        PreferenceManager.saveData(this, "countrateusDialog", exit_rate_count);
        if (PreferenceManager.getIntData(this, "countrateusDialog", 1) == 3) {
            PreferenceManager.saveData(this, "countrateusDialog", 0);
            this.initReviewForHome();
        }

    }

    /**
     * Dismisses the dialogs this activity may still be showing, so their windows are not left
     * attached, and destroys the banner and native ads before the activity goes.
     */
    protected void onDestroy() {
        if (this.update != null) {
            this.update.dismiss();
        }

        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (this.progressDialog1 != null && this.progressDialog1.isShowing()) {
            this.progressDialog1.dismiss();
        }

        try {
            if (this.admob_native_template != null) {
                this.admob_native_template.destroyNativeAd(this);
            }

        } catch (Exception var3) {
        }

        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        } catch (Exception var2) {
        }

        super.onDestroy();
    }

    public void onInAppUpdateError(int code, Throwable error) {
        Log.w("msg", "Main act onInAppUpdateError " + code);
    }

    /**
     * Shows an indefinite snackbar only when status.a() is true. Its RESTART action uses
     * inAppUpdateManager, which is set only by showinAppUpdate.
     */
    public void onInAppUpdateStatus(eu.dkaratzas.android.inapp.update.b status) {
        Log.w("msg", "Main act onInAppUpdateStatus " + status.b());

        try {
            if (status.a()) {
                Log.w("msg", "Main act onInAppUpdateStatus isDownloaded ");
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RESTART", new View.OnClickListener() {
                    public void onClick(View view) {
                        ListOnlineThemeActivity.this.inAppUpdateManager.s();
                    }
                });
                snackbar.show();
            }
        } catch (Exception var5) {
            var5.printStackTrace();
        }

    }

    /**
     * Clears the image loader's disk cache on a new thread rather than on the UI thread. Failures
     * are ignored.
     */
    public void onLowMemory() {
        super.onLowMemory();

        try {
            (new Thread(new Runnable() {
                public void run() {
                    ImageLoader.get(ListOnlineThemeActivity.this).clearDiskCache();
                }
            })).start();
        } catch (Exception var2) {
        }

    }

    @SuppressLint({"WrongConstant", "RestrictedApi"})
    public boolean onNavigationItemSelected(MenuItem var1) {
        int id = var1.getItemId();
        if (id == R.id.nav_wallpapaer) {
            var1.setChecked(false);
            this.selectNavigation(3);
            float_game.setVisibility(View.GONE);
            float_diy.setVisibility(View.GONE);
            this.changeFragment(new WallpaperFragment(), WallpaperFragment.class.getSimpleName());
        } else if (id == R.id.nav_diy) {
            if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                this.loadDataWithAdsDiy();
            } else {
                this.createThemeClick();
            }
        } else if (id == R.id.nav_setting) {
            if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, true)) {
                    DownloadClickIntAdmobAdLoader.showAd(this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                        public void adfinished() {
                            DownloadClickIntAdmobAdLoader.loadAd(ListOnlineThemeActivity.this, true);
                            ListOnlineThemeActivity.this.goKeyboardSetting();
                        }
                    });
                } else {
                    this.goKeyboardSetting();
                }
            } else {
                this.goKeyboardSetting();
            }
        } else if (id == R.id.nav_rateus) {
            int i = 0;

            for (int j = this.navigationView.getMenu().size(); i < j; ++i) {
                MenuItem item = this.navigationView.getMenu().getItem(i);
                item.setChecked(false);
            }

            this.initReview();
        } else if (id == R.id.nav_privacy) {
            int i = 0;

            for (int j = this.navigationView.getMenu().size(); i < j; ++i) {
                MenuItem item = this.navigationView.getMenu().getItem(i);
                item.setChecked(false);
            }

            try {
                // The privacy link comes from a string resource. Without a browser, the user gets
                // a toast instead of an exception.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.getString(R.string.privacy_policy)));
                this.startActivity(browserIntent);
            } catch (ActivityNotFoundException var10) {
                Toast.makeText(this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
            } catch (Exception var11) {
                Toast.makeText(this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
            }
        } else {
            if (id == R.id.nav_shareapp) {
                int i = 0;

                for (int j = this.navigationView.getMenu().size(); i < j; ++i) {
                    MenuItem item = this.navigationView.getMenu().getItem(i);
                    item.setChecked(false);
                }

                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setType("text/plain");
                    String shareBody = this.getApplicationContext().getResources().getString(R.string.share_text) + "\n\nhttps://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    Intent shareIntent = Intent.createChooser(sharingIntent, "Share via");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started from the application context, which is why both intents carry
                    // FLAG_ACTIVITY_NEW_TASK.
                    this.getApplicationContext().startActivity(shareIntent);
                } catch (Exception var9) {
                }
            } else if (id == R.id.nav_about) {
                this.startActivity(new Intent(this.getApplicationContext(), AboutUsActivity.class));
            } else if (id == R.id.nav_moreapp) {
                try {
                    // Uses the remote more_app value, falling back to allURL.MOREAPPTMP when that
                    // value is empty.
                    String more_app = Data.remoteConfig.h(Data.more_app);
                    Log.w("msg", "more_app == " + more_app);
                    if (!more_app.equals("") && !more_app.equals((Object) null)) {
                        Utils.more_app = more_app;
                    } else {
                        Utils.more_app = allURL.MOREAPPTMP;
                    }

                    Log.w("msg", "more_app1 == " + Utils.more_app);
                    Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(allURL.URL_GOOGLE_PLAY + Utils.more_app));
                    this.startActivity(intent5);
                } catch (ActivityNotFoundException var8) {
                    Toast.makeText(this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }
            } else if (id == R.id.nav_effects) {
                this.navigationView.getMenu().findItem(R.id.nav_effects).setChecked(true);
                this.startActivity(new Intent(this, GravityListActivity.class));
            } else if (id == R.id.nav_toucheffects) {
                this.navigationView.getMenu().findItem(R.id.nav_toucheffects).setChecked(true);
                this.startActivity(new Intent(this, EffectListActivity.class));
            } else if (id == R.id.nav_artMoji) {
                this.startActivity((new Intent(this, ArtMojiActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (id == R.id.nav_emojiIcon) {
                this.startActivity((new Intent(this, Nav_ZenneZaActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (id == R.id.nav_create_compose) {
                if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, true)) {
                        DownloadClickIntAdmobAdLoader.showAd(this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                            public void adfinished() {
                                DownloadClickIntAdmobAdLoader.loadAd(ListOnlineThemeActivity.this, true);
                                Intent intent = (new Intent(ListOnlineThemeActivity.this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ListOnlineThemeActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        Log.w("msg", " go to fb----------");
                        Log.w("msg", " go to else----------");
                        this.startActivity((new Intent(this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    this.startActivity((new Intent(this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (id == R.id.nav_game) {
                this.startActivity((new Intent(this, GameListActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (id == R.id.nav_remove_ads) {
                Intent intent = (new Intent(this, RemoveAdsActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Fallback price for when list has no SKU yet. In that case list.get(0) throws and
                // the catch puts this value instead.
                String price = "$100.00";
                String from = "main_activity";

                try {
                    intent.putExtra("price", list.get(0).getPrice());
                    intent.putExtra("from", from);
                } catch (Exception var7) {
                    intent.putExtra("price", price);
                    intent.putExtra("from", from);
                }

                this.startActivity(intent);
            } else if (id == R.id.nav_sticker) {
                float_game.setVisibility(View.GONE);
                float_diy.setVisibility(View.GONE);
                this.startActivity((new Intent(this, StickerActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        this.drawer.closeDrawer(8388611);
        return true;
    }

    /**
     * Marks the activity inactive for saveDialog and pauses the banner.
     */
    protected void onPause() {
        this.isActivityActive = false;
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        super.onPause();
    }

    /**
     * On returning from input settings or the picker, refreshes the step only while the guide is
     * still at step 1 or 2.
     */
    protected void onRestart() {
        super.onRestart();
        if (isInSetupSteps(this.mStepNumber)) {
            this.mStepNumber = this.determineSetupStepNumber();
        }

    }

    /**
     * Restores the step that onSaveInstanceState saved under "step".
     */
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        this.mStepNumber = savedState.getInt("step");
    }

    /**
     * Reapplies the hidden navigation bar, takes the step from the savedInstanceState field when
     * that field is non-null, refreshes the guide and resumes the banner. Any exception skips the
     * rest of the block, but super.onResume is outside the try and still runs, as the framework
     * requires.
     */
    public void onResume() {
        try {
            if (this.mCustomTabsOpened) {
                Log.w("msg", "custom tab open---------");
                this.mCustomTabsOpened = false;
                float_game.setImageResource(R.drawable.game);
            }

            this.isActivityActive = true;
            if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
                this.hidenavView();
            }

            if (this.savedInstanceState != null) {
                this.mStepNumber = this.savedInstanceState.getInt("step");
            }

            this.updateSetupStepView();
            BannerAds.resumeAd(Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        } catch (Exception var2) {
        }

        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", this.mStepNumber);
    }

    /**
     * Hides the soft keyboard when the user leaves through Home or a similar action, unless the
     * activity is finishing.
     */
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!this.isFinishing()) {
            this.hideKeyboard(this);
        }

    }

    /**
     * Rechecks the keyboard state every time the window gains or loses focus, for example after
     * the input method picker closes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.isKeyboardEnabled = this.KeyboardIsEnabled();
        this.isKeyboardSet = this.KeyboardIsSet();
        Log.w("msg", "onWindowFocusChanged Step== " + this.isKeyboardEnabled + this.isKeyboardSet);
        // The keyboard is enabled but not current. This branch clears the first-setup flags for
        // theme, effect, font, DIY, DIY list and language, and shows the switch dialog only once,
        // because isFirstSetup is stored as false before the dialog is posted.
        if (this.isKeyboardEnabled && !this.isKeyboardSet) {
            Log.w("msg", "isFirstSetup=== " + PreferenceManager.getBooleanData(this, "isFirstSetup", true));
            PreferenceManager.saveData(this, "isFirstSetupTheme", false);
            PreferenceManager.saveData(this, "isFirstSetupEffect", false);
            PreferenceManager.saveData(this, "isFirstSetupFont", false);
            PreferenceManager.saveData(this, "isFirstSetupDiy", false);
            PreferenceManager.saveData(this, "isFirstSetupDiyList", false);
            PreferenceManager.saveData(this, "isFirstSetupLang", false);
            if (PreferenceManager.getBooleanData(this, "isFirstSetup", true)) {
                PreferenceManager.saveData(this, "isFirstSetup", false);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        k colorDialog = new k(ListOnlineThemeActivity.this);
                        colorDialog.l(3);
                        colorDialog.j(true);
                        colorDialog.p("Switch Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                        colorDialog.m("");
                        colorDialog.o("Go to Switch", new k.c() {
                            @Override
                            public void onClick(k dialog) {
                                dialog.dismiss();
                                InputMethodManager imm = (InputMethodManager) ListOnlineThemeActivity.this.getSystemService("input_method");
                                if (imm != null) {
                                    imm.showInputMethodPicker();
                                } else {
                                    Toast.makeText(ListOnlineThemeActivity.this, "Error", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                        colorDialog.show();
                    }
                }, 50L);
            }
        }

        // The keyboard is enabled and current, so the guide layouts and their container are
        // hidden.
        if (this.isKeyboardEnabled && this.isKeyboardSet) {
            Log.w("msg", "Third Step== ");
            this.guide_step_one_ripple_layout.setVisibility(View.GONE);
            this.guide_step_two_ripple_layout.setVisibility(View.GONE);
            this.relEnabled.setVisibility(View.GONE);
            PreferenceManager.saveData(this, "isFirstSetupTheme", false);
        }

    }

    /**
     * Called from PreLoadAdsTask, so it runs on a background thread. It requests the small native
     * ad only when the remote string is exactly "true" and ads are not removed, and it ignores
     * both outcomes.
     */
    public void preLoadAds() {
        if (Data.remoteConfig.h(Data.themeDialog_smallad_native_banner_ad_enabled).equals("true") && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            Log.w("msg", " pre Adlod loadAd----");
            SmallNativeAdLoader.loadAd(this, NativeAdConfig.remoteConfig.e(NativeAdConfig.smallNativeAdKey), new SmallNativeAdLoader.AdCallback() {
                public void adFaildToLoad() {
                }

                public void adLoaded() {
                }
            });
        }

    }

    /**
     * Loads the selected icon for the given tab index and the unselected icon for the other four.
     * Indices outside 0 to 4 change nothing. Example: 3 highlights wallpaper and resets themes,
     * store, font and settings. The red marker views are not touched here.
     */
    public void selectNavigation(int index) {
        if (index == 0) {
            Log.w("msg", "ListOnlineThemeActivity first 0-----------------");
            ImageLoader.with(this).load(this.bottomnavigationSelectedRes[0]).into(this.tabbar_theme_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[1]).into(this.tabbar_store_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[2]).into(this.tabbar_Fontcommunity_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[3]).into(this.tabbar_wallpaper_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[4]).into(this.tabbar_setting_iv);
        } else if (index == 1) {
            Log.w("msg", "ListOnlineThemeActivity first nav-----------------");
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[0]).into(this.tabbar_theme_iv);
            ImageLoader.with(this).load(this.bottomnavigationSelectedRes[1]).into(this.tabbar_store_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[2]).into(this.tabbar_Fontcommunity_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[3]).into(this.tabbar_wallpaper_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[4]).into(this.tabbar_setting_iv);
        } else if (index == 2) {
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[0]).into(this.tabbar_theme_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[1]).into(this.tabbar_store_iv);
            ImageLoader.with(this).load(this.bottomnavigationSelectedRes[2]).into(this.tabbar_Fontcommunity_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[3]).into(this.tabbar_wallpaper_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[4]).into(this.tabbar_setting_iv);
        } else if (index == 3) {
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[0]).into(this.tabbar_theme_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[1]).into(this.tabbar_store_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[2]).into(this.tabbar_Fontcommunity_iv);
            ImageLoader.with(this).load(this.bottomnavigationSelectedRes[3]).into(this.tabbar_wallpaper_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[4]).into(this.tabbar_setting_iv);
        } else if (index == 4) {
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[0]).into(this.tabbar_theme_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[1]).into(this.tabbar_store_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[2]).into(this.tabbar_Fontcommunity_iv);
            ImageLoader.with(this).load(this.bottomnavigationUnSelectedRes[3]).into(this.tabbar_wallpaper_iv);
            ImageLoader.with(this).load(this.bottomnavigationSelectedRes[4]).into(this.tabbar_setting_iv);
        }

    }

    /**
     * Wires the settings icons, the remove-ads button, the theme store, both floating buttons and
     * the five tabs. Tab clicks set flg and the highlight: themes 0, store 1, font 2, wallpaper 3,
     * settings 4. Of the tabs, only font opens an activity instead of a fragment.
     */
    public void setAllClick() {
        this.ic_setting_layout.setOnClickListener(new SettingsClickListener());
        this.ic_setting.setOnClickListener(new SettingsClickListener());
        this.ic_no_ads_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = (new Intent(ListOnlineThemeActivity.this, RemoveAdsActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String price = "$100.00";
                String from = "main_activity";

                try {
                    // Same price fallback as the drawer's remove-ads item: an empty list sends the
                    // fixed price.
                    intent.putExtra("price", list.get(0).getPrice());
                    intent.putExtra("from", from);
                } catch (Exception var6) {
                    intent.putExtra("price", price);
                    intent.putExtra("from", from);
                }

                ListOnlineThemeActivity.this.startActivity(intent);
            }
        });
        this.ic_theme_store_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = (new Intent(ListOnlineThemeActivity.this, ThemeStoreFragment.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ListOnlineThemeActivity.this.startActivity(intent);
            }
        });
        float_game.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                Intent intent = (new Intent(ListOnlineThemeActivity.this, GameListActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ListOnlineThemeActivity.this.startActivity(intent);
            }
        });
        float_diy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View var1) {
                ListOnlineThemeActivity.this.createThemeClick();
            }
        });
        if (this.tabbar_Fontcommunity_iv != null) {
            this.tabbar_Fontcommunity_iv.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    // When the interstitial is ready, opening FontCreateAct waits until the ad is
                    // dismissed or fails to show. Otherwise the screen opens at once.
                    if (MoPubAds.mInterstitial.isReady()) {
                        MoPubAds.mInterstitial.show();
                        MoPubAds.mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                            @Override
                            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                                ListOnlineThemeActivity.this.flg = 2;
                                ListOnlineThemeActivity.this.selectNavigation(2);
                                float_game.setVisibility(View.VISIBLE);
                                float_diy.setVisibility(View.VISIBLE);
                                ListOnlineThemeActivity.this.startActivity((new Intent(ListOnlineThemeActivity.this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }

                            @Override
                            public void onInterstitialShown(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                                ListOnlineThemeActivity.this.flg = 2;
                                ListOnlineThemeActivity.this.selectNavigation(2);
                                float_game.setVisibility(View.VISIBLE);
                                float_diy.setVisibility(View.VISIBLE);
                                ListOnlineThemeActivity.this.startActivity((new Intent(ListOnlineThemeActivity.this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        });
                    } else {
                        Log.d("TAG00", "onClick: not loaded!");
                        ListOnlineThemeActivity.this.flg = 2;
                        ListOnlineThemeActivity.this.selectNavigation(2);
                        float_game.setVisibility(View.VISIBLE);
                        float_diy.setVisibility(View.VISIBLE);
                        ListOnlineThemeActivity.this.startActivity((new Intent(ListOnlineThemeActivity.this, FontCreateAct.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }


        if (this.tabbar_theme_iv != null) {
            this.tabbar_theme_iv.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    ListOnlineThemeActivity.this.flg = 0;
                    ListOnlineThemeActivity.this.selectNavigation(0);
                    ListOnlineThemeActivity.float_game.setVisibility(View.VISIBLE);
                    ListOnlineThemeActivity.this.tabbar_theme_iv_red.setVisibility(View.GONE);
                    ListOnlineThemeActivity.float_diy.setVisibility(View.VISIBLE);
                    ListOnlineThemeActivity.this.changeFragment(new MyThemeFragment(), MyThemeFragment.class.getSimpleName());
                }
            });
        }

        if (this.tabbar_store_iv != null) {
            this.tabbar_store_iv.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    ListOnlineThemeActivity.this.flg = 1;
                    ListOnlineThemeActivity.this.selectNavigation(1);
                    ListOnlineThemeActivity.float_game.setVisibility(View.VISIBLE);
                    ListOnlineThemeActivity.this.tabbar_store_iv_red.setVisibility(View.GONE);
                    ListOnlineThemeActivity.float_diy.setVisibility(View.VISIBLE);
                    ListOnlineThemeActivity.this.changeFragment(new MainThemeFragment(), MainThemeFragment.class.getSimpleName());
                }
            });
        }

        if (this.tabbar_wallpaper_iv != null) {
            this.tabbar_wallpaper_iv.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    ListOnlineThemeActivity.this.flg = 3;
                    ListOnlineThemeActivity.this.selectNavigation(3);
                    ListOnlineThemeActivity.float_game.setVisibility(View.GONE);
                    ListOnlineThemeActivity.this.tabbar_wallpaper_iv_red.setVisibility(View.GONE);
                    ListOnlineThemeActivity.float_diy.setVisibility(View.GONE);
                    ListOnlineThemeActivity.this.changeFragment(new WallpaperFragment(), WallpaperFragment.class.getSimpleName());
                }
            });
        }

        if (this.tabbar_setting_iv != null) {
            this.tabbar_setting_iv.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    ListOnlineThemeActivity.this.flg = 4;
                    ListOnlineThemeActivity.this.selectNavigation(4);
                    ListOnlineThemeActivity.float_game.setVisibility(View.GONE);
                    ListOnlineThemeActivity.float_diy.setVisibility(View.GONE);
                    ListOnlineThemeActivity.this.tabbar_setting_iv_red.setVisibility(View.GONE);
                    ListOnlineThemeActivity.this.changeFragment(new DiySettingFragment(), DiySettingFragment.class.getSimpleName());
                }
            });
        }

    }

    /**
     * Does nothing once LOAD_PREDICTION is set. Otherwise it creates the engine, sets correction
     * mode and loads the keyboard's dictionary add-ons; when a dictionary finishes loading, the
     * bigram file is read in the background into the same engine. A null builder list skips
     * loading and leaves the flag false, so the next launch tries again.
     */
    public void setupSuggest() {
        if (!this.prefs.getBoolean(PreferenceKeys.LOAD_PREDICTION, false)) {
            Suggest mSuggest = this.createSuggest();
            mSuggest.setCorrectionMode(true, 2, 3, 1);
            mSuggest.resetNextWordSentence();
            List<DictionaryAddOnAndBuilder> localDictionaryAddOns = mApp.getExternalDictionaryFactory(this).getBuildersForKeyboard(this);
            if (localDictionaryAddOns != null) {
                mSuggest.setupSuggestionsForKeyboard(localDictionaryAddOns, new DictionaryBackgroundLoader.Listener() {
                    public void onDictionaryLoadingDone(Dictionary dictionary) {
                        (new loadBiGramFreqtFileInBg(ListOnlineThemeActivity.this, mSuggest)).execute(new Integer[0]);
                    }

                    public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
                    }

                    public void onDictionaryLoadingStarted(Dictionary dictionary) {
                    }
                });
            }
        }

    }

    /**
     * Configures AppRater with no install-day wait, three launches and a remind interval of 1,
     * then shows its dialog only if those conditions are met. Exceptions are logged.
     */
    public void showRateUs() {
        try {
            AppRater mAppRater = AppRater.with(this);
            mAppRater.setTitle("Rate Us 5 Star");
            mAppRater.setInstallDays((byte) 0);
            mAppRater.setLaunchTimes((byte) 3);
            mAppRater.setRemindInterval((byte) 1);
            mAppRater.monitor();
            AppRater.showRateDialogIfMeetsConditions(this);
        } catch (Exception var2) {
            LogException.logError("Error in showRateUs", var2);
        }

    }

    /**
     * Creates a new update manager with REQ_CODE_VERSION_UPDATE, so onActivityResult can recognise
     * its result. It sets IMMEDIATE mode and the same snackbar texts as onInAppUpdateStatus,
     * stores the manager for onActivityResult and the snackbar action, then calls p() on it.
     */
    void showinAppUpdate() {
        InAppUpdateManager inAppUpdateManagerNew = InAppUpdateManager.h(this, this.REQ_CODE_VERSION_UPDATE);
        inAppUpdateManagerNew.z(true);
        inAppUpdateManagerNew.v(eu.dkaratzas.android.inapp.update.a.IMMEDIATE);
        inAppUpdateManagerNew.C("An update has just been downloaded.");
        inAppUpdateManagerNew.B("RESTART");
        inAppUpdateManagerNew.t(this);
        this.inAppUpdateManager = inAppUpdateManagerNew;
        this.inAppUpdateManager.p();
    }

    /**
     * Keeps the last non-null SKU list in the static list. A null result leaves the previous list
     * in place.
     */
    public void skuDetailsResult(List<SkuDetails> ll, BillingClient billingClient) {
        if (ll != null) {
            list = ll;
            Log.w("msg", "SKU  this.list1== " + ll);
            Log.w("msg", "SKU  this.list== " + list);
        }

    }

    public void markPurchased() {
    }

    /**
     * One guide step. SetupStepGroup.enableStep matches mStepNo, mStepView is the view that is
     * shown or hidden, and setAction chooses which of the two guide layouts receives the click
     * listener.
     */
    final class SetupStepView implements View.OnClickListener {
        private Runnable mAction;
        public final int mStepNo;
        String step;
        private final View mStepView;

        LinearLayout guide_step_one_ripple_layout;
        LinearLayout guide_step_two_ripple_layout;

        public SetupStepView(int stepNo, String name, View view) {
            this.mStepNo = stepNo;
            this.mStepView = view;
            view.getResources();
            guide_step_one_ripple_layout = ListOnlineThemeActivity.this.findViewById(R.id.guide_step_one_ripple_layout);
            guide_step_two_ripple_layout = ListOnlineThemeActivity.this.findViewById(R.id.guide_step_two_ripple_layout);
        }

        /**
         * Runs the action given to setAction. Taps that come before setAction do nothing.
         */
        public void onClick(View view) {
            if (this.mAction != null) {
                this.mAction.run();
            }

        }

        /**
         * Any step string other than "step1" binds to the second guide layout, replacing whatever
         * listener that layout had.
         */
        public void setAction(String step, Runnable action) {
            this.step = step;
            if (step.equals("step1")) {
                guide_step_one_ripple_layout.setOnClickListener(this);
            } else {
                guide_step_two_ripple_layout.setOnClickListener(this);
            }

            this.mAction = action;
        }

        /**
         * Shows mStepView when enabled is true and hides it otherwise.
         */
        public void setEnabled(boolean enabled, boolean doAnimation) {
            Log.w("msg", "enbled==== " + enabled);
            this.mStepView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Ordered list of the guide steps. Being a static class, it reaches SetupStepView objects only
     * through addStep.
     */
    static final class SetupStepGroup {
        private final ArrayList<SetupStepView> mGroup = new ArrayList();
        private int STEP_1 = 1;

        public SetupStepGroup() {
        }

        public void addStep(SetupStepView stepView) {
            this.mGroup.add(stepView);
        }

        // Shows only the view of the given step
        public void enableStep(int stepNo, boolean doAnimation) {
            Iterator var3 = this.mGroup.iterator();

            while (var3.hasNext()) {
                SetupStepView stepView = (SetupStepView) var3.next();
                stepView.setEnabled(stepView.mStepNo == stepNo, doAnimation);
            }

        }
    }

    /**
     * Reads words.txt on a background thread into the engine it was given. An IOException is
     * printed and swallowed, and the result is "OK" in every case.
     */
    public class loadBiGramFreqtFileInBg extends AsyncTask<Integer, Void, String> {
        Context mCon = null;
        Suggest mSuggest = null;

        loadBiGramFreqtFileInBg(Context c, Suggest suggest) {
            this.mCon = c;
            this.mSuggest = suggest;
        }

        protected String doInBackground(Integer... arg0) {
            try {
                ListOnlineThemeActivity.this.loadBiGramFreqtFile(this.mCon, "words.txt", this.mSuggest);
            } catch (IOException var3) {
                var3.printStackTrace();
            }

            return "OK";
        }

        protected void onPostExecute(String result) {
        }
    }

    /**
     * Runs Utils.setStaticVariables with the static act on a background thread, so act must
     * already be set when it starts.
     */
    public class Get_All_PreData extends AsyncTask<String, String, String> {

        public Get_All_PreData() {
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            Utils.setStaticVariables(act);
            return null;
        }

        protected void onPostExecute(String res) {
            super.onPostExecute(res);
        }
    }

    /**
     * Moves preLoadAds off the main thread.
     */
    class PreLoadAdsTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... par) {
            ListOnlineThemeActivity.this.preLoadAds();
            return null;
        }
    }

    // Polls until this IME is enabled, then brings the setup screen back
    private static final class ImeSetupPollingHandler extends WeakContextHandler<ListOnlineThemeActivity> {
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200L;
        private static final int MSG_POLLING_IME_SETTINGS = 0;
        private final InputMethodManager mImmInHandler;

        /**
         * The owner activity is held through WeakContextHandler. handleMessage stops polling once
         * getOwnerInstance returns null.
         */
        public ImeSetupPollingHandler(ListOnlineThemeActivity ownerInstance, InputMethodManager imm) {
            super(ownerInstance);
            this.mImmInHandler = imm;
        }

        /**
         * Removes all queued polling messages. determineSetupStepNumber calls this first.
         */
        public void cancelPollingImeSettings() {
            this.removeMessages(0);
        }

        /**
         * Each message checks whether the keyboard is enabled. If it is, the activity is brought
         * back and no further check is queued; if not, the next check is queued 200 ms later.
         */
        public void handleMessage(Message msg) {
            ListOnlineThemeActivity parent = (ListOnlineThemeActivity) this.getOwnerInstance();
            if (parent != null) {
                if (msg.what == 0) {
                    if (ImeStatusChecker.isThisImeEnabled(parent, this.mImmInHandler)) {
                        parent.invokeSetupWizardOfThisIme();
                    } else {
                        this.startPollingImeSettings();
                    }

                }
            }
        }

        /**
         * Queues message 0 after 200 ms. Calling this twice starts two chains of checks, which run
         * until cancelPollingImeSettings removes them.
         */
        public void startPollingImeSettings() {
            this.sendMessageDelayed(this.obtainMessage(0), 200L);
        }
    }

    /**
     * Shared by ic_setting_layout and ic_setting. Opens DiySettingActivity, going through the
     * interstitial path unless ads are removed.
     */
    private class SettingsClickListener implements View.OnClickListener {
        public void onClick(View arg0) {
            if (!PreferenceManager.getBooleanData(ListOnlineThemeActivity.this, "is_remove_ads")) {
                ListOnlineThemeActivity.this.loadDataWithAds();
            } else {
                ListOnlineThemeActivity.this.startActivity((new Intent(ListOnlineThemeActivity.this, DiySettingActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }
    }


    /**
     * Starts DictionaryLoad with the application context, so the task does not hold on to this
     * activity.
     */
    private void loadDict() {
        (new DictionaryLoad(this.getApplicationContext())).execute(new File[0]);
    }

}
