/*
 * Builds the one editor row for a text setting of the DIY theme editor, choosing a colour bar or a
 * seek bar from the entry's "from" string. Each control first restores its value from the theme
 * preferences. On a user change it writes the new value back and updates the preview through the
 * DiyActivity setters. For "font_size" the row also lists "Default" plus the .ttf and .otf files
 * of the theme font folder, and tapping one stores the choice and sets the preview font.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrotro.Model.CustomBgClass;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;
import com.telrotro.view.ColorSeekBar;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One text setting of the DIY editor's settings panel: key text colour ("font_color"), the font and
 * key text size ("font_size"), text shadow ("font_shaddow"), suggestion colour ("suggest_text_color")
 * or suggestion size ("suggest_text_size"). Like the other panel adapters it shows the entry at the
 * position its list carries. The preview changes through the DiyActivity setters; the values a new
 * theme is saved from are kept under the keys the save reads.
 */
public class DiyFontThemeAdpter extends BaseAdapter {
    private final DiyActivity activity;
    private final ArrayList<CustomBgClass> bg;
    private final SharedPreferences prefs;

    public DiyFontThemeAdpter(DiyActivity activity, ArrayList<CustomBgClass> bg) {
        this.activity = activity;
        this.bg = bg;
        prefs = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // The adapter yields at most one row, the setting picked in getItem; an empty list gives
        // none.
        return bg.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        // The first entry's position picks the entry, clamped to the last index: with five
        // entries, position 2 gives the third entry and position 9 gives the fifth.
        return bg.get(Math.min(bg.get(0).getPosition(), bg.size() - 1));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.diy_setting_raw_item, parent, false);
        }
        final String from = ((CustomBgClass) getItem(i)).getFrom();
        ColorSeekBar colorBar = view.findViewById(R.id.setting_color_bar);
        // Listeners are removed before a recycled row is set up, so restoring another setting's
        // value can't fire the previous row's listener with the new keys.
        colorBar.setOnColorChangeListener(null);
        // "font_color" and "suggest_text_color" take the colour branch; every other setting takes
        // the seek bar, and only "font_size" also shows the font list.
        boolean color = from.contains("color");
        colorBar.setVisibility(color ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.setting_seek_row).setVisibility(color ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.setting_font_row).setVisibility(from.equals("font_size") ? View.VISIBLE : View.GONE);
        if (color) {
            final boolean hint = from.startsWith("suggest");
            // "colorBarTextPosition" is the same key that DiyBgThemeAdpter's text colour uses, so
            // both bars restore one position; 15 is the default when nothing is stored.
            final String positionKey = hint ? "colorBarHintPosition" : "colorBarTextPosition";
            colorBar.setColorSeeds(R.array.material_colors);
            colorBar.setColorBarPosition(prefs.getInt(positionKey, 15));
            colorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int previousPosition, int color) {
                    // the call a bar makes when it is laid out is not a choice
                    if (colorBarPosition == previousPosition) {
                        return;
                    }
                    // Only the bar position is kept; the colour goes straight to the preview.
                    prefs.edit().putInt(positionKey, colorBarPosition).commit();
                    if (hint) {
                        activity.setDiyHintColor(color);
                        activity.showDiyhintText();
                    } else {
                        activity.setKeyboardTextColor(color);
                    }
                }
            });
            return view;
        }
        SeekBar seekBar = view.findViewById(R.id.setting_seek_bar);
        final TextView value = view.findViewById(R.id.setting_seek_value);
        seekBar.setOnSeekBarChangeListener(null);
        if (from.equals("font_size")) {
            // Key text size runs from 0 to 30 with a default of 14; the value label shows the raw
            // progress.
            seekBar.setMax(30);
            seekBar.setProgress(prefs.getInt("key_size", 14));
            fillFonts((LinearLayout) view.findViewById(R.id.setting_font_list));
        } else if (from.contains("shaddow")) {
            // 30 steps per pixel of shadow radius, as the editor stores it
            seekBar.setMax(300);
            seekBar.setProgress(prefs.getInt("shadow_progress", 0));
        } else {
            // Suggestion text size runs from 0 to 50 with a default of 10.
            seekBar.setMax(50);
            seekBar.setProgress(prefs.getInt("suggestion_size", 10));
        }
        value.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value.setText(String.valueOf(progress));
                // Programmatic changes, like the restore above, update the label but are neither
                // stored nor applied.
                if (!fromUser) {
                    return;
                }
                if (from.equals("font_size")) {
                    // The size is also stored as "keyboardfonttext_size_tmp" besides "key_size".
                    prefs.edit().putInt("key_size", progress).putInt("keyboardfonttext_size_tmp", progress).commit();
                    activity.setKey_size(progress);
                } else if (from.contains("shaddow")) {
                    prefs.edit().putInt("shadow_progress", progress).commit();
                    // Example: progress 150 gives a shadow radius of 5.0, and the maximum of 300
                    // gives 10.0.
                    activity.showDiyTextShadow(progress / 30f);
                } else {
                    prefs.edit().putInt("suggestion_size", progress).commit();
                    activity.showDiyhintTextsize(progress);
                    activity.showDiyhintText();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * "Default" and the font files of the theme font folder (Data.file_path + Data.font_file_path);
     * the chosen one is kept, relative to that folder, as "font_path_tmp".
     */
    private void fillFonts(LinearLayout list) {
        // Cleared first so that rebinding the row does not list the fonts twice.
        list.removeAllViews();
        list.addView(fontView(activity.getString(R.string.diy_default_font), Typeface.DEFAULT, null));
        // listFiles returns null when the folder is missing or unreadable, which leaves only
        // "Default"; the order of the files is not defined.
        File[] files = new File(Data.file_path + Data.font_file_path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The extension match ignores case, so "Title.TTF" qualifies.
            if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                try {
                    list.addView(fontView(file.getName(), Typeface.createFromFile(file), file));
                } catch (Exception ignored) {
                    // not a font after all
                }
            }
        }
    }

    private TextView fontView(String label, Typeface typeface, final File file) {
        TextView font = new TextView(activity);
        font.setText(label);
        font.setTypeface(typeface);
        font.setTextColor(activity.getResources().getColor(R.color.diy_text_color));
        // Padding is given in pixels, not dp.
        font.setPadding(24, 8, 24, 8);
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file == null) {
                    // "Default" marks the built-in font; the pending theme model's font path is
                    // cleared as well when such a model exists.
                    prefs.edit().putString("font_path_tmp", "Default").commit();
                    activity.setOfflinFont(Typeface.DEFAULT);
                    if (Utils.themeSaveTmpModel != null) {
                        Utils.themeSaveTmpModel.fontPath = "";
                    }
                } else {
                    // The preview gets the absolute path, while the stored value is only the file
                    // name.
                    prefs.edit().putString("font_path_tmp", file.getName()).commit();
                    activity.setKeyFont(file.getAbsolutePath());
                }
            }
        });
        return font;
    }
}
