/*
 * Adapts the DIY effect list to grid rows, each showing a preview, a tick, a lock and a download
 * ring. The tick follows the row saved under touch_effect_pos_tmp, the lock shows when
 * DIRPath/<name> is missing, and the ring shows while the row's position is in downloading. The
 * fields are package-visible, so DiyPermissionCallback and DiyDownloadListener can reach them
 * through DiyItemClickListener. They read the models, directory and editor, change downloading and
 * call notifyDataSetChanged, which rebinds the rows from that shared state.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Fragment.EffectThemeFragment;
import com.telrotro.Model.EffectThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class EffectListDIYAdapter extends BaseAdapter {
    Context context;
    ArrayList<EffectThemeModel> models;
    DiyActivity.touchEffectCallback effectCallback;
    File DIRPath;
    /**
     * Positions with a download in progress. DiyPermissionCallback adds them, and
     * DiyDownloadListener removes them on completion or error.
     */
    final HashSet<Integer> downloading = new HashSet<>();
    private SharedPreferences prefs1;
    /**
     * Editor of prefs1, so values committed by the listener classes appear in the reads made by
     * getView.
     */
    SharedPreferences.Editor edit1;
    EffectThemeFragment activity;

    public EffectListDIYAdapter(Context context, EffectThemeFragment activity , ArrayList<EffectThemeModel> models, DiyActivity.touchEffectCallback effectCallback) {

        try {
            this.context = context;
            this.activity = activity;
            this.models = models;
            prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            edit1 = prefs1.edit();
            // All effect folders and zips live directly under this directory.
            DIRPath = new File(Data.effect_file_path + "/");

            this.effectCallback = effectCallback;

        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        try {

            DiyItemHolder holder;
            // Recycled rows keep their holder in the view's tag, so only new rows inflate and look
            // up views.
            if (view == null) {

                view = activity.getLayoutInflater().inflate(R.layout.item_diy_effect, null);
                holder = new DiyItemHolder(view);
                view.setTag(holder);
            } else {

                holder = (DiyItemHolder) view.getTag();
            }

            // With no saved value, the default 0 ticks the first row.
            if (position == prefs1.getInt("touch_effect_pos_tmp", 0)) {
                holder.imageTick.setVisibility(View.VISIBLE);
            } else {
                holder.imageTick.setVisibility(View.GONE);
            }



            // Row 0 shows a fixed drawable and hides the progress bar. Other rows show it only
            // while their own download runs.
            if (position == 0) {

                ImageRequestBuilder requestBuilderWrapper = ImageLoader.withActivity(activity.getActivity()).loadResource(R.drawable.off_effect);
                requestBuilderWrapper.placeholder(R.drawable.ic_loading_effect);
                requestBuilderWrapper.into(holder.image);
                holder.progressBar_download.setVisibility(View.GONE);
            } else {
                ImageRequestBuilder requestBuilderWrapper = ImageLoader.withActivity(activity.getActivity())
                        .load(models.get(position).getPreview());
                requestBuilderWrapper.placeholder(R.drawable.ic_loading_effect);
                requestBuilderWrapper.into(holder.image);
                holder.progressBar_download.setVisibility(downloading.contains(position) ? View.VISIBLE : View.GONE);
            }

            // The folder name comes from the model, so for a name of sparkle the row checks
            // DIRPath/sparkle.
            final File nFile = new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName());

            Log.w("msg", "nFile Effect---" + nFile);

            // Row 0 never shows the lock; any other row is locked until its extracted folder
            // exists.
            if (!nFile.exists()) {
                if (position == 0) {
                    holder.diy_image_lock.setVisibility(View.GONE);
                } else {
                    holder.diy_image_lock.setVisibility(View.VISIBLE);
                }
            } else {
                holder.diy_image_lock.setVisibility(View.GONE);

            }

            // A fresh listener is attached per bind so the click carries this row's current
            // position and holder.
            holder.image.setOnClickListener(new DiyItemClickListener(this, position, holder));
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Caches the row's child views; it is stored in the row view's tag.
     */
    class DiyItemHolder {
        ImageView image, imageTick, diy_image_lock;
        final CircleProgressBar progressBar_download;

        DiyItemHolder(View view) {
            image = view.findViewById(R.id.imageView1);
            imageTick = view.findViewById(R.id.imageTick);
            diy_image_lock = view.findViewById(R.id.diy_image_lock);
            progressBar_download = view.findViewById(R.id.progress_download);
        }
    }
}
