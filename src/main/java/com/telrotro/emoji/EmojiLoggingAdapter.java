/*
 * Binds EmojiItem entries to rv_emoji1 rows. The body view shows the image saved under body_emoji
 * in theme preferences, and the face view shows the item's preview. A row is reused only when its
 * tag already holds this adapter's holder. The preview URL for loads goes through parsePreviewUrl,
 * so a null value never reaches Uri.parse. A click on a body view loads the item into the active
 * layer of ZenneZaActivity through its static fields and marks the ear face selected.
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
import com.telrotro.emojifragments.EmojiItem;
import com.telrotro.emojifragments.SvgDrawableDecoder;
import com.telrotro.emojifragments.SvgDrawableTranscoder;
import com.telrotro.emojifragments.SvgRequestListener;
import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the caller's list, not a copy, so the count and the items follow later changes to it.
 */
public class EmojiLoggingAdapter extends BaseAdapter {
    ArrayList<EmojiItem> items;
    Activity activity;
    Context context;
    /**
     * Theme preferences, read for the body_emoji key each time a row is bound.
     */
    SharedPreferences prefs;


    public EmojiLoggingAdapter(Activity activity, Context context, ArrayList<EmojiItem> items) {
        new HashMap<>();
        this.context = context;
        this.activity = activity;
        this.items = items;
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
        // Row ids are positions, so they shift whenever items are inserted or removed ahead of a
        // row.
        return position;
    }

    /**
     * Steps run in this order: pick or create the holder, log the preview URL, start the body and
     * face requests if the activity is alive, then attach the click listener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EmojiLoggingViewHolder holder;
        View rowView = convertView;
        try {
            // Inflation happens for a new row, or for a recycled row without an
            // EmojiLoggingViewHolder in its tag.
            if (convertView == null || !(convertView.getTag() instanceof EmojiLoggingViewHolder)) {

                // When convertView carried a foreign tag it is discarded, not rebound, and this
                // fresh row is returned in its place.
                rowView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new EmojiLoggingViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (EmojiLoggingViewHolder) rowView.getTag();
            }

            // This log runs before the isFinishing check. A null preview URL is logged as null.
            Log.w("msg", "datata---------------" + items.get(position).getPreviewUrl());

            if (!activity.isFinishing()) {

                // Body request, finished with NONE. Its anonymous listener hides the row's
                // progress bar when the body image is ready, so the bar follows the body image and
                // not the face.
                com.telrotro.a3.i.w(this.context)
                        .x(com.telrotro.a3.i.e(Uri.class, this.context), InputStream.class)
                        .c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o())
                        .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                        .i(new SvgDrawableDecoder())
                        .t(new SvgRequestListener<Uri>() {
                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Uri model, com.telrotro.a4.j<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Log.w("msg", "Glide resorce reasy---");
                                holder.progressBar.setVisibility(View.GONE);
                                // The listener's return value is SvgRequestListener's, so the
                                // override only adds the log and the hidden bar.
                                return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }
                        })
                        .j(com.telrotro.g3.b.NONE)
                        .u(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "assets.example") + "/emoji/face/00.svg")))
                        .p(holder.bodyView);

                Log.w("msg", "datata---------------" + items.get(position).getPreviewUrl());

                // Face request, built with the plain listener and finished below with SOURCE and
                // the ambilwarna_target drawable.
                com.telrotro.a3.e requestBuilder = com.telrotro.a3.i.w(this.context)
                        .x(com.telrotro.a3.i.e(Uri.class, this.context), InputStream.class)
                        .c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o())
                        .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                        .i(new SvgDrawableDecoder())
                        .t(new SvgRequestListener<>());

                // The same URL is logged a third time.
                Log.w("msg", "datata---------------" + items.get(position).getPreviewUrl());

                // A null preview URL reaches the chain as a null Uri instead of throwing from
                // Uri.parse.
                requestBuilder.j(com.telrotro.g3.b.SOURCE)
                        .u(parsePreviewUrl(items.get(position).getPreviewUrl()))
                        .x(R.drawable.ambilwarna_target)
                        .p(holder.faceView);
            }

            // Replaced on each bind, so the captured final position is the item now shown in this
            // row.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Load this item into the layer at the active position
                    for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {
                        // Only the layer at positionIndex is loaded. An index outside layerViews
                        // loads none, yet the selection and the delete button below still change.
                        if (i == ZenneZaActivity.positionIndex) {

                            com.telrotro.a3.i.w(context)
                                    .x(com.telrotro.a3.i.e(Uri.class, context), InputStream.class)
                                    .c(Uri.class)
                                    .a(com.telrotro.d4.h.class)
                                    .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                                    .D(new com.telrotro.l3.o())
                                    .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                                    .i(new SvgDrawableDecoder())
                                    .t(new SvgRequestListener<>())
                                    .j(com.telrotro.g3.b.SOURCE)
                                    .u(parsePreviewUrl(items.get(position).getPreviewUrl()))
                                    .p(ZenneZaActivity.layerViews.get(i));

                        }
                    }

                    // Writes the ear face into the activity's static selection, replacing whatever
                    // another emoji adapter stored there.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.earFace;

                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            Log.e("msg", "Failed to bind emoji row " + position, e);
            if (rowView == null) {
                // This View has no tag, so if it later comes back as convertView, the instanceof
                // check sends it through inflation again.
                rowView = new View(context);
            }
        }

        // Any exception above is logged. For a new row that failed to inflate, an empty view
        // is returned.
        return rowView;
    }

    /**
     * Null maps to null instead of reaching Uri.parse, and any other string is parsed unchanged.
     */
    private static Uri parsePreviewUrl(String url) {
        return url == null ? null : Uri.parse(url);
    }

    /**
     * Its type is what getView's instanceof check looks for before reusing a row.
     */
    static class EmojiLoggingViewHolder {

        public ImageView faceView;
        public ImageView bodyView;
        public ProgressBar progressBar;

        /**
         * A missing iv_body id leaves bodyView null, and setOnClickListener in getView then throws
         * into its catch.
         */
        EmojiLoggingViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView premiumIcon = view.findViewById(R.id.iv_premium);

            ImageView checkBox = view.findViewById(R.id.iv_checkbox);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
