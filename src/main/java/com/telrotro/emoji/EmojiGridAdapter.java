/*
 * Binds EmojiItem rows whose face view shows the item's preview and whose body view shows the
 * shared body_emoji image from the theme preferences. Rows are recycled through a GridHolder
 * stored as the view tag, and image loads start only while the activity is not finishing. Tapping
 * a body view puts the item's preview into ZenneZaActivity's image view at positionIndex, sets
 * selectedEmoji to hairFace and shows deleteButton, all static state shared with the maker screen.
 * Exceptions during binding are logged, and the row is returned with its images and click handler
 * cleared.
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
import com.telrotro.emojifragments.SvgByteDecoder;
import com.telrotro.emojifragments.SvgDrawableDecoder;
import com.telrotro.emojifragments.SvgRequestListener;
import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class EmojiGridAdapter extends BaseAdapter {

    Context context;
    Activity act;
    /**
     * Held by reference; the adapter reads size and items from it directly on every call.
     */
    ArrayList<EmojiItem> itemArrayList;

    /**
     * Read on each bind to get the body_emoji URL.
     */
    SharedPreferences prefs;

    public EmojiGridAdapter(Activity act, Context appContext, ArrayList<EmojiItem> itemArrayList) {
        new HashMap<>();
        this.context = appContext;
        this.act = act;
        this.itemArrayList = itemArrayList;
        prefs = appContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefs.edit();
    }

    @Override
    public int getCount() {
        return itemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        GridHolder itemHolder;

        try {

            // A recycled row must carry a GridHolder in its tag, since only a new row gets one set
            // here.
            if (view == null) {
                view = this.act.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                itemHolder = new GridHolder(view);
                view.setTag(itemHolder);
            } else {
                itemHolder = (GridHolder) view.getTag();
            }

            final GridHolder holder = itemHolder;

            Log.w("msg", "datata---------------" + Uri.parse(itemArrayList.get(position).getPreviewUrl()));
            // While the activity is finishing, no image request is started for this row.
            if (!this.act.isFinishing()) {

                // Every row loads the same body image, the body_emoji value or, when unset, a
                // default URL built from the telrotro.content.host system property; the listener
                // hides this row's progress bar when it is ready.
                com.telrotro.a3.i.w(context).x(com.telrotro.a3.i.e(Uri.class, context), InputStream.class).c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableDecoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o()).g(new com.telrotro.r3.c<>(new SvgByteDecoder())).i(new SvgByteDecoder())
                        .t(new SvgRequestListener<Uri>() {
                            @Override
                            public boolean onResourceReady(PictureDrawable resource, Uri model, com.telrotro.a4.j<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Log.w("msg", "Glide resorce reasy---");
                                holder.progressBar.setVisibility(View.GONE);

                                return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }
                        })
                        .j(com.telrotro.g3.b.NONE)
                        .u(Uri.parse(prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/EmojiFaces/Face/00.svg")))
                        .p(holder.bodyView);

                Log.w("msg", "datata---------------" + Uri.parse(itemArrayList.get(position).getPreviewUrl()));
                // The face chain is built into pp first, then given the item's preview URL, the
                // ambilwarna_target drawable and the face view.
                com.telrotro.a3.e pp = com.telrotro.a3.i.w(context).x(com.telrotro.a3.i.e(Uri.class, context),
                        InputStream.class).c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableDecoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o()).g(new com.telrotro.r3.c<>(new SvgByteDecoder())).i(new SvgByteDecoder())
                        .t(new SvgRequestListener<>());

                Log.w("msg", "datata---------------" + Uri.parse(itemArrayList.get(position).getPreviewUrl()));
                pp.j(com.telrotro.g3.b.SOURCE)
                        .u(Uri.parse(itemArrayList.get(position).getPreviewUrl()))
                        .x(R.drawable.ambilwarna_target)
                        .p(holder.faceView);

            }

            // Rebinding replaces the listener, so a tap acts on the position this row was bound to
            // last.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The loop touches one view only, the one at positionIndex; with three image
                    // views and positionIndex 0, just view 0 gets the preview, and an index past
                    // the end loads nothing.
                    for (int i = 0; i < ZenneZaActivity.imageViews.size(); i++) {

                        if (i == ZenneZaActivity.positionIndex) {

                            com.telrotro.a3.i.w(context).x(com.telrotro.a3.i.e(Uri.class, context), InputStream.class).c(Uri.class)
                                    .a(com.telrotro.d4.h.class)
                                    .L(new SvgDrawableDecoder(), PictureDrawable.class)
                                    .D(new com.telrotro.l3.o()).g(new com.telrotro.r3.c<>(new SvgByteDecoder())).i(new SvgByteDecoder())
                                    .t(new SvgRequestListener<>())
                                    .j(com.telrotro.g3.b.SOURCE)
                                    .u(Uri.parse(itemArrayList.get(position).getPreviewUrl()))
                                    .p(ZenneZaActivity.imageViews.get(i));

                        }
                    }

                    // Records hairFace as the current selection and shows the delete button, both
                    // static fields on ZenneZaActivity.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.hairFace;

                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            Log.w("msg", "bind failed at " + position, e);
            // on a binding error the row is returned without images or a click listener
            if (view != null && view.getTag() instanceof GridHolder) {
                GridHolder failed = (GridHolder) view.getTag();
                failed.bodyView.setOnClickListener(null);
                failed.bodyView.setImageDrawable(null);
                failed.faceView.setImageDrawable(null);
            }
        }

        return view;
    }

    /**
     * Holds the child views of one rv_emoji1 row so recycled rows reuse them without lookups.
     */
    class GridHolder {
        public ProgressBar progressBar;
        public ImageView faceView;
        public ImageView bodyView;

        GridHolder(View row) {

            faceView = row.findViewById(R.id.iv_face);
            bodyView = row.findViewById(R.id.iv_body);
            ImageView checkView = row.findViewById(R.id.iv_checkbox);
            ImageView premiumView = row.findViewById(R.id.iv_premium);
            progressBar = row.findViewById(R.id.progressBar);
        }
    }
}
