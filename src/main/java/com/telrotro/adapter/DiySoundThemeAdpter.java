/*
 * Binds one volume row per list entry, showing a seek bar scaled to the device's music stream
 * volume and its value as a percent. Each bind restores the saved soundProgress preference into
 * the bar and into the static VolumeProgress and Utils.VolumeProgress. For rows tagged key_volume,
 * dragging updates the label and both statics but writes no preference; SetPrefData is the method
 * that saves.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.CustomBgClass;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.view.CustomTextViewSubTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class DiySoundThemeAdpter extends BaseAdapter {
    ArrayList<CustomBgClass> bg;
    private final LayoutInflater infalter;
    Context context;

    /**
     * Static, so every instance shares one value, which is read through GetProgress.
     */
    private static float VolumeProgress;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    public static float GetProgress() {
        return VolumeProgress;
    }

    public DiySoundThemeAdpter(Context context, ArrayList<CustomBgClass> bg) {
        this.context = context;
        this.bg = bg;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();

    }

    @Override
    public int getCount() {
        // One row per entry in bg.
        return bg.size();
    }

    @Override
    public Object getItem(int position) {
        return bg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        final ViewHolder holder;

        if (view == null) {
            view = infalter.inflate(R.layout.diy_sound_raw_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        int seekProgress;
        float progress;
        final int[] sound_percentage = new int[1];
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The bar's maximum follows the device's music stream, and the label divides by it too.
        // With a maximum of 15, progress 10 shows 66%.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        holder.seekbarsound.setMax(maxVolume);
        // Falls back to 10 when no level is saved; the float is truncated for the bar.
        progress = prefs.getFloat("soundProgress", 10);
        seekProgress = (int) progress;
        sound_percentage[0] = (seekProgress * 100) / maxVolume;
        // Each bind resets both statics to the saved value, replacing any unsaved value from an
        // earlier drag.
        VolumeProgress = progress;
        Utils.VolumeProgress = progress;
        holder.seekbarsound.setProgress(seekProgress);
        holder.sound_txt.setText(sound_percentage[0] + "%");

        // The row's getPosition indexes back into bg, and only a key_volume tag on that entry
        // attaches the listener; other rows get no listener from this call.
        if (bg.get(bg.get(i).getPosition()).getFrom().contains("key_volume")) {
            holder.seekbarsound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int seekBarPositionValue, boolean arg2) {
                    // With a maximum of 15, value 7 shows 700 / 15 = 46%; at value 0 the label
                    // shows 0% while the stored volume becomes 1.
                    sound_percentage[0] = (seekBarPositionValue * 100) / maxVolume;
                    holder.sound_txt.setText(sound_percentage[0] + "%");
                    // volume never drops below 1
                    if (seekBarPositionValue < 1) {

                        VolumeProgress = 1;

                    } else {

                        VolumeProgress = seekBarPositionValue;
                    }

                    if (seekBarPositionValue < 1) {

                        Utils.VolumeProgress = 1;

                    } else {

                        Utils.VolumeProgress = seekBarPositionValue;
                    }

                }

            });

        }

        return view;
    }

    /**
     * Saves Utils.progress under soundProgress, which the next bind reads back, and the argument
     * under soundLevel, and commits both together.
     */
    public void SetPrefData(float progress) {
        edit.putFloat("soundProgress", Utils.progress);
        edit.putFloat("soundLevel", progress);
        edit.commit();
    }

    /**
     * Holds the row's seek bar and label in the view's tag, so recycled rows reuse the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        SeekBar seekbarsound;
        CustomTextViewSubTitle sound_txt;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            seekbarsound = v.findViewById(R.id.seekbarsound);
            sound_txt = this.v.findViewById(R.id.sound_txt);
        }
    }

}
