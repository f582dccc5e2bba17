/*
 * Adapter that shows one tile per entry in the sound array. Each tile's picture comes from
 * Utils.soundImageList at the same index. The tile whose index equals the "selectedSountID" int in
 * the theme preferences gets a visible selection mark. Row views are recycled through a
 * SoundViewHolder kept in each view's tag.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class SoundAdapter extends BaseAdapter {

    Context mContext = null;
    int[] soundList;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor edit;
    private LayoutInflater infalter;

    /**
     * Preferences are opened from the THEME_PREFS file in private mode; that is the file whose
     * selectedSountID key getView compares against each position.
     */
    public SoundAdapter(Context context, int[] soundList) {

        this.mContext = context;
        this.soundList = soundList;
        prefs = mContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();

        infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from soundList, but the images come from Utils.soundImageList, so that
        // array must have at least soundList.length entries.
        return soundList.length;
    }

    @Override
    public String getItem(int i) {
        return "none";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SoundViewHolder holder = null;
        // A fresh row is inflated without a parent, and its child views are looked up once. A
        // recycled row reuses the holder from its tag, which avoids repeating the findViewById
        // calls.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.item_sound, null);

            holder = new SoundViewHolder();
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.ivSelected = convertView.findViewById(R.id.ivSelected);
            holder.layouts = convertView.findViewById(R.id.layouts);

            convertView.setTag(holder);
        } else
            holder = (SoundViewHolder) convertView.getTag();

        holder.ivImage.setImageResource(Utils.soundImageList[position]);

        Log.w("msg", "selectedSountID==" + prefs.getInt("selectedSountID", 1));

        // The stored value is a row index. With nothing stored it defaults to 0, the "no sound" row,
        // as the keyboard reads it.
        if (position == prefs.getInt("selectedSountID", 0)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            // The mark is hidden explicitly because a recycled row may still show it from an
            // earlier position.
            holder.ivSelected.setVisibility(View.GONE);
        }

        return convertView;
    }

    class SoundViewHolder {
        protected ImageView ivImage;
        protected ImageView ivSelected;
        FrameLayout layouts;
    }
}
