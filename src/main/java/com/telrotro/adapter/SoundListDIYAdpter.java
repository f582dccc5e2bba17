/*
 * RecyclerView adapter for the sound picker of the DIY theme screen. Rows named "AD" show a native
 * ad instead of a sound tile. Other rows show the sound's image, with a check mark on the row
 * stored as "sound_pos". Tapping a tile does four things in order: it saves the sound id and the
 * row in the theme preferences, calls DiyActivity.loadSound with that row, pops the fragment's
 * back stack, and rebinds the list. For the click to reach loadSound, the context passed in must
 * be a DiyActivity.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Fragment.SoundThemeFragment;
import com.telrotro.Model.CustomSound;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class SoundListDIYAdpter extends RecyclerView.Adapter<SoundListDIYAdpter.ViewHolder> {
    private LayoutInflater inflater;
    Context con;
    private SoundThemeFragment activity;
    private ArrayList<CustomSound> sound;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    int soundID;
    private ViewGroup parent;

    /**
     * The fragment supplies the ad unit string and the fragment manager whose back stack is popped
     * after a pick.
     */
    public SoundListDIYAdpter(Context con, SoundThemeFragment activity, ArrayList<CustomSound> sound) {
        this.con = con;
        try {
            this.activity = activity;
            this.sound = sound;
            inflater = LayoutInflater.from(con);
            prefs = con.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return sound.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        if (sound.get(i).getName().equals("AD")) {
            viewHolder.layouts.setVisibility(View.GONE);
            viewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);

            // The ad view is inflated against the parent saved in onCreateViewHolder, so a holder
            // must be created before any ad row binds. BigNativeAdLoader then places that view
            // into the row's placeholder frame.
            String nativeAdId = activity.getString(R.string.admob_native_play);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native1, parent, false);
            BigNativeAdLoader.loadNativeAdInto(nativeAdId, viewHolder.placeholder, adView);
        } else {
            viewHolder.layouts.setVisibility(View.VISIBLE);
            viewHolder.admob_native_main_layout.setVisibility(View.GONE);
            // sound_pos holds an adapter position, ad rows included, not a sound id. The mark only
            // lands on the intended tile while the list keeps the same order. When nothing has
            // been saved yet, row 0 is marked.
            if (i == prefs.getInt("sound_pos", 0)) {
                viewHolder.imageView2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView2.setVisibility(View.GONE);
            }
            viewHolder.image.setImageResource(sound.get(i).getImage());
            // Each bind creates a new listener holding the bound position.
            viewHolder.image.setOnClickListener(new SoundClickListener(i));

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        this.parent = parent;
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_diy_sound, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView imageView2;
        FrameLayout layouts;
        RelativeLayout admob_native_main_layout;
        FrameLayout placeholder;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView1);
            imageView2 = itemView.findViewById(R.id.imageView2);
            layouts = itemView.findViewById(R.id.layouts);
            admob_native_main_layout = itemView.findViewById(R.id.admob_native_main_layout);
            placeholder = itemView.findViewById(R.id.fl_adplaceholder);

        }
    }

    private class SoundClickListener implements View.OnClickListener {
        int pos;

        public SoundClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Any exception from the cast, the log or the back-stack pop is swallowed. If the
            // failure happens after apply, the new choice is already saved but the list is not
            // refreshed.
            try {
                edit = prefs.edit();
                edit.putInt("sound", sound.get(pos).getUrl());
                edit.putInt("sound_pos", pos);
                // apply writes to disk in the background, but the in-memory prefs change at once,
                // so the notifyDataSetChanged below already sees the new sound_pos.
                edit.apply();
                // the preview keys play it, and an edited theme is saved with it
                ((DiyActivity) con).loadSound(con, pos);


                Log.w("msg", "isSound==" + prefs.getBoolean("isSound", true)
                        + "\nsound pos==" + pos
                        + "\nsound id==" + sound.get(pos).getUrl());

                activity.getFragmentManager().popBackStack();
                notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then recycles a
        // holder only into the same position, so ad rows and sound rows never share a holder.
        return position;
    }
}
