/*
 * Binds EmojiItem entries to rv_emoji1 rows. Each body view shows the image saved as body_emoji in
 * theme preferences, and each face view shows the item's own preview. A row is reused only when
 * its tag holds this adapter's holder. Items with a null preview URL are tolerated: the face load
 * and the layer load on click are both skipped for them. A click on a body view loads the item
 * into the active layer of ZenneZaActivity and marks the cap face selected in that activity's
 * static fields.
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
 * Stores the caller's list itself, so changes to it show up in getCount and getItem.
 */
public class EmojiSourceAdapter extends BaseAdapter {
    ArrayList<EmojiItem> items;
    Activity activity;
    Context context;
    /**
     * Theme preferences, consulted for body_emoji on every bind.
     */
    SharedPreferences prefs;


    public EmojiSourceAdapter(Activity activity, Context context, ArrayList<EmojiItem> items) {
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
        // Ids are positions, so an id follows the index, not the item.
        return position;
    }

    /**
     * Order inside: holder, body request, face request if the preview URL is non-null, then the
     * click listener, all inside one catch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EmojiSourceViewHolder holder;
        View rowView = convertView;
        try {
            // A recycled row with any other tag, including none, is dropped and a fresh row
            // inflated, so the cast below cannot fail.
            if (convertView == null || !(convertView.getTag() instanceof EmojiSourceViewHolder)) {

                rowView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new EmojiSourceViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (EmojiSourceViewHolder) rowView.getTag();
            }

            // While the activity is finishing, no image is requested, but the click listener below
            // is still attached.
            if (!activity.isFinishing()) {

                // Body request, finished with NONE. Its anonymous listener hides the progress bar
                // when the body image is ready, whether or not the face load ever starts.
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
                                return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }
                        })
                        .j(com.telrotro.g3.b.NONE)
                        .u(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "assets.example") + "/emoji/face/00.svg")))
                        .p(holder.bodyView);


                // Built before the null check below, so for an item with a null preview URL this
                // builder is created and then left unused.
                com.telrotro.a3.e requestBuilder = com.telrotro.a3.i.w(this.context)
                        .x(com.telrotro.a3.i.e(Uri.class, this.context), InputStream.class)
                        .c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o())
                        .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                        .i(new SvgDrawableDecoder())
                        .t(new SvgRequestListener<>());

                // Uri.parse runs here only inside the isFinishing check. An item with a null
                // preview URL skips the face load.
                if (items.get(position).getPreviewUrl() != null) {
                    // Logged only for items whose face is about to be loaded.
                    Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

                    requestBuilder.j(com.telrotro.g3.b.SOURCE)
                            .u(Uri.parse(items.get(position).getPreviewUrl()))
                            .x(R.drawable.ambilwarna_target)
                            .p(holder.faceView);
                }
            }

            // Set anew on each bind so the captured position matches the item this row now shows.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Load this item into the layer at the active position
                    for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {
                        // A null preview URL skips the load, but the lines after the loop still
                        // set the selection and show the delete button with no new image in the
                        // layer.
                        if (i == ZenneZaActivity.positionIndex && items.get(position).getPreviewUrl() != null) {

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

                    // Stores the cap face in the activity's static selection, replacing whatever
                    // another adapter wrote there.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.capFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            Log.e("msg", "Failed to bind emoji row " + position, e);
            if (rowView == null) {
                // A plain View carries no tag, so when it is recycled as convertView, the
                // instanceof check routes it through inflation.
                rowView = new View(context);
            }
        }

        // An exception above is logged. The row is returned partly bound, or as an empty view if
        // inflation itself failed.
        return rowView;
    }

    /**
     * getView's instanceof check looks for this type before reusing a row.
     */
    static class EmojiSourceViewHolder {

        public ImageView faceView;
        public ImageView bodyView;
        public ProgressBar progressBar;

        /**
         * A missing iv_body id leaves bodyView null, and setOnClickListener in getView then throws
         * into the catch there.
         */
        EmojiSourceViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView checkBox = view.findViewById(R.id.iv_checkbox);
            ImageView premiumIcon = view.findViewById(R.id.iv_premium);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
