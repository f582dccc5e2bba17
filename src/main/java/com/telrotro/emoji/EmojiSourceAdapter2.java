/*
 * Backs an Android list or grid of emoji choices whose preview URL may be null. Each row loads the
 * item's preview SVG into faceView and the body SVG saved under the body_emoji theme preference
 * into bodyView. Here the face load comes first and is the one that hides the progress bar.
 * Tapping the body view loads a non-null preview into the ZenneZaActivity emoji view at
 * positionIndex, then sets selectedEmoji to lipsFace and shows the delete button, using the same
 * static ZenneZaActivity fields as the face and overlay adapters.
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
 * Count, items and ids mirror items directly; the list is kept by reference, not copied.
 */
public class EmojiSourceAdapter2 extends BaseAdapter {

    Activity activity;
    Context context;
    ArrayList<EmojiItem> items;
    SharedPreferences prefs;

    public EmojiSourceAdapter2(Activity activity, final Context context,
                               final ArrayList<EmojiItem> items) {
        new HashMap<>();
        this.context = context;
        this.activity = activity;
        this.items = items;
        // Theme preferences, read on every bind for the body_emoji URI.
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
        // The position serves as the id, so ids are not tied to particular items.
        return (long) position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SourceViewHolder holder;
        // Any exception below is logged. It is rethrown only when no row view exists yet, so
        // getView never returns null.
        try {
            if (convertView == null) {
                // Inflated without a parent. The holder is kept in the tag so recycled rows skip
                // the view lookups.
                convertView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new SourceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SourceViewHolder) convertView.getTag();
            }

            Log.w("msg", "datata---------------" + items.get(position).getPreviewUrl());

            // Loads are skipped while the activity is finishing, though the click listener is
            // attached regardless.
            if (!activity.isFinishing()) {

                final SourceViewHolder finalHolder = holder;
                // Face image first. A null preview URL is passed as a null model instead of being
                // parsed, and the placeholder covers the wait. This load's listener is the one
                // that hides the progress bar.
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
                                finalHolder.progressBar.setVisibility(View.GONE);

                                // Returns the base SvgRequestListener's result so its own handling
                                // still runs.
                                return super.onResourceReady(pictureDrawable, s, target, isFromMemoryCache, isFirstResource);
                            }


                        })
                        .cachePolicy(CachePolicy.SOURCE).load(items.get(position).getPreviewUrl() == null ? null : Uri.parse(items.get(position).getPreviewUrl())).placeholder(R.drawable.ambilwarna_target)
                        .into(holder.faceView);

                // Body image second, with the plain SvgRequestListener, so its completion leaves
                // the progress bar alone.
                RequestBuilder requestBuilder = Glide.with(context)
                        .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                        .from(Uri.class).as(SvgModelType.class)
                        .transcode(new SvgDrawableDecoder(), PictureDrawable.class)
                        .diskCacheStrategy(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder()))
                        .decoder(new SvgByteDecoder())
                        .listener(new SvgRequestListener<>());
                Log.w("msg", "datat lips---------------" + prefs.getString("body_emoji", ""));
                // Uses the body_emoji preference, or a default SVG path on the host from the
                // telrotro.content.host system property, with CachePolicy.NONE.
                requestBuilder.cachePolicy(CachePolicy.NONE).load(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "assets.example") + "/EmojiFaces/Face/00.svg")))
                        .into(holder.bodyView);

            }

            // Reset on every bind so a recycled row acts for its current position.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Load this item into the view at the current selection index
                    for (int i = 0; i < ZenneZaActivity.emojiViews.size(); i++) {
                        // Both conditions must hold. An item without a preview URL loads nothing,
                        // and with positionIndex 0 only emojiViews.get(0) is touched, yet the
                        // selection and delete button below still change.
                        if (i == ZenneZaActivity.positionIndex && items.get(position).getPreviewUrl() != null) {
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
                    // Marks lipsFace as the selected part and shows the delete button, both static
                    // state shared with the other adapters.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.lipsFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            Log.e("msg", "getView failed at position " + position, e);
            // With no row created there is nothing to return, so the failure is rethrown.
            if (convertView == null) {
                throw new RuntimeException(e);
            }
        }

        return convertView;
    }


    /**
     * Caches the three views getView updates, one holder per inflated row.
     */
    class SourceViewHolder {
        public ProgressBar progressBar;
        public ImageView bodyView;
        public ImageView faceView;

        SourceViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView isSelect = view.findViewById(R.id.iv_checkbox);
            ImageView isFree = view.findViewById(R.id.iv_premium);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
