/*
 * Lets the user toggle key vibration and key sound, set the sound volume and open the sound list.
 * Each choice is committed right away to the THEME_PREFS shared preferences and copied into static
 * fields on Utils. onCreate loads a MoPub banner, opens the preferences, binds views, applies
 * saved values to the controls before attaching listeners, then loads or hides a second banner
 * according to the "is_remove_ads" preference. The banner managed through BannerAds is paused,
 * resumed and destroyed along with the activity lifecycle.
 */
package com.telrotro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.MoPubAds;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class DiySoundActivity extends AppCompatActivity {
    MaterialRippleLayout selectsounds, pref_back_layout;

    private CheckBox vibrateOnOffchk, soundOnOffchk;

    FrameLayout bannerUnit;

    private SharedPreferences prefs;

    /**
     * One editor is created in initPref and reused for every write; each change is followed by
     * commit.
     */
    private SharedPreferences.Editor edit;

    RelativeLayout vibkey, soundkey;

    SeekBar seekbarsound;

    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        Window w = getWindow();
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initPref() {
        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        edit = prefs.edit();
    }

    private void initValue() {
        // This max of 100 is overwritten below by the music stream's maximum volume.
        seekbarsound.setMax(100);
        // A missing key defaults to enabled. These controls are set before setAllClick adds
        // listeners, so these calls write nothing back.
        if (prefs.getBoolean("vibEnable", true)) {
            vibrateOnOffchk.setChecked(true);
        } else {
            vibrateOnOffchk.setChecked(false);
        }
        if (prefs.getBoolean("soundEnable", true)) {
            soundOnOffchk.setChecked(true);
        } else {
            soundOnOffchk.setChecked(false);
        }
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekbarsound.setMax(maxVolume);
        // Defaults to 10.0 when unset and is truncated to int. SeekBar clamps a value above the
        // stream maximum down to max.
        float savedProgress = prefs.getFloat("soundProgress", 10.0f);
        seekbarsound.setProgress((int) savedProgress);
    }

    private void setAllClick() {
        pref_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vibrateOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // This also fires when the vibkey row calls setChecked, which repeats the same
                // write.
                edit.putBoolean("vibEnable", isChecked);
                edit.commit();
                Utils.isVibrateOn = isChecked;
            }
        });
        // Tapping anywhere on the row flips the checkbox. It persists the new value and updates
        // Utils before calling setChecked.
        vibkey.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (vibrateOnOffchk.isChecked()) {
                    edit.putBoolean("vibEnable", false);
                    edit.commit();
                    Utils.isVibrateOn = false;
                    vibrateOnOffchk.setChecked(false);
                    return;
                }
                edit.putBoolean("vibEnable", true);
                edit.commit();
                Utils.isVibrateOn = true;
                vibrateOnOffchk.setChecked(true);
            }
        });

        selectsounds.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SoundListActivity.class);
                i.putExtra("fromKbd", true);
                // CLEAR_TOP reuses an existing SoundListActivity in the task and clears any
                // activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        soundOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                edit.putBoolean("soundEnable", isChecked);
                edit.commit();
                Utils.isSoundOn = isChecked;
            }
        });
        seekbarsound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Progress 0 is stored as 1. So progress 0 gives Utils.progress 1.0 and mFxVolume
                // 0.01, and progress 7 gives 7.0 and 0.07.
                if (progress < 1) {
                    Utils.progress = 1.0f;
                } else {
                    Utils.progress = progress;
                }

                Utils.mFxVolume = Utils.progress / 100;

                // Saves the raw progress, which initValue restores into the bar, and also the
                // derived level.
                edit.putFloat("soundProgress", Utils.progress);
                edit.putFloat("soundLevel", Utils.mFxVolume);
                edit.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Same toggle pattern as the vibration row, applied to the sound flag.
        soundkey.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (soundOnOffchk.isChecked()) {
                    edit.putBoolean("soundEnable", false);
                    edit.commit();
                    Utils.isSoundOn = false;
                    soundOnOffchk.setChecked(false);
                    return;
                }
                edit.putBoolean("soundEnable", true);
                edit.commit();
                Utils.isSoundOn = true;
                soundOnOffchk.setChecked(true);
            }
        });
    }
    public void checkAndShowAdWithRemote() {
        if (PreferenceManager.getBooleanData(this, "is_remove_ads") == false) {
            BannerAds.loadAdmob_BannerADs(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            // With ads removed, the banner container is handed to BannerAds.hideLay instead of
            // being loaded.
            BannerAds.hideLay(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }
    public void findViewByIds() {
        soundkey = findViewById(R.id.soundkey);
        soundOnOffchk = findViewById(R.id.soundOnOffchk);
        seekbarsound = findViewById(R.id.seekbarsound);
        selectsounds = findViewById(R.id.selectsounds);
        vibkey = findViewById(R.id.vibkey);
        vibrateOnOffchk = findViewById(R.id.vibrateOnOffchk);
        pref_back_layout = findViewById(R.id.pref_back_layout);
        bannerUnit = findViewById(R.id.bannerUnit);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_sound);
        // This MoPub banner is loaded whatever the "is_remove_ads" preference says.
        MoPubView mAdView = findViewById(R.id.adviewMoPub);
        MoPubAds.loadBannerAd(this, mAdView);
        // initPref must come before initValue, which reads prefs, and before setAllClick, whose
        // listeners write through edit.
        initPref();
        findViewByIds();
        hideView();
        initValue();
        setAllClick();
        checkAndShowAdWithRemote();
    }

    @Override
    protected void onDestroy() {
        // Both banner destroy calls run before super.onDestroy.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The banner is paused after super.onPause and resumed after super.onResume, using the
        // same remote flag each time.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();

        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }


}
