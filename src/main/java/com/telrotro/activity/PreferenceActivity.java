/*
 * Shows toggles for four boolean settings: auto-capitalization, key-press preview popup, popup
 * fade animation and keynumber_on. Each CheckBox is kept in step with a boolean in the THEME_PREFS
 * SharedPreferences file, and for three of the options also with a static field in Utils. onCreate
 * loads banner ads, then caches the prefs editor, binds views and wires listeners, and only
 * afterwards seeds the boxes, so later toggles run through the listeners. Tapping a row or its box
 * ends in the same commit. Ad pause, resume and destroy follow the activity lifecycle.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.MoPubAds;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class PreferenceActivity extends Activity {
    FrameLayout bannerUnit;
    RelativeLayout relautocapitalization, relpopuponkeypress,relpopupfadeanimation;
    MaterialRippleLayout pref_back_layout;
    CheckBox checkboxautocapitalization, checkboxpopuponkeypress,checkboxpopupfadeanimation;
    private RelativeLayout relnum_emojianimation;
    private CheckBox checkboxnum_emoji;
    /**
     * Opened once in initPref. edit is the one shared Editor that every listener reuses, so
     * initPref must run before setAllClick.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;

    /**
     * Binds the row containers, checkboxes, back button and banner container. It must run before
     * setAllClick, setDefaultData and checkAndShowAdWithRemote, which all dereference these
     * fields.
     */
    private void findViewByIds() {
        relautocapitalization=(RelativeLayout)findViewById(R.id.relautocapitalization);
        checkboxautocapitalization=(CheckBox)findViewById(R.id.checkboxautocapitalization);

        relpopuponkeypress=(RelativeLayout)findViewById(R.id.relpopuponkeypress);
        checkboxpopuponkeypress=(CheckBox)findViewById(R.id.checkboxpopuponkeypress);
        relpopupfadeanimation=(RelativeLayout)findViewById(R.id.relpopupfadeanimation);
        checkboxpopupfadeanimation=(CheckBox)findViewById(R.id.checkboxpopupfadeanimation);

        pref_back_layout = findViewById(R.id.pref_back_layout);
        relnum_emojianimation = findViewById(R.id.relnum_emojianimation);
        bannerUnit = findViewById(R.id.bannerUnit);
        checkboxnum_emoji=findViewById(R.id.checkboxnum_emoji);

    }

    /**
     * Hides the navigation bar only when Data.remoteConfig.e returns true for the
     * hide_navigation_view_enabled key. It is called only from onCreate.
     */
    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled))
            hidenavView();
    }

    private void hidenavView() {
        // With IMMERSIVE rather than IMMERSIVE_STICKY, an edge swipe shows the bar and clears
        // these flags, and nothing here sets them again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initPref() {
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        edit = prefs.edit();
    }

    private void setAllClick() {

        // commit() saves synchronously. Unlike the other three options, no Utils field mirrors
        // keynumber_on.
        checkboxnum_emoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                edit.putBoolean("keynumber_on", isChecked);
                edit.commit();

            }
        });

        // Tapping the row flips the box. The setChecked call also fires the listener above, so the
        // new value is committed twice: once here and once there.
        relnum_emojianimation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (checkboxnum_emoji.isChecked()) {

                    Log.w("msg", " relnum_emojianimation");

                    edit.putBoolean("keynumber_on", false);
                    edit.commit();
                    checkboxnum_emoji.setChecked(false);
                } else {
                    Log.w("msg", " relnum_emojianimation else");
                    edit.putBoolean("keynumber_on", true);
                    edit.commit();
                    checkboxnum_emoji.setChecked(true);
                }

            }
        });

        pref_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceActivity.this.finish();
            }
        });

        // Writes capsEnable and Utils.isCapsOn, then setChecked triggers the box listener, which
        // writes the same values again. The toast shows in either direction.
        relautocapitalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkboxautocapitalization.isChecked())
                {
                    edit.putBoolean("capsEnable", false);
                    edit.commit();

                    Utils.isCapsOn = false;
                    checkboxautocapitalization.setChecked(false);
                }
                else
                {
                    edit.putBoolean("capsEnable", true);
                    edit.commit();

                    Utils.isCapsOn = true;
                    checkboxautocapitalization.setChecked(true);
                }
                Toast.makeText(getApplicationContext(), "Auto Capitalization", Toast.LENGTH_LONG).show();
            }
        });
        // Direct taps on the box land here. Updating Utils.isCapsOn in the same step lets code
        // that reads the static field see the change without rereading prefs.
        checkboxautocapitalization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("capsEnable", isChecked);
                edit.commit();

                Utils.isCapsOn = isChecked;

            }
        });


        // Uses the same flip pattern for prevEnable and Utils.isPreviewEnabled, without a toast.
        relpopuponkeypress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkboxpopuponkeypress.isChecked())
                {
                    edit.putBoolean("prevEnable", false);
                    edit.commit();

                    Utils.isPreviewEnabled = false;
                    checkboxpopuponkeypress.setChecked(false);
                }
                else
                {
                    edit.putBoolean("prevEnable", true);
                    edit.commit();

                    Utils.isPreviewEnabled = true;
                    checkboxpopuponkeypress.setChecked(true);
                }

            }
        });
        checkboxpopuponkeypress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("prevEnable", isChecked);
                edit.commit();

                Utils.isPreviewEnabled = isChecked;

            }
        });


        // Uses the same flip pattern for popupAnim and Utils.popupAnim.
        relpopupfadeanimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkboxpopupfadeanimation.isChecked())
                {
                    edit.putBoolean("popupAnim", false);
                    edit.commit();

                    Utils.popupAnim = false;
                    checkboxpopupfadeanimation.setChecked(false);
                }
                else
                {
                    edit.putBoolean("popupAnim", true);
                    edit.commit();

                    Utils.popupAnim = true;
                    checkboxpopupfadeanimation.setChecked(true);
                }

            }
        });
        checkboxpopupfadeanimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("popupAnim", isChecked);
                edit.commit();

                Utils.popupAnim = isChecked;

            }
        });

    }


    /**
     * Seeds the boxes: caps and preview from the static Utils fields, keynumber_on and popupAnim
     * from prefs, each defaulting to false when the key is absent. Listeners are already attached,
     * so any setChecked that changes a box's state also commits it. For example, if Utils.isCapsOn
     * is true and the box starts unchecked, capsEnable is written as true.
     */
    private void setDefaultData() {
        if (prefs.getBoolean("keynumber_on", false)) {
            checkboxnum_emoji.setChecked(true);
        }else{
            checkboxnum_emoji.setChecked(false);
        }
        if(Utils.isCapsOn)
        {
            checkboxautocapitalization.setChecked(true);
        }
        else
        {
            checkboxautocapitalization.setChecked(false);
        }
        if(Utils.isPreviewEnabled)
        {
            checkboxpopuponkeypress.setChecked(true);
        }
        else
        {
            checkboxpopuponkeypress.setChecked(false);
        }
        if (prefs.getBoolean("keynumber_on", false)) {
            checkboxnum_emoji.setChecked(true);
        }else{
            checkboxnum_emoji.setChecked(false);
        }

        checkboxpopupfadeanimation.setChecked(prefs.getBoolean("popupAnim", false));
    }


    /**
     * Loads the banner into bannerUnit unless the is_remove_ads flag read through
     * PreferenceManager is true, in which case the layout is hidden. Both calls pass the same
     * Data.remoteConfig.e result for is_insideAct_admob_enabled.
     */
    public void checkAndShowAdWithRemote() {

        if (!PreferenceManager.getBooleanData(PreferenceActivity.this, "is_remove_ads")) {

            BannerAds.loadAdmob_BannerADs(PreferenceActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        } else {

            BannerAds.hideLay(PreferenceActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        // The MoPub banner loads regardless of the is_remove_ads check made in
        // checkAndShowAdWithRemote.
        MoPubView mMoPubView = findViewById(R.id.adviewMoPub);
        MoPubAds.loadBannerAd(PreferenceActivity.this,mMoPubView);

        initPref();
        findViewByIds();

        checkAndShowAdWithRemote();

        hideView();
        setAllClick();


        setDefaultData();
    }

    @Override
    protected void onDestroy() {
        // Releases both banner kinds before the superclass tears the activity down.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onPause and onResume forward to BannerAds with the same flag used when loading.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();

        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

}
