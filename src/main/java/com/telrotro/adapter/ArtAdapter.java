/*
 * Backs a grid of art icons with a list of strings, inflating item_emoji_art for each cell. A
 * string containing ":offline" names a bundled drawable, which getResId resolves and sets as the
 * cell's background; any other string leaves the cell blank. Releasing a touch on a cell passes
 * its position to the keyboard service's clickeventHeartEmoji, but only when items is 0.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telrotro.service.SimpleIME;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class ArtAdapter extends BaseAdapter {
    ArrayList<String> iconarr = null;
    Context mContext = null;
    private LayoutInflater infalter;
    int items = 0;

    public ArtAdapter(Context context, ArrayList<String> arrayList, int item) {
        this.mContext = context;
        this.iconarr = arrayList;
        this.items = item;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return iconarr.size();
    }
    @Override
    public String getItem(int position) {
        return iconarr.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Looks up a drawable by resource name in this app's package. getIdentifier returns 0 when no
     * such drawable exists, and setBackgroundResource(0) then shows no background.
     */
    public int getResId(String variableName) {
        return mContext.getResources().getIdentifier(variableName, "drawable", mContext.getPackageName());
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        IconViewHolder icon = null;
        if (view == null) {
            icon = new IconViewHolder();
            view = infalter.inflate(R.layout.item_emoji_art, null);
            icon.icon = view.findViewById(R.id.imageView1);
            view.setTag(icon);
        } else {
            icon = (IconViewHolder) view.getTag();
        }
        if (iconarr.get(position).contains(":offline")) {
            icon.icon.setImageURI(null);
            // The name is everything before the last colon, so "heart:offline" looks up the
            // drawable "heart".
            icon.icon.setBackgroundResource(getResId(iconarr.get(position).substring(0, iconarr.get(position).lastIndexOf(":"))));
        } else {
            // Recycled cells must drop their previous background, or a non-offline entry would
            // show an old icon.
            icon.icon.setBackgroundResource(0);
        }
        // Set on every bind so the listener captures this cell's current position, not its
        // position before recycling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    if(items==0) {
                        ((SimpleIME) SimpleIME.ims).clickeventHeartEmoji(position);
                    }
                }
                // every touch event is consumed
                return true;
            }
        });
        return view;
    }


    class IconViewHolder {
        ImageView icon;

    }
}
