/*
 * Lists the keyboard sounds from Utils.soundList in a grid, previews a tapped sound and stores the
 * choice. A tap stores its position in Utils.selectedSountID and in the THEME_PREFS preferences,
 * and previews positions from 1 up through a SoundPool whose volume comes from the saved
 * "soundProgress" value. Banner ads are loaded, paused, resumed and destroyed through BannerAds,
 * driven by the remote in-activity admob flag and the "is_remove_ads" preference. The pool is
 * released in onDestroy and recreated in onResume when null.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.SoundAdapter;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class SoundListActivity extends Activity {

    GridView soundGrid;

    AudioManager audioManager;

    MaterialRippleLayout sound_back_layout;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    FrameLayout bannerUnit;


    SoundAdapter soundadp;


    /**
     * Up to 10 simultaneous streams on the music stream, which the volume keys control here.
     */
    private SoundPool spool;
    /**
     * Sample and stream of the latest preview; streamID lets the next tap stop a preview still
     * playing.
     */
    private int soundID;
    private int streamID;


    private void FindViewByIDS() {
        soundGrid = this.findViewById(R.id.soundGrid);

        sound_back_layout = this.findViewById(R.id.sound_back_layout);
        bannerUnit = findViewById(R.id.bannerUnit);
    }

    private void hideView() {
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        View decorView = this.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void setAdapter() {
        soundadp = new SoundAdapter(getApplicationContext(), Utils.soundList);
        this.soundGrid.setAdapter(soundadp);
    }

    private void setAllClick() {


        this.sound_back_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        soundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position is both the index into Utils.soundList and the stored sound id.
            public void onItemClick(AdapterView<?> parent, View view, final int selectedSoundId, long id) {


                // position 0 has no sound to preview
                if (selectedSoundId >= 1) {
                    spool.stop(streamID);
                    // Each tap loads the sample again and play waits for the load-complete
                    // callback; the listener is replaced per tap and reads the soundID field, so
                    // it plays the latest sample.
                    soundID = spool.load(SoundListActivity.this, Utils.soundList[selectedSoundId], 1);

                    // Saved progress over 15 gives both channel volumes: the default 10 gives
                    // about 0.67, and 15 gives full volume 1.0.
                    final float pro = prefs.getFloat("soundProgress", 10.0F) / 15.0F;

                    spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            // Priority 1, no loop, normal rate.
                            streamID = spool.play(soundID, pro, pro, 1, 0, 1.0F);
                        }
                    });

                }
                Utils.selectedSountID = selectedSoundId;
                Log.w("msg", "Utils.selectedSountID==" + Utils.selectedSountID);
                // Position 0 is stored as well; commit writes synchronously before the grid
                // refreshes.
                edit.putInt("selectedSountID", selectedSoundId);
                edit.commit();

                // Rebinds the cells so they can reflect the new selection.
                soundadp.notifyDataSetChanged();

            }
        });
    }

    /**
     * Once "is_remove_ads" is set by a purchase, the banner frame is hidden instead of loaded;
     * both calls get the remote flag.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(SoundListActivity.this, "is_remove_ads"))
            BannerAds.loadAdmob_BannerADs(SoundListActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        else {
            BannerAds.hideLay(SoundListActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setContentView(R.layout.activity_sound);
        this.prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = prefs.edit();


        // Volume keys on this screen adjust the music stream the previews play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        this.FindViewByIDS();

        this.setAdapter();
        checkAndShowAdWithRemote();
        this.setAllClick();
        this.hideView();
    }

    @Override
    protected void onDestroy() {
        BannerAds.destroyFbAd();
        if (spool != null) {
            spool.release();
            spool = null;
        }
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        // Rebuilds the pool with the same settings if it was released and cleared.
        if (spool == null) {
            spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        }

    }

}
