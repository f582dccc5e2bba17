/*
 * Lists EmojiItem face choices and records the picked one in the theme preferences. Each row loads
 * only its own preview into the face view and shows its checkbox just when its position matches
 * selected_pos_face. Tapping a body view writes the item's preview URL to body_emoji and its
 * position to selected_pos_face through one editor kept for the adapter's lifetime, rebinds the
 * list so the checkbox moves, loads the preview into the ZenneZaActivity image view at
 * positionIndex and sets selectedEmoji to faceImage. The body_emoji value written here is what the
 * other adapters in this package load into their body views.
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

public class FaceSelectAdapter extends BaseAdapter {

    Context context;
    Activity act;

    ArrayList<EmojiItem> itemArrayList;

    public FaceSelectAdapter(Activity act, Context appContext, ArrayList<EmojiItem> itemArrayList) {
        new HashMap<>();
        this.context = appContext;
        this.act = act;
        this.itemArrayList = itemArrayList;
        prefs = appContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // The editor is created once here and reused by every click.
        editor = prefs.edit();
    }

    /**
     * Shared by all clicks; each click's putString and putInt are written by the apply and commit
     * calls that follow them.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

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
        // The position is the id, so ids move when items are added or removed ahead of a row.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        FaceHolder itemHolder;

        try {

            if (view == null) {
                view = this.act.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                itemHolder = new FaceHolder(view);
                view.setTag(itemHolder);
            } else {
                itemHolder = (FaceHolder) view.getTag();
            }

            final FaceHolder holder = itemHolder;

            // With nothing stored, the default 0 marks the first row; after a tap on row 3 only
            // row 3 shows the checkbox. The else branch hides a checkbox a recycled row may still
            // show.
            if (prefs.getInt("selected_pos_face", 0) == position) {

                holder.checkboxView.setVisibility(View.VISIBLE);
            } else {
                holder.checkboxView.setVisibility(View.GONE);
            }
            if (!this.act.isFinishing()) {

                // Only the face view gets an image in this adapter; the listener hides the row's
                // progress bar when it is ready.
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
                        .j(com.telrotro.g3.b.NONE)
                        .p(holder.faceView);

            }

            // The click handler is set on the body view, even though this adapter loads no image
            // into it.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This URL becomes the body image that the other adapters read from body_emoji
                    // on their next bind.
                    editor.putString("body_emoji", itemArrayList.get(position).getPreviewUrl());
                    editor.putInt("selected_pos_face", position);
                    // Rebinds the visible rows so each re-reads selected_pos_face and the checkbox
                    // moves to the tapped row.
                    notifyDataSetChanged();
                    editor.apply();
                    editor.commit();
                    // Only the image view at positionIndex receives the preview; with five views
                    // and positionIndex 4, the last one does, and an out-of-range index loads
                    // nothing.
                    for (int i = 0; i < ZenneZaActivity.imageViews.size(); i++) {

                        if (i == ZenneZaActivity.positionIndex) {
                            Log.w("msg", "emoji makerr selected add eye--" + ZenneZaActivity.imageViews.get(i));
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
                    // Marks faceImage as the part chosen in the maker, a static field on
                    // ZenneZaActivity.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.faceImage;

                }
            });

        } catch (Exception e) {
            Log.w("msg", "bind failed at " + position, e);
            // on a binding error the row is returned without images or a click listener
            if (view != null && view.getTag() instanceof FaceHolder) {
                FaceHolder failed = (FaceHolder) view.getTag();
                failed.bodyView.setOnClickListener(null);
                failed.bodyView.setImageDrawable(null);
                failed.faceView.setImageDrawable(null);
            }
        }

        return view;
    }

    /**
     * Caches the face, body, checkbox and progress views of one row for reuse when the row is
     * recycled.
     */
    class FaceHolder {

        public ImageView faceView;
        public ImageView bodyView;
        public ProgressBar progressBar;

        public ImageView checkboxView;

        FaceHolder(View row) {

            faceView = row.findViewById(R.id.iv_face);
            checkboxView = row.findViewById(R.id.iv_checkbox);
            bodyView = row.findViewById(R.id.iv_body);
            ImageView premiumView = row.findViewById(R.id.iv_premium);
            progressBar = row.findViewById(R.id.progressBar);

        }
    }
}
