/*
 * Backs an Android list or grid of emoji face choices. Each row shows two SVG images: the body
 * picture saved under the body_emoji theme preference goes in bodyView, and this item's preview
 * goes in faceView. Rows are recycled through a FaceViewHolder kept in the view's tag. Tapping a
 * row's body view loads that item's preview into the ZenneZaActivity emoji view at
 * ZenneZaActivity.positionIndex, sets selectedEmoji to handFace and shows the delete button. Those
 * static ZenneZaActivity fields are shared with the other adapters in this package.
 */
package com.telrotro.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivity;
import com.telrotro.cache.DiskCacheStrategy;
import com.telrotro.emojifragments.EmojiItem;
import com.telrotro.emojifragments.SvgByteDecoder;
import com.telrotro.emojifragments.SvgDrawableDecoder;
import com.telrotro.emojifragments.SvgRequestListener;
import com.telrotro.imageloader.Glide;
import com.telrotro.imageloader.RequestBuilder;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.resource.ResourceWrapper;
import com.telrotro.svg.SvgModelType;
import com.telrotro.imagetarget.ImageTarget2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Count, items and ids all come straight from items, which is kept by reference and not copied, so
 * changes the caller makes to that list show up on the next getCount or getView.
 */
public class EmojiFaceAdapter extends BaseAdapter {

    Activity activity;
    Context context;
    ArrayList<EmojiItem> items;
    SharedPreferences prefs;


    public EmojiFaceAdapter(Activity activity, final Context context,
                            final ArrayList<EmojiItem> items) {
        new HashMap<>();
        this.context = context;
        this.activity = activity;
        this.items = items;
        // Theme preferences, read on every bind for the body_emoji URI, so a new value saved there
        // appears the next time a row is drawn.
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefs.edit();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return (long) position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FaceViewHolder holder;
        // Any exception in this method is caught and logged below, and convertView is returned in
        // whatever state it had reached. If no view was created at all, the exception is rethrown.
        try {
            if (convertView == null) {
                // Inflated without a parent. The holder is stored as the view's tag so that a
                // recycled convertView skips the findViewById lookups.
                convertView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new FaceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FaceViewHolder) convertView.getTag();
            }

            Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

            // Both image loads are skipped while the activity is finishing. The click listener
            // below is attached either way.
            if (!activity.isFinishing()) {

                final FaceViewHolder finalHolder = holder;
                // Body image: the URI saved under body_emoji, or else a default SVG path on the
                // host named by the telrotro.content.host system property. The stream is decoded
                // by SvgByteDecoder and turned into a PictureDrawable by SvgDrawableDecoder.
                Glide.with(context)
                        .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                        .from(Uri.class).as(SvgModelType.class)
                        .transcode(new SvgDrawableDecoder(), PictureDrawable.class)
                        .diskCacheStrategy(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder()))
                        .decoder(new SvgByteDecoder())
                        .listener(new SvgRequestListener<Uri>() {
                            @Override
                            public boolean onResourceReady(PictureDrawable pictureDrawable, Uri s, ImageTarget2<PictureDrawable> target,
                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                Log.w("msg", "Glide resorce reasy---");
                                // Only this body load hides the progress bar. The face load below
                                // does not touch it.
                                finalHolder.progressBar.setVisibility(View.GONE);

                                // Hands back the base listener's result so SvgRequestListener's
                                // own handling still runs.
                                return super.onResourceReady(pictureDrawable, s, target, isFromMemoryCache, isFirstResource);
                            }


                        })
                        .cachePolicy(CachePolicy.NONE)
                        .load(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "assets.example") + "/EmojiFaces/Face/00.svg")))
                        .into(holder.bodyView);


                Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));
                RequestBuilder requestBuilder = Glide.with(context)
                        .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                        .from(Uri.class).as(SvgModelType.class)
                        .transcode(new SvgDrawableDecoder(), PictureDrawable.class)
                        .diskCacheStrategy(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder()))
                        .decoder(new SvgByteDecoder())
                        .listener(new SvgRequestListener<>());
                Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));
                // Face image: this item's preview URL, with the ambilwarna_target placeholder
                // shown until it arrives. It uses CachePolicy.SOURCE where the body load uses
                // NONE.
                requestBuilder.cachePolicy(CachePolicy.SOURCE)
                        .load(Uri.parse(items.get(position).getPreviewUrl())).placeholder(R.drawable.ambilwarna_target)
                        .into(holder.faceView);


            }

            // Set on every bind, replacing the listener of the row's previous use, so a recycled
            // view always acts for its current position.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Load this item into the view at the current selection index
                    for (int i = 0; i < ZenneZaActivity.emojiViews.size(); i++) {
                        // Only the slot equal to positionIndex is loaded. With three emoji views
                        // and positionIndex 1, just emojiViews.get(1) changes; an index outside
                        // the list loads nothing, but the two assignments below still run.
                        if (i == ZenneZaActivity.positionIndex) {
                            Glide.with(context)
                                    .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                                    .from(Uri.class).as(SvgModelType.class)
                                    .transcode(new SvgDrawableDecoder(), PictureDrawable.class)
                                    .diskCacheStrategy(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder()))
                                    .decoder(new SvgByteDecoder())
                                    .listener(new SvgRequestListener<Uri>())
                                    .cachePolicy(CachePolicy.SOURCE)
                                    .load(Uri.parse(items.get(position).getPreviewUrl()))
                                    .into(ZenneZaActivity.emojiViews.get(i));
                        }
                    }
                    // Records handFace as the selected part and reveals the delete button. Both
                    // are static fields on ZenneZaActivity that the overlay and source adapters
                    // also write.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.handFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            Log.e("msg", "Failed to bind emoji face row at position " + position, e);
            if (convertView == null) {
                throw new RuntimeException(e);
            }
        }

        return convertView;
    }


    /**
     * Holds the three views getView writes to. It is built once per inflated row and then reused
     * through the tag.
     */
    class FaceViewHolder {
        public ProgressBar progressBar;
        public ImageView bodyView;
        public ImageView faceView;

        FaceViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView isFree = view.findViewById(R.id.iv_premium);
            ImageView isSelect = view.findViewById(R.id.iv_checkbox);
            progressBar = view.findViewById(R.id.progressBar);


        }
    }
}
