/*
 * Backs a grid with one centered TextView per emoji. The constructor reads the code points once.
 * getItem turns a code point into a String with Character.toChars, so a value above 0xFFFF, such
 * as 0x1F600, becomes a two-char surrogate pair.
 */
package com.telrotro.newFun.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The emoji picker grid: one cell per code point of R.array.emoji_arraay, in that order, so a
 * position picks the same entry of the array.
 */
public class EmojiGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] emojiCodes;

    public EmojiGridAdapter(Context context) {
        this.context = context;
        this.emojiCodes = context.getResources().getIntArray(R.array.emoji_arraay);
    }

    @Override
    public int getCount() {
        return emojiCodes.length;
    }

    @Override
    public Object getItem(int position) {
        // Builds a new String on each call; getView calls it for every bind.
        return new String(Character.toChars(emojiCodes[position]));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; gravity and size are set only on new cells because
        // they never change.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(28);
        }
        cell.setText((String) getItem(position));
        return cell;
    }
}
