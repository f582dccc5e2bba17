/*
 * Drives one row of the DIY editor's settings list: a switch that turns the key-press popup on or
 * off. The row is visible only when the chosen CustomBgClass entry's source text contains "popup".
 * Toggling stores the choice under "prevEnable" in the theme preferences, copies it into the
 * pending theme-save model when one exists, and asks the activity to redraw the gravity preview.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.telrotro.Model.CustomBgClass;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * The key-press popup setting of the DIY editor's settings panel (tagged "key_popup" or
 * "keyPress_popup"): a switch for the popup over a pressed key, kept as "prevEnable" for the save.
 */
public class DiyGravityThemeAdpter extends BaseAdapter {
    private final DiyActivity activity;
    private final ArrayList<CustomBgClass> bg;
    private final SharedPreferences prefs;
    /** Whether binding the setting already brings up the keyboard preview. */
    private final boolean showPreviewOnBind;

    public DiyGravityThemeAdpter(DiyActivity activity, ArrayList<CustomBgClass> bg, boolean showPreviewOnBind) {
        this.activity = activity;
        this.bg = bg;
        this.showPreviewOnBind = showPreviewOnBind;
        prefs = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // There is at most one row: an empty list gives none, and a list of any other size gives
        // exactly one.
        return bg.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        // The first entry's position picks the item, capped at the last index. For example, three
        // entries with position 5 give min(5, 2) = 2, so the third entry is used.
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
        Switch popup = view.findViewById(R.id.setting_switch);
        popup.setVisibility(((CustomBgClass) getItem(i)).getFrom().contains("popup") ? View.VISIBLE : View.GONE);
        // The listener is cleared before setChecked so that a recycled view's old listener does
        // not fire; otherwise a rebind would write the preference and redraw the preview.
        popup.setOnCheckedChangeListener(null);
        // An unset preference reads as on.
        popup.setChecked(prefs.getBoolean("prevEnable", true));
        popup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes before returning, unlike apply.
                prefs.edit().putBoolean("prevEnable", isChecked).commit();
                if (Utils.themeSaveTmpModel != null) {
                    Utils.themeSaveTmpModel.prevEnable = isChecked;
                }
                activity.showPreviewForGravity();
            }
        });
        // The preview is redrawn on every bind while the flag is set, not only the first one.
        if (showPreviewOnBind) {
            activity.showPreviewForGravity();
        }
        return view;
    }
}
