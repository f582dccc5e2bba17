/*
 * Binds a list of EmojiItem entries to rows inflated from rv_emoji1. Each row shows the item's
 * preview in its face view and, in its body view, the image saved under body_emoji in theme
 * preferences. getView reuses rows through a holder kept in the view tag and starts both image
 * requests only while the activity is not finishing. It also attaches a click on the body view
 * that loads the item into one layer of ZenneZaActivity. That click reads and writes
 * ZenneZaActivity's static layerViews, positionIndex, selectedEmoji and deleteButton, so
 * layerViews and deleteButton must be non-null before any row is tapped.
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
 * Keeps the caller's list itself rather than a copy, so getCount and getItem follow later changes
 * made to that list.
 */
public class EmojiAdapter extends BaseAdapter {
    ArrayList<EmojiItem> items;
    Activity activity;
    Context context;
    /**
     * Theme preferences opened in private mode; getView reads the body_emoji key from them on
     * every bind.
     */
    SharedPreferences prefs;


    public EmojiAdapter(Activity activity, Context context, ArrayList<EmojiItem> items) {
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
        // The id is the position, so an item does not keep its id when the list is reordered or
        // shortened.
        return position;
    }

    /**
     * Reuses convertView when one is given, or else inflates a row and stores a new holder in its
     * tag. A recycled row must carry an EmojiAdapterViewHolder because the tag is cast without a
     * check, and a different tag makes the cast throw into the catch below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EmojiAdapterViewHolder holder;
        View rowView = convertView;
        try {
            if (convertView == null) {

                // Inflated with no parent, so the root's layout attributes are not applied against
                // the list.
                rowView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new EmojiAdapterViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (EmojiAdapterViewHolder) rowView.getTag();
            }

            // Both image requests are skipped once the activity is finishing, but the click
            // listener below is still attached.
            if (!activity.isFinishing()) {

                // Face request, built on the item's preview URL and ending at holder.faceView,
                // with ambilwarna_target given in the chain. Its anonymous listener is the only
                // place in this file that hides the progress bar.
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
                                // The return value is left to SvgRequestListener, so hiding the
                                // bar adds a side effect without changing what the listener
                                // reports.
                                return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }
                        })
                        .j(com.telrotro.g3.b.SOURCE)
                        .u(Uri.parse(items.get(position).getPreviewUrl()))
                        .x(R.drawable.ambilwarna_target)
                        .p(holder.faceView);


                // Second chain for the body image, using the plain SvgRequestListener, so the body
                // result does not touch the progress bar.
                com.telrotro.a3.e requestBuilder = com.telrotro.a3.i.w(this.context)
                        .x(com.telrotro.a3.i.e(Uri.class, this.context), InputStream.class)
                        .c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o())
                        .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                        .i(new SvgDrawableDecoder())
                        .t(new SvgRequestListener<>());

                Log.w("msg", "datat beard---------------" + prefs.getString("body_emoji", ""));

                requestBuilder.j(com.telrotro.g3.b.NONE)
                        .u(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "assets.example") + "/emoji/face/00.svg")))
                        .p(holder.bodyView);
            }

            // Set again on every bind, so a recycled row's listener uses the position captured
            // here, not the one the row first showed.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Load this item into the layer at the active position
                    for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {
                        // Only the layer at positionIndex is loaded. If positionIndex is outside 0
                        // to layerViews.size() - 1, no layer changes, yet the two statements after
                        // the loop still run.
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
                                    .u(Uri.parse(items.get(position).getPreviewUrl()))
                                    .p(ZenneZaActivity.layerViews.get(i));

                        }
                    }

                    // Stores the beard face as the activity's selection, a static field the other
                    // emoji adapters overwrite with their own face field.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.beardFace;

                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            Log.e("msg", "Failed to bind emoji row " + position, e);
            if (rowView == null) {
                throw new RuntimeException(e);
            }
        }
        // Any exception while binding, such as a null preview URL passed to Uri.parse, lands in
        // the catch above and is logged. If it is thrown before inflation, rowView is still the
        // null convertView, so the exception is thrown on instead.
        return rowView;
    }

    /**
     * Caches the row's face, body and progress views so a recycled row is bound without looking
     * them up again.
     */
    static class EmojiAdapterViewHolder {

        public ImageView faceView;
        public ImageView bodyView;
        public ProgressBar progressBar;

        /**
         * A missing iv_body id leaves bodyView null, and setOnClickListener in getView then throws
         * into its catch.
         */
        EmojiAdapterViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView checkBox = view.findViewById(R.id.iv_checkbox);
            ImageView premiumIcon = view.findViewById(R.id.iv_premium);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
