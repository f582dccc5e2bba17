/*
 * Binds EmojiItem rows in two stages: the face preview request starts during getView, while the
 * body image is posted through a Handler and started 500 ms later by loadPreview. Both requests
 * carry a listener that hides the same row's progress bar, so whichever finishes first removes it.
 * The holder and position are captured when the row is bound, but loadPreview reads body_emoji
 * only when it runs, so a value written during the delay is the one loaded. A tap on the body view
 * also sets ZenneZaActivity's static selectedEmoji to eyesFace and makes its delete button
 * visible.
 */
package com.telrotro.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Handler;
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

/**
 * Each row is inflated from rv_emoji1. The face image comes from the item's preview URL. The body
 * image comes from the "body_emoji" preference, which FaceSelectAdapter writes. Tapping the body
 * puts this item into the maker's image view at ZenneZaActivity.positionIndex.
 */
public class PreviewEmojiAdapter extends BaseAdapter {

    public Context context;
    Activity act;
    /**
     * Kept by reference; getCount and getItem read the caller's list directly.
     */
    ArrayList<EmojiItem> itemArrayList;
    /**
     * Read by loadPreview for the body_emoji URL at the moment each delayed load runs.
     */
    SharedPreferences prefs;

    public PreviewEmojiAdapter(Activity act, Context appContext, ArrayList<EmojiItem> itemArrayList) {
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
        // The position serves as the id, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        PreviewHolder itemHolder;

        try {

            // A new row gets a PreviewHolder in its tag; a recycled row's tag is reused as is.
            if (view == null) {
                view = this.act.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                itemHolder = new PreviewHolder(view);
                view.setTag(itemHolder);
            } else {
                itemHolder = (PreviewHolder) view.getTag();
            }

            final PreviewHolder holder = itemHolder;

            // No load is started or scheduled while the activity is finishing; the click handler
            // is still set after this block.
            if (!this.act.isFinishing()) {

                // A second final reference so the Runnable below can capture the holder.
                final PreviewHolder finalI = itemHolder;

                // new Handler() uses the looper of the thread calling getView, and the runnable
                // runs on that thread after 500 ms. Nothing cancels it when the row is recycled,
                // so each bind posts one more run, and each run loads the current body_emoji value
                // into the captured holder's body view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPreview(finalI, position);
                    }
                }, 500);

                // The face load starts right away with the item's preview URL, the
                // ambilwarna_target drawable and this row's face view; its listener hides the
                // progress bar on success.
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
                        .j(com.telrotro.g3.b.SOURCE)
                        .u(Uri.parse(itemArrayList.get(position).getPreviewUrl()))
                        .x(R.drawable.ambilwarna_target)
                        .p(holder.faceView);

            }

            // Replaced on every bind, so a tap uses the position this row was bound to last.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.w("msg", "emoji ivBodyy-" + ZenneZaActivity.imageViews.size());
                    // Only the index equal to positionIndex gets the item's preview; with
                    // imageViews of size 3 and positionIndex 1, view 1 is loaded, and a
                    // positionIndex of 3 or more loads nothing.
                    for (int i = 0; i < ZenneZaActivity.imageViews.size(); i++) {

                        Log.w("msg", "emoji makerr eye SELECTED_CATEGORY-" + ZenneZaActivity.positionIndex);
                        if (i == ZenneZaActivity.positionIndex) {

                            Log.w("msg", "emoji makerr selected add eye--" + ZenneZaActivity.imageViews.get(i));
                            Log.w("msg", "emoji makerr selected click item --" + Uri.parse(itemArrayList.get(position).getPreviewUrl()));
                            Log.w("msg", "emoji makerr selected setView--" + ZenneZaActivity.imageViews.get(i));
                            com.telrotro.a3.i.w(context).x(com.telrotro.a3.i.e(Uri.class, context), InputStream.class).c(Uri.class)
                                    .a(com.telrotro.d4.h.class)
                                    .L(new SvgDrawableDecoder(), PictureDrawable.class)
                                    .D(new com.telrotro.l3.o()).g(new com.telrotro.r3.c<>(new SvgByteDecoder())).i(new SvgByteDecoder())
                                    .t(new SvgRequestListener<>())
                                    .j(com.telrotro.g3.b.NONE)
                                    .u(Uri.parse(itemArrayList.get(position).getPreviewUrl()))
                                    .p(ZenneZaActivity.imageViews.get(i));

                        }
                    }

                    // Records eyesFace as the selected part and shows the delete button, both
                    // static on ZenneZaActivity.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.eyesFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            Log.w("msg", "bind failed at " + position, e);
            // on a binding error the row is returned without images or a click listener
            if (view != null && view.getTag() instanceof PreviewHolder) {
                PreviewHolder failed = (PreviewHolder) view.getTag();
                failed.bodyView.setOnClickListener(null);
                failed.bodyView.setImageDrawable(null);
                failed.faceView.setImageDrawable(null);
            }
        }

        return view;
    }

    /**
     * Loads the body image for one row after the delay; position is taken only to match the
     * scheduled call and is not read here.
     */
    private void loadPreview(PreviewHolder holder, int position) {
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
    }

    /**
     * Caches the progress bar, face view and body view of one rv_emoji1 row; loadPreview and the
     * face listener both write to the same progress bar through it.
     */
    class PreviewHolder {
        public ProgressBar progressBar;
        public ImageView faceView;
        public ImageView bodyView;

        PreviewHolder(View row) {

            faceView = row.findViewById(R.id.iv_face);
            bodyView = row.findViewById(R.id.iv_body);
            ImageView premiumView = row.findViewById(R.id.iv_premium);
            ImageView checkView = row.findViewById(R.id.iv_checkbox);
            progressBar = row.findViewById(R.id.progressBar);
        }
    }
}
