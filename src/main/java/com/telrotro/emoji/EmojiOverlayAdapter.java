/*
 * Backs an Android list or grid of emoji overlay choices. It works like the face adapter: each row
 * shows the body SVG saved under the body_emoji theme preference in bodyView and this item's
 * preview SVG in faceView. Rows are recycled through an OverlayViewHolder stored as the view's
 * tag. Tapping a row's body view loads the item's preview into the ZenneZaActivity emoji view at
 * positionIndex, sets selectedEmoji to mustacheFace and shows the delete button, writing the same
 * static ZenneZaActivity fields the other adapters here write.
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
 * Count, items and ids come straight from items, which is kept by reference, so changes made to
 * that list by the caller appear on the next getCount or getView.
 */
public class EmojiOverlayAdapter extends BaseAdapter {

    Activity activity;
    Context context;
    ArrayList<EmojiItem> items;
    SharedPreferences prefs;


    public EmojiOverlayAdapter(Activity activity, final Context context,
                               final ArrayList<EmojiItem> items) {
        new HashMap<>();
        this.context = context;
        this.activity = activity;
        this.items = items;
        // Theme preferences, read each time a row is bound to get the body_emoji URI, so a saved
        // change shows up on the next redraw.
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
        // The position doubles as the id, so ids shift when the list changes in front of an item.
        return (long) position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OverlayViewHolder holder;
        // Any exception in this method is caught below and logged. If no row was created, it is
        // thrown again, so no null row is returned.
        try {
            if (convertView == null) {
                // Inflated with no parent. The holder goes into the tag so a recycled row reuses
                // its looked-up views.
                convertView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new OverlayViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OverlayViewHolder) convertView.getTag();
            }

            Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

            // No image is requested while the activity is finishing, but the click listener is
            // still set further down.
            if (!activity.isFinishing()) {

                final OverlayViewHolder finalHolder = holder;
                // Body image from the body_emoji preference, falling back to a default SVG path on
                // the host given by the telrotro.content.host system property. SvgByteDecoder
                // reads the stream and SvgDrawableDecoder produces the PictureDrawable.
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
                                // The progress bar is hidden only when this body image is ready,
                                // not when the preview is.
                                finalHolder.progressBar.setVisibility(View.GONE);

                                // Delegates to SvgRequestListener so its handling still runs, and
                                // returns its result.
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
                // Preview image for this item, with a placeholder until it loads, using
                // CachePolicy.SOURCE where the body load above uses NONE.
                requestBuilder.cachePolicy(CachePolicy.SOURCE)
                        .load(Uri.parse(items.get(position).getPreviewUrl())).placeholder(R.drawable.ambilwarna_target)
                        .into(holder.faceView);


            }

            // Replaced on every bind, so a recycled view's listener always refers to the position
            // it now shows.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Load this item into the view at the current selection index
                    for (int i = 0; i < ZenneZaActivity.emojiViews.size(); i++) {
                        // Only the view whose index equals positionIndex gets the preview. With
                        // four views and positionIndex 3, only emojiViews.get(3) is loaded; an
                        // index past the end loads nothing.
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
                    // Stores mustacheFace as the current part and shows the delete button. The
                    // same static fields are written by the face and source adapters.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.mustacheFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            Log.e("msg", "getView failed at position " + position, e);
            // When inflation itself failed there is no row to return, so the error is rethrown
            // instead of returning null.
            if (convertView == null) {
                throw new RuntimeException(e);
            }
        }

        return convertView;
    }


    /**
     * Keeps the three views this adapter updates, created once per inflated row.
     */
    class OverlayViewHolder {
        public ProgressBar progressBar;
        public ImageView bodyView;
        public ImageView faceView;

        OverlayViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView isSelect = view.findViewById(R.id.iv_checkbox);
            ImageView isFree = view.findViewById(R.id.iv_premium);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
