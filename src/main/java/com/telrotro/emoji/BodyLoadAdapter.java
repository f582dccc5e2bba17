/*
 * Binds a list of EmojiItem rows, each showing two SVG images: the item's own preview in the face
 * view and, in the body view, the URL stored under body_emoji in the theme preferences. getView
 * recycles rows through a BodyHolder kept in the view tag, starts both image loads unless the
 * activity is finishing, and then attaches a click handler to the body view. That handler changes
 * static state shared with ZenneZaActivity: it loads the tapped item's preview into the entry of
 * imageViews at positionIndex, sets selectedEmoji to googleFace and shows deleteButton.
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

public class BodyLoadAdapter extends BaseAdapter {

    Context context;
    Activity act;

    /**
     * Stored by reference, not copied, so getCount and getItem see the caller's later changes once
     * notifyDataSetChanged is called.
     */
    ArrayList<EmojiItem> itemArrayList;

    SharedPreferences prefs;

    public BodyLoadAdapter(Activity act, Context appContext, ArrayList<EmojiItem> itemArrayList) {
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
        // The id is the position itself, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        BodyHolder itemHolder;

        try {

            // With no row to recycle, rv_emoji1 is inflated and its child views are cached in a
            // BodyHolder stored as the tag; a recycled row reuses the holder from its tag.
            if (view == null) {
                view = this.act.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                itemHolder = new BodyHolder(view);
                view.setTag(itemHolder);
            } else {
                itemHolder = (BodyHolder) view.getTag();
            }

            final BodyHolder holder = itemHolder;

            Log.w("msg", "datata---------------" + Uri.parse(itemArrayList.get(position).getPreviewUrl()));
            // Loads are skipped while the activity is finishing, but the click handler below is
            // still attached.
            if (!this.act.isFinishing()) {

                // Body image: the same URL for every row, read from body_emoji, which
                // FaceSelectAdapter writes; when unset, the default URL uses the
                // telrotro.content.host system property. The listener hides this row's progress
                // bar once the image is ready, then returns what SvgRequestListener returns.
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
                // Face image: the chain is built and held in pp, then given the item's preview
                // URL, the ambilwarna_target drawable and this row's face view.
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

            // A new listener is set on each bind and replaces the one from the row's earlier
            // position, so a tap uses the position bound last.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the entry whose index equals positionIndex is loaded: with four image
                    // views and positionIndex 2, view 2 gets this item's preview and the rest stay
                    // as they are; a positionIndex outside 0 to size minus one loads nothing.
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
                    // Both fields are static in ZenneZaActivity, so the choice is visible to every
                    // adapter that reads them.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.googleFace;
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            Log.w("msg", "bind failed at " + position, e);
            // on a binding error the row is returned without images or a click listener
            if (view != null && view.getTag() instanceof BodyHolder) {
                BodyHolder failed = (BodyHolder) view.getTag();
                failed.bodyView.setOnClickListener(null);
                failed.bodyView.setImageDrawable(null);
                failed.faceView.setImageDrawable(null);
            }
        }

        return view;
    }

    /**
     * Keeps the progress bar, face view and body view of one rv_emoji1 row so a recycled row skips
     * the findViewById lookups.
     */
    class BodyHolder {
        public ProgressBar progressBar;
        public ImageView faceView;
        public ImageView bodyView;

        BodyHolder(View row) {

            faceView = row.findViewById(R.id.iv_face);
            ImageView checkView = row.findViewById(R.id.iv_checkbox);
            bodyView = row.findViewById(R.id.iv_body);
            ImageView premiumView = row.findViewById(R.id.iv_premium);
            progressBar = row.findViewById(R.id.progressBar);

        }
    }
}
