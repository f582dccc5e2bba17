/*
 * Guides the user through enabling this app's keyboard in system settings and choosing it as the
 * default input method, then moves on to ListOnlineThemeActivity. Two checks, one over the enabled
 * input-method list and one over the secure default_input_method setting, run again whenever the
 * window regains focus, and their result picks which step the screen shows. Step one opens
 * input-method settings and schedules a FancyInputMethodChangedReceiver task on the shared
 * Utils.timer every 500 ms; step two opens the system picker. A bottom banner is loaded behind
 * remote-config and ad-removal gates, with a second ad unit tried once if the first fails.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotro.Utility.Utils;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.receivers.FancyInputMethodChangedReceiver;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.Timer;

public class SetUpActivity extends AppCompatActivity implements View.OnClickListener {



    LinearLayout guide_step_one_ripple_layout;
    LinearLayout guide_step_two_ripple_layout;
    RelativeLayout layoutenable,rel_progress;

    ImageView btnSwitch, btnEnable,img_bg;
    TextView txtPrivacy, enable_text, select_text;
    private FrameLayout frameLayout;
    /**
     * Last result of KeyboardIsEnabled, refreshed in onCreate and on each focus gain.
     */
    private boolean isKeyboardEnabled;
    /**
     * visibleFinishOnlyOne becomes true once both checks pass, so later focus events skip the
     * whole update and cannot call goHome again.
     */
    private boolean isKeyboardSet, visibleFinishOnlyOne,openOnesInputList = false;
    /**
     * Task run by Utils.timer; replaced rather than reused each time step one starts.
     */
    private FancyInputMethodChangedReceiver imchange;
    private FrameLayout bannerUnit;

    /**
     * Looks for the package name as a substring of the list's string form, so any enabled method
     * from this package counts. If the lookup throws, the empty string makes the result false.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String enabledList = "";

        try {
            enabledList = inputMethodManager.getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + enabledList);

        } catch (Exception e) {

        }


        return enabledList.contains(this.getApplicationContext().getPackageName());
    }

    /**
     * True only when the default method in secure settings is exactly this app's SimpleIME
     * component.
     */
    private boolean KeyboardIsSet() {
        return (new ComponentName(this.getApplicationContext(), SimpleIME.class))
                .equals(ComponentName.unflattenFromString(Settings.Secure.getString(this.getApplicationContext().getContentResolver(), "default_input_method")));
    }

    /**
     * Immersive flag keeps the navigation bar hidden during interaction until the user swipes it
     * back.
     */
    private void hidenavView() {
        View decorView = this.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Opens input-method settings, then restarts polling so the receiver can notice the keyboard
     * becoming enabled. A cancelled java.util.Timer accepts no new tasks and a TimerTask can be
     * scheduled only once, so both the timer and the receiver are created fresh. The first run is
     * after 500 ms, then every 500 ms.
     */
    private void proceedAfterPermission() {
        try {
            this.startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
            Utils.timer.cancel();
            Utils.timer=null;
            Utils.timer = new Timer();
            // Cancel the old task before dropping it so it stops firing on whatever timer still
            // holds it.
            if (this.imchange != null) {
                this.imchange.cancel();
            }

            this.imchange = null;
            this.imchange = new FancyInputMethodChangedReceiver(this.getApplicationContext(), true);
            Utils.timer.scheduleAtFixedRate(this.imchange, 500L, 500L);

        } catch (Exception e) {

        }


    }

    /**
     * A banner is requested only when the setup-screen ad flag is on, no ad removal was bought,
     * and the admob flag is on; otherwise the frame stays as the layout declares it.
     */
    public void checkAndShowAdWithRemote() {

        Log.w("msg", "Load Admob val" + Data.remoteConfig.e(Data.is_setlist_admob_enabled));
        Log.w("msg", "Load Admob val string" + Data.remoteConfig.h(Data.is_setlist_admob_enabled));

        if (Data.remoteConfig.e(Data.is_setup_screen_bottom_ad_enabled)) {
            if (!PreferenceManager.getBooleanData(SetUpActivity.this, "is_remove_ads")) {

                if (Data.remoteConfig.e(Data.is_setlist_admob_enabled)) {
                    Log.w("msg", "Load Admob is enabled");
                    loadAdmob_BannerADs(SetUpActivity.this);
                }
                Log.w("msg", "Load fb");

            }
        }
    }


    public void findviewbyID() {

        this.guide_step_one_ripple_layout = this.findViewById(R.id.guide_step_one_ripple_layout);
        this.guide_step_two_ripple_layout = this.findViewById(R.id.guide_step_two_ripple_layout);
        layoutenable = (RelativeLayout)this.findViewById(R.id.layoutenable);
        rel_progress = (RelativeLayout)this.findViewById(R.id.rel_progress);
        this.btnSwitch = this.findViewById(R.id.btnSwitch);
        this.btnEnable = this.findViewById(R.id.btnEnable);
        this.img_bg = this.findViewById(R.id.img_bg);
        this.txtPrivacy = this.findViewById(R.id.txtPrivacy);
        this.enable_text = this.findViewById(R.id.enable_text);
        this.select_text = this.findViewById(R.id.select_text);
        bannerUnit = findViewById(R.id.bannerUnit);
    }

    public void goHome() {

        Intent intent = new Intent(this, ListOnlineThemeActivity.class);
        this.startActivity(intent);
        this.finish();


    }


    /**
     * Adds a new AdView to the admob_banner frame and requests an ad. On success the frame shows
     * and the privacy text hides; on failure the frame hides, the privacy text shows, and
     * loadAdmob_BannerADsReLoad tries the back_admob_banner unit, which has no further fallback,
     * so one call makes at most two requests. The failed view stays in the frame, hidden.
     */
    public void loadAdmob_BannerADs(final Activity activity) {

        final AdView mAdView = new AdView(activity);
        AdSize adSize = AdSize.g;
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(activity.getString(R.string.admob_banner_play));
        // Kept in a field so the listeners and onDestroy reach the same frame.
        frameLayout = activity.findViewById(R.id.admob_banner);
        frameLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

                mAdView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                txtPrivacy.setVisibility(View.VISIBLE);
                Log.w("msg", "admob : BannerADs onAdFailedToLoad " + i);
                // fall back to the second banner unit
                loadAdmob_BannerADsReLoad(activity);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                frameLayout.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
                txtPrivacy.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }


    /**
     * Same flow with the backup unit id; a failure here just leaves the frame hidden and the
     * privacy text visible.
     */
    public void loadAdmob_BannerADsReLoad(final Activity activity) {
        Log.w("msg", "admob : BannerADsReLoad ");
        final AdView mAdView = new AdView(activity);
        AdSize adSize = AdSize.g;
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(activity.getString(R.string.back_admob_banner));
        frameLayout = activity.findViewById(R.id.admob_banner);
        frameLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

                mAdView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                txtPrivacy.setVisibility(View.VISIBLE);
                Log.w("msg", "admob : BannerADsReLoad onAdFailedToLoad " + i);

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                frameLayout.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
                txtPrivacy.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }
    @Override
    public void onClick(View view) {


        // Only the two step layouts use this listener; the privacy text has its own.
        switch (view.getId()) {
            case R.id.guide_step_one_ripple_layout:
                proceedAfterPermission();
                break;

            case R.id.guide_step_two_ripple_layout:
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // The choice made here is read back in onWindowFocusChanged once the picker
                    // closes and focus returns.
                    inputMethodManager.showInputMethodPicker();
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_keyboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created but not scheduled; proceedAfterPermission cancels and replaces it before
        // scheduling.
        this.imchange = new FancyInputMethodChangedReceiver(this.getApplicationContext(), true);
        this.findviewbyID();
        this.setOnClickListener();
        this.txtPrivacy.setText(Html.fromHtml("By Installing or using product, you agree to " + "\n <u><b>Privacy Policy</b></u> and <u><b>Terms of use Agreement</b></u>"), TextView.BufferType.SPANNABLE);
        checkAndShowAdWithRemote();
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
        ImageLoader.with(this).load(R.drawable.enable_btn_select).into(btnEnable);
        ImageLoader.with(this).load(R.drawable.switch_btn).into(btnSwitch);
        // Both checks run before the branch, so an already configured keyboard skips the guide.
        this.isKeyboardEnabled = this.KeyboardIsEnabled();

        this.isKeyboardSet = this.KeyboardIsSet();


        if (this.isKeyboardSet && this.isKeyboardEnabled) {
            this.goHome();
        } else {


            // Written only on the first run that reaches the guide.
            if (!PreferenceManager.getBooleanData(this, PreferenceKeys.APP_OPEN_LOG_TAG)) {
                PreferenceManager.saveData(this, PreferenceKeys.APP_OPEN_LOG_TAG, true);
            }
        }


    }


    @Override
    protected void onDestroy() {
        // Polling stops only when the activity is really finishing; a recreation, such as after
        // rotation, leaves the task running on Utils.timer.
        if (isFinishing() && this.imchange != null) {
            this.imchange.cancel();
        }
        if (frameLayout != null) {
            // Each load attempt adds its own view, so every AdView child is handled, including
            // ones hidden after a failure.
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View child = frameLayout.getChildAt(i);
                if (child instanceof AdView) {
                    ((AdView) child).a();
                }
            }
        }
        super.onDestroy();
    }


    /**
     * Runs on each focus gain, such as on return from settings or the picker, and advances the
     * guide from fresh checks. Polling stops once the keyboard is enabled. Neither enabled nor set
     * shows step one; enabled but not default shows step two and records STAP_1_COMPLETE; both
     * shows progress, records STAP_2_COMPLETE and goes home. Default but not enabled matches no
     * branch and leaves the screen unchanged.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            if (!this.visibleFinishOnlyOne) {
                this.isKeyboardEnabled = this.KeyboardIsEnabled();
                if (this.isKeyboardEnabled) {
                    try {
                        if (this.imchange != null)
                            this.imchange.cancel();

                    } catch (Exception e) {

                    }
                }

                this.isKeyboardSet = this.KeyboardIsSet();

                if (!this.isKeyboardEnabled && !this.isKeyboardSet) {
                    enable_text.setText("Click and Enable Font Keyboard ");
                    select_text.setText("");
                    select_text.setVisibility(View.GONE);
                    guide_step_one_ripple_layout.setVisibility(View.VISIBLE);


                } else if (this.isKeyboardEnabled && !this.isKeyboardSet) {
                    this.enable_text.setText("Select Font Keyboard");
                    select_text.setVisibility(View.VISIBLE);
                    if (!PreferenceManager.getBooleanData(this, PreferenceKeys.STAP_1_COMPLETE)) {
                        PreferenceManager.saveData(this, PreferenceKeys.STAP_1_COMPLETE, true);
                    }
                    ImageLoader.with(this).load(R.drawable.enable_btn).into(btnEnable);
                    ImageLoader.with(this).load(R.drawable.switch_btn_select).into(btnSwitch);

                } else if (this.isKeyboardEnabled && this.isKeyboardSet) {
                    guide_step_one_ripple_layout.clearAnimation();
                    guide_step_two_ripple_layout.clearAnimation();

                    rel_progress.setVisibility(View.VISIBLE);

                    // Set before goHome so a focus event during the transition cannot start
                    // ListOnlineThemeActivity twice.
                    this.visibleFinishOnlyOne = true;
                    if (!PreferenceManager.getBooleanData(this, PreferenceKeys.STAP_2_COMPLETE)) {
                        PreferenceManager.saveData(this, PreferenceKeys.STAP_2_COMPLETE, true);
                    }
                    this.goHome();
                    return;
                }


            }
        }
    }


    public void setOnClickListener() {
        this.guide_step_one_ripple_layout.setOnClickListener(this);
        this.guide_step_two_ripple_layout.setOnClickListener(this);

        this.txtPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The URL comes from the privacy_policy string; ActivityNotFoundException
                    // means no app handles VIEW for it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(SetUpActivity.this.getString(R.string.privacy_policy)));
                    SetUpActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SetUpActivity.this, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(SetUpActivity.this, "Error,Try Again Later", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
