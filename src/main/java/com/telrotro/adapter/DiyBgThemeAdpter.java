package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrotro.Model.CustomBgClass;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.view.ColorSeekBar;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * One background setting of the DIY editor's settings panel: key text colour ("text_color"), menu
 * colour ("menu_color"), blur ("blur") or background colour ("bg_color"). A page of the panel gets
 * the page's whole list and shows the entry at the page's position, so every page holds one setting.
 * Changes go to the preview through the DiyActivity setters, which keep them for the save.
 */
public class DiyBgThemeAdpter extends BaseAdapter {
    /** The blur slider runs from 0 (sharp) to this radius. */
    private static final int MAX_BLUR = 25;
    private final DiyActivity activity;
    private final ArrayList<CustomBgClass> bg;
    private final SharedPreferences prefs;
    /**
     * Whether the colour a bar reports when it is first laid out is applied too; when false only the
     * user's moves change the preview, so opening a page leaves the theme as it is.
     */
    private final boolean applyInitialColor;

    public DiyBgThemeAdpter(DiyActivity activity, ArrayList<CustomBgClass> bg, boolean applyInitialColor) {
        this.activity = activity;
        this.bg = bg;
        this.applyInitialColor = applyInitialColor;
        prefs = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return bg.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        return cell();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /** The entry at the position the list's entries carry (a one-entry list shows its entry). */
    private CustomBgClass cell() {
        return bg.get(Math.min(bg.get(0).getPosition(), bg.size() - 1));
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.diy_setting_raw_item, parent, false);
        }
        final String from = cell().getFrom();
        ColorSeekBar colorBar = view.findViewById(R.id.setting_color_bar);
        View seekRow = view.findViewById(R.id.setting_seek_row);
        colorBar.setOnColorChangeListener(null);
        if (from.contains("blur")) {
            colorBar.setVisibility(View.GONE);
            seekRow.setVisibility(View.VISIBLE);
            SeekBar seekBar = view.findViewById(R.id.setting_seek_bar);
            final TextView value = view.findViewById(R.id.setting_seek_value);
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setMax(MAX_BLUR);
            seekBar.setProgress(prefs.getInt("blur_progress", 0));
            value.setText(seekBar.getProgress() * 100 / MAX_BLUR + "%");
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value.setText(progress * 100 / MAX_BLUR + "%");
                    if (fromUser) {
                        prefs.edit().putInt("blur_progress", progress).putInt("blur_progress_per", progress * 100 / MAX_BLUR).commit();
                        activity.setImageBlur(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } else {
            seekRow.setVisibility(View.GONE);
            colorBar.setVisibility(View.VISIBLE);
            final String positionKey = from.contains("menu_color") ? "colorBarMenuPosition"
                    : from.contains("bg_color") ? "colorBarBgPosition" : "colorBarTextPosition";
            colorBar.setColorSeeds(R.array.material_colors);
            colorBar.setColorBarPosition(prefs.getInt(positionKey, 15));
            colorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int previousPosition, int color) {
                    if (colorBarPosition == previousPosition && !applyInitialColor) {
                        return;
                    }
                    prefs.edit().putInt(positionKey, colorBarPosition).commit();
                    if (from.contains("menu_color")) {
                        activity.setMenu_Color(color);
                    } else if (from.contains("bg_color")) {
                        activity.setBgcolor(color);
                    } else {
                        activity.setKeyboardTextColor(color);
                    }
                }
            });
        }
        return view;
    }
}
