/*
 * Supplies rows for an adapter-backed list of recommended themes, each showing a screenshot and
 * name, with the holder kept as the row's tag for reuse. Tapping a row opens
 * ThemeStoreDetailActivity with the model as JSON, then finishes the hosting screen, so a new
 * detail screen replaces the current one. The context passed in must be an Activity, because the
 * click handler casts it.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.OnlineThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.preference.PreferenceManager;
import com.google.gson.Gson;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class ThemeStoreDetailAdapter extends BaseAdapter {
    private final Context activity;
    LayoutInflater inflater;
    private ArrayList<OnlineThemeModel> staticThemeData;

    public ThemeStoreDetailAdapter(Context activity, ArrayList<OnlineThemeModel> staticThemeData) {
        super();
        this.activity = activity;
        this.staticThemeData = staticThemeData;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Unlike the store adapter, a null list throws here rather than counting as empty.
        return staticThemeData.size();
    }

    @Override
    public Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the layout's own root layout_ attributes are not
            // applied.
            convertView = inflater.inflate(
                    R.layout.item_recommended_theme, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its holder; the listener below is replaced on every call, so a
            // tap always opens the theme at the current position.
            holder = (ViewHolder) convertView.getTag();
        }
        Log.w("msg", "theme adpter-- " + staticThemeData.get(position).getName());
        final OnlineThemeModel itemName = staticThemeData.get(position);
        ImageRequest imageRequest = ImageLoader.with(activity).load(staticThemeData.get(position).screenshot);
        imageRequest.placeholder(R.drawable.theme_loding);
        imageRequest.error(R.drawable.theme_loding);
        imageRequest.into(holder.image);
        holder.textView1.setText(staticThemeData.get(position).getName());


        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Gson jsonConverter = new Gson();
                // Same flag and extras as ThemeStoreAdpter.passIntent, so the detail screen
                // receives the same data from either list.
                PreferenceManager.saveData(activity, "fromThemeStore", false);
                Intent intent = new Intent(activity, ThemeStoreDetailActivity.class);
                intent.putExtra("name", itemName.getName());
                intent.putExtra("OnlineThemeModel", jsonConverter.toJson(itemName));
                intent.putExtra("from_flg", "Trending");
                activity.startActivity(intent);
                ((Activity) activity).finish();
            }
        });
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the three views; BaseAdapter uses none of its
     * position tracking.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        ImageView image;
        TextView textView1;
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            v = itemView;
            image = v.findViewById(R.id.imageView1);
            mView = v.findViewById(R.id.mView);
            textView1 = v.findViewById(R.id.textView1);
        }
    }
}
