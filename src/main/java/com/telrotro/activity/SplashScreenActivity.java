/*
 * Shows the splash screen, seeds default settings and font rows on the first run, and then hands
 * off to the theme list screen once an app open ad has been shown or skipped. onCreate records the
 * installer source, preloads ads unless ads are removed, resets some theme numbers, saves the
 * version code, and starts FirstTimeSetupTask through gostart and setupData. That task writes
 * defaults through the shared prefs/edit pair and starts FetchArtListTask, which stores the art
 * list it downloads. Navigation runs separately through loadOpenAd: a primary ad load, then a
 * backup load through reLoadOpenAd, and finally checkUpdate. The setup work is not awaited before
 * that hand-off.
 */
package com.telrotro.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.MoPubAds;
import com.telrotro.Model.FancyFont;
import com.telrotro.Utility.ObjectSerializer;
import com.telrotro.Utility.Utils;
import com.telrotro.db.DBManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.initialization.InitializationStatus;
import com.telrotro.initialization.OnInitializationCompleteListener;
import com.telrotro.ads.AppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen; on the first run it creates all default data
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Static flag that is true from onCreate until onDestroy, so other code can read whether a
     * splash instance is alive.
     */
    public static boolean mIsInForegroundMod = false;
    /**
     * Art category names gathered by FetchArtListTask from the first five list entries, then
     * stored as Gson JSON under art_name.
     */
    ArrayList<String> artname = new ArrayList<String>();
    Gson gson = new Gson();
    ArrayList<String> artData;
    /**
     * Editor for the THEME_PREFS file, created in loadStartupObjects; the first-run writes stay
     * pending here until commit() is called.
     */
    private SharedPreferences.Editor edit;
    /**
     * Set by loadStartupObjects; setupData and FirstTimeSetupTask skip all first-run work while
     * this or edit is null, so that call must come first.
     */
    private SharedPreferences prefs;
    private DBManager dbManager;
    Handler handler;
    Runnable runnable;
    AlertDialog dialog;

    /**
     * Static flag set to true while an app open ad is loading or on screen, and to false once the
     * ad is dismissed, fails to show, or is not available.
     */
    public static boolean isSPlashAppOpen = true;

    /**
     * Non-null only between a successful load and the ad's dismissal; isAdAvailable reads this
     * field.
     */
    private AppOpenAd appOpenAd = null;

    /**
     * Replaced by reLoadOpenAd, so it always holds the callback of the most recent load.
     */
    private AppOpenAd.AppOpenAdCallback loadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The completion callback is empty, so the ad loads started below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Stores the result as the string "true" or "false" rather than as a boolean, under
        // app_from_playstore.
        if (SplashScreenActivity.verifyInstallerId(SplashScreenActivity.this)) {
            Log.w("msg", " app_from_playstore is from play store---------");
            PreferenceManager.saveData(SplashScreenActivity.this, "app_from_playstore", "true");
        } else {
            Log.w("msg", " app_from_playstore is from direct Download---------");
            PreferenceManager.saveData(SplashScreenActivity.this, "app_from_playstore", "false");
        }

        // Interstitial and native ads are preloaded only when is_remove_ads is false, and each one
        // only if it is not already loaded.
        if (!PreferenceManager.getBooleanData(SplashScreenActivity.this, "is_remove_ads")) {
            if (!DownloadClickIntAdmobAdLoader.isAdLoaded(SplashScreenActivity.this, true)) {
                DownloadClickIntAdmobAdLoader.loadAd(SplashScreenActivity.this, true);
            }
            if (!BigNativeAdLoader.isLoaded()) {
                BigNativeAdLoader.loadNativeAds(SplashScreenActivity.this, true);
            }
        }

        MoPubAds.initMoPub(SplashScreenActivity.this);
        MoPubAds.loadInterstitialAd(SplashScreenActivity.this);

        dbManager = new DBManager(SplashScreenActivity.this);
        Data.checkAPILevel();
        mIsInForegroundMod = true;
        gson = new Gson();
        artname = new ArrayList<String>();
        artData = new ArrayList<String>();
        try {
            // Resolving these two drawables checks that the app's resources are present; if either
            // lookup throws, the user is sent to CorruptedActivity instead.
            if (Build.VERSION.SDK_INT >= 21) {
                getDrawable(R.drawable.title_bg);
                getDrawable(R.drawable.pixel);
            }
        } catch (Exception e) {
            Intent in = new Intent(this, CorruptedActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            // finish() does not return from onCreate, so the steps below still run after the
            // redirect.
            finish();
        }

        // Must run before gostart, because setupData needs prefs and edit to be set.
        loadStartupObjects();

        int themeNumber = PreferenceManager.getIntData(SplashScreenActivity.this, "theme_no");
        Log.w("msg", "ThemeNo==" + themeNumber);
        // Theme numbers 1 to 5 are reset to the default; for example, a stored 3 leads to
        // setPhoto(…, 0) and theme_no becoming 0, while 0 or 6 is left alone.
        if (themeNumber == 1 || themeNumber == 2 || themeNumber == 3 || themeNumber == 4 || themeNumber == 5) {
            Utils.setPhoto(SplashScreenActivity.this, 0);
            PreferenceManager.saveData(SplashScreenActivity.this, "theme_no", 0);

        }

        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }

        // Runs before gostart because FetchArtListTask later posts the APP_VERSION_CODE saved
        // here.
        loadAppPkgAndVerCode();

        gostart();

        // This is the only step that leads to the next screen: every branch of the ad chain ends
        // in checkUpdate.
        loadOpenAd();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Entry point into first-run setup; it only logs and then delegates to setupData.
     */
    public void gostart() {
        Log.w("msg", "Font Keyboard goStarta Splash --- ");
        setupData();
    }

    private void hidenavView() {
        // Sticky immersive mode hides the navigation bar; a swipe shows it for a moment, after
        // which it hides again without any further code.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Final step of every ad path. It sets Utils.more_app to the remote value, or to
     * allURL.MOREAPPTMP when that value is empty, and then leaves the splash screen.
     */
    public void checkUpdate() {

        String more_apps = Data.remoteConfig.h(Data.more_app);

        if (more_apps.equals("")) {
            Utils.more_app = allURL.MOREAPPTMP;
        } else {
            Utils.more_app = more_apps;
        }
        Log.w("msg", " splash 6 ");
        Log.w("msg", " splash splash_interstitial_is_enabled==  " + Data.remoteConfig.e(Data.splash_interstitial_is_enabled));
        goKeyboardSetActivity();
    }

    /**
     * Matches the package name against the text form of the enabled input method list, so any
     * entry whose description contains the package name counts.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> ims =
                imm.getEnabledInputMethodList();
        return ims.toString().contains(getApplicationContext().getPackageName());

    }

    /**
     * Returns true only when the system default input method, unflattened from the secure setting,
     * names this app's SimpleIME component.
     */
    private boolean KeyboardIsSet() {

        ComponentName cn = new ComponentName(getApplicationContext(),
                SimpleIME.class);
        String defaultKeyboard = Settings.Secure.getString(getApplicationContext().
                getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName defaultKeyboardCn = ComponentName.unflattenFromString(defaultKeyboard);
        return cn.equals(defaultKeyboardCn);

    }

    /**
     * Opens the theme list with fromKbd set to false and finishes, so Back does not return to the
     * splash screen.
     */
    public void goKeyboardSetActivity() {
        Intent intent = new Intent(this, ListOnlineThemeActivity.class);
        intent.putExtra("fromKbd", false);
        startActivity(intent);
        finish();
    }


    /**
     * Saves the version code twice: as a string under APP_VERSION_CODE, which is later sent by
     * FetchArtListTask, and as an int under VERSION_CODE.
     */
    public void loadAppPkgAndVerCode() {
        PackageInfo pInfo = null;

        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        PreferenceManager.saveData(this, PreferenceKeys.APP_VERSION_CODE, pInfo.versionCode + "");
        PreferenceManager.saveData(this, PreferenceKeys.VERSION_CODE, pInfo.versionCode);
    }

    public void loadStartupObjects() {

        // Opens the THEME_PREFS file that the first-run task reads its flag from and writes its
        // defaults to.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            edit = prefs.edit();
        }

    }

    @Override

    public void onBackPressed() {
        try {
            // Removes any pending runnable, so it cannot run after the user has backed out of the
            // splash screen.
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception ignored) {
        }


        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mIsInForegroundMod = false;
        // Dismisses any dialog still showing, so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * The defaults are seeded only while isFrist_update_list_5 is missing or true; once the task
     * has committed false, later launches take the else branch.
     */
    public void setupData() {
        if (null != prefs && null != edit && prefs.getBoolean("isFrist_update_list_5", true)) {
            try {
                // On API 11 and above the task runs on the thread pool, so it does not queue
                // behind other AsyncTasks on the default serial executor.
                if (Build.VERSION.SDK_INT >= 11) {
                    new FirstTimeSetupTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new FirstTimeSetupTask(false).execute();
                }
            } catch (Exception ignored) {
            }
        } else {
            Log.w("msg", "Font Keyboard setUp Splash  else--- ");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Requests a collection first and then runs the follow-up call on a new thread, so the
            // main thread is not blocked; any exception is swallowed.
            System.gc();
            // run the cleanup in another thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    com.telrotro.a3.i.j(SplashScreenActivity.this).h();
                }
            }).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes every first-run default in the background; the permission value passed in is only
     * stored.
     */
    private class FirstTimeSetupTask extends AsyncTask<String, String, String> {
        public boolean permission;

        public FirstTimeSetupTask(boolean perm) {
            permission = perm;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args1) {
            Log.w("msg", "setupData 4");
            // The outer check in setupData reads the same "isFrist_update_list_5" that this task
            // checks and clears. The defaults below are written only while _5 is still unset or
            // true.
            if (null != prefs && null != edit && prefs.getBoolean("isFrist_update_list_5", true)) {

                Log.w("msg", "setupData 5");


                edit.putBoolean("isdot_enable", true);
                edit.putBoolean("isdot_enable_game", true);

                edit.putBoolean("isfancy_lay_show", true);
                edit.putBoolean("isfont_store_enable", true);
                // Commits the first four flags right away; the remaining defaults are committed
                // together by the commit at the end of the method.
                edit.commit();
                Log.w("msg", "SetupFristTimeData");

                edit.putBoolean("notify", true);
                edit.putInt("flg", 0);

                edit.putBoolean("DiyActivity.key", false);
                edit.putBoolean("voice_lang", false);
                edit.putBoolean("soundEnable", false);
                edit.putBoolean("effect_on", true);
                // These four values go through PreferenceManager instead of edit, so they are
                // saved separately from the batch that ends in the final commit.
                PreferenceManager.saveData(SplashScreenActivity.this, "prevEnable", true);
                PreferenceManager.saveData(SplashScreenActivity.this, "keynumber_on", true);
                PreferenceManager.saveData(SplashScreenActivity.this, "vibEnable", false);
                PreferenceManager.saveData(SplashScreenActivity.this, "numeric_on", false);
                edit.putBoolean("touch_effect_on", true);
                try {
                    // Uses the first name returned when listing the background asset folder; for
                    // example, an entry x.png becomes background/x.png.
                    String path = "background/" + getApplicationContext().getAssets().list("background")[0];
                    Log.w("msg", "error path -------- " + path);
                    edit.putString("iv_img_bg", path);
                } catch (IOException e) {   //ignore
                }
                edit.putBoolean("onlineThemeSelected", false);
                // Updates the static Utils field together with the preference, so code that reads
                // Utils sees the new value without reloading preferences.
                Utils.onlineThemeSelected = false;
                edit.putInt("theme_no", 0);
                edit.putString("folderName", "staticTheme");
                try {
                    // Inserts eleven default font rows, each one passing the same string as its
                    // first two arguments and two empty strings after them. Any exception or
                    // OutOfMemoryError is swallowed, so setup continues even if the database
                    // fails.
                    dbManager.open();
                    dbManager.insert("Default", "Default", "", "");
                    dbManager.insert("v\u03b9s\u03b9\u0432\u2113\u03b5 \u0493\u03c3\u03b7\u0442", "v\u03b9s\u03b9\u0432\u2113\u03b5 \u0493\u03c3\u03b7\u0442", "", "");
                    dbManager.insert("\u0282\u0271ooth \u03ddont", "\u0282\u0271ooth \u03ddont", "", "");
                    dbManager.insert("Below Font", "Below Font", "", "");
                    dbManager.insert("\u249d\u24ad\u249c\u24ae\u24ae", "\u249d\u24ad\u249c\u24ae\u24ae", "", "");
                    dbManager.insert("\u24d2\u24d8\u24e1\u24d2\u24db", "\u24d2\u24d8\u24e1\u24d2\u24db", "", "");
                    dbManager.insert("\uD83D\uDCE7\u264F\u2B55", "\uD83D\uDCE7\u264F\u2B55", "", "");
                    dbManager.insert("\uFF55-\uFF4C\uFF49\uFF47\uFF48\uFF54", "\uFF55-\uFF4C\uFF49\uFF47\uFF48\uFF54", "", "");
                    dbManager.insert("\u0492R\u0394IGHT", "\u0492R\u0394IGHT", "", "");
                    dbManager.insert("\u1e98\u212e\u0457\u0491\u2202", "\u1e98\u212e\u0457\u0491\u2202", "", "");
                    dbManager.insert("nds\u0131p\u0259", "nds\u0131p\u0259", "", "");
                    dbManager.close();
                } catch (Exception | OutOfMemoryError ignored) {
                }

                edit.putString("packName", getPackageName());
                ThemePrefrenceManager.setDefaultTheme(SplashScreenActivity.this);
                Utils.setPhoto(SplashScreenActivity.this, 0);

                // The art list fetch starts only here, so it runs on the first launch alone.
                new FetchArtListTask().execute(allURL.ArtMoji_Category);

                // Clears the first-run flag; this becomes lasting only through the commit at the
                // end of doInBackground.
                edit.putBoolean("isFrist_update_list_5", false);
                try {
                    // Stores FancyFont.stringarr in ObjectSerializer form, and on the next line
                    // FancyFont.FancyFontList as JSON array text, under two separate keys.
                    edit.putString("FancyList", ObjectSerializer.serialize(FancyFont.stringarr));
                } catch (IOException ignored) {
                }
                JSONArray fancyObj = new JSONArray(FancyFont.FancyFontList);
                edit.putString("FancyFontList", fancyObj.toString());

                // Each default here is written both to the static Utils fields and to preferences,
                // so the running process and later launches agree.
                edit.putBoolean("swipeEnable", false);
                Utils.swipeEnable = false;
                Utils.isWordPrediction = true;
                edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                edit.putBoolean("suggestionEnable", true);
                Utils.SuggestionView = true;
                edit.putBoolean("isEmojiSuggestion", true);

            }
            // Flushes every pending edit in one synchronous commit, including the cleared
            // first-run flag.
            edit.commit();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
        }
    }


    /**
     * Posts the app version to the art category URL and keeps the raw list; on success it saves
     * the list under art_data and the first keys of the entries under art_name.
     */
    private class FetchArtListTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String jsondata = null;

            HttpClient client = new DefaultHttpClient();
            try {
                HttpPost post = new HttpPost(params[0]);
                HttpParams httpParameters = client.getParams();
                // Both the socket timeout and the connection timeout are 5000 ms, so a slow server
                // gives up after about five seconds.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(SplashScreenActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = client.execute(post);
                HttpEntity httpEntity = response.getEntity();
                if (httpEntity != null) {
                    // The body is trimmed before parsing; a null entity or an IOException leaves
                    // jsondata null, which onPostExecute skips.
                    jsondata = EntityUtils.toString(httpEntity);
                    jsondata = jsondata.trim();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Shuts down the connection manager on every path, so the client's connections are
                // released whether the request succeeds or fails.
                client.getConnectionManager().shutdown();
            }
            return jsondata;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // matches() needs the whole body to fit the pattern, so only a body that is exactly
            // this server error text is skipped.
            if (json != null && !json.matches("The page cannot be displayed because an internal server error has occurred.")) {

                try {
                    JSONObject jObj = new JSONObject(json);
                    JSONArray artlst = jObj.getJSONArray("artMoji_list");
                    // The full list is saved before the loop runs, so art_data is kept even if
                    // reading the names fails below.
                    PreferenceManager.saveData(SplashScreenActivity.this, "art_data", artlst.toString());
                    Iterator<String> keys;
                    // Reads exactly five entries; if there are fewer, getJSONObject throws
                    // JSONException, which is caught, and art_name is not saved.
                    for (int i = 0; i < 5; i++) {
                        JSONObject obj = artlst.getJSONObject(i);
                        keys = obj.keys();
                        // Only the first key returned by each object's iterator is used as that
                        // category's name.
                        String key = keys.next();
                        artname.add(key);

                    }
                    String arrayname = gson.toJson(artname);
                    PreferenceManager.saveData(SplashScreenActivity.this, "art_name", arrayname);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadOpenAd() {
        // With no network the ad chain is skipped and the app goes straight to checkUpdate.
        if (Utils.isNetworkAvailable(this)) {
            String openAd = this.getResources().getString(R.string.admob_app_open_play);
            loadCallback =
                    new AppOpenAd.AppOpenAdCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // Keeps the ad so that isAdAvailable returns true, and then shows it
                            // at once.
                            appOpenAd = ad;
                            System.out.println("LOAD OPEN AD");
                            Log.w("msg", "admob open ad splash onAppOpenAdLoaded== ");
                            isSPlashAppOpen = true;
                            showAdIfAvailable();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            System.out.println("ERROR OPEN AD");
                            Log.w("msg", "admob open ad splash onAppOpenAdFailedToLoad== " + loadAdError.a());
                            // A failure on the primary ad unit falls back to a single load of the
                            // backup unit.
                            reLoadOpenAd();
                        }
                    };
            isSPlashAppOpen = true;
            AppOpenAd.load(
                    this, openAd, new AdRequest.Builder().build(), 1, loadCallback);
        } else {
            checkUpdate();
        }
    }

    private void reLoadOpenAd() {
        // Returns early if an ad is already held, so a loaded ad is never replaced by a second
        // load.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Log.w("msg", "admob open ad splash openADLoaded1");
                appOpenAd = ad;
                showAdIfAvailable();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.w("msg", "admob open ad splash onAppOpenAdFailedToLoad== " + loadAdError.a());
                // If the backup unit also fails, the app moves on without any ad.
                checkUpdate();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        String openAd = getResources().getString(R.string.back_admob_app_open);
        Log.w("msg", "admob open ad splash message open Ads add reload  id " + openAd);

        AppOpenAd.load(this, openAd, request, 1, loadCallback);
    }

    /**
     * Shows the held ad, and checkUpdate runs only after it is dismissed or fails to show; with no
     * ad, checkUpdate runs right away.
     */
    public void showAdIfAvailable() {
        if (isAdAvailable()) {
            Log.w("msg", "admob open ad splash appopen  Splash  Ad loaded==");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.w("msg", "admob open ad  splash onAdDismissedFullScreenContent== ");
                            // Clears the shown ad so that isAdAvailable becomes false after
                            // dismissal.
                            appOpenAd = null;
                            isSPlashAppOpen = false;
                            checkUpdate();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.w("msg", "admob open ad splash adError== " + adError);
                            isSPlashAppOpen = false;
                            checkUpdate();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isSPlashAppOpen = true;
                        }
                    };
            appOpenAd.show(SplashScreenActivity.this, fullScreenContentCallback);
            isSPlashAppOpen = true;
        } else {
            Log.w("msg", "admob open ad appopen  Splash  else==");
            isSPlashAppOpen = false;
            checkUpdate();
        }
    }

    /**
     * Returns false when the package manager reports no installer, and true only when the
     * installer is one of the two listed package names.
     */
    public static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed this app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if the installer is one of the valid installers
        return installer != null && validInstallers.contains(installer);
    }
}
