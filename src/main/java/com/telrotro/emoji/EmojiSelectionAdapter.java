/*
 * Binds EmojiItem entries to rv_emoji1 rows. Each body view gets the image saved as body_emoji in
 * theme preferences, and each face view gets the item's preview URL. getView builds or reuses a
 * tagged holder, parses and logs the preview URL before any load, and starts both requests while
 * the activity is not finishing. It then attaches a click that loads the item into the active
 * layer of ZenneZaActivity and marks the eyebrow face selected. Those static fields are shared
 * with the other emoji adapters, so the last row tapped in any of them decides the selection.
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
 * Holds the caller's list without copying it, so getCount and getItem see later changes.
 */
public class EmojiSelectionAdapter extends BaseAdapter {
    ArrayList<EmojiItem> items;
    Activity activity;
    Context context;
    /**
     * Theme preferences, queried for body_emoji on each bind.
     */
    SharedPreferences prefs;


    public EmojiSelectionAdapter(Activity activity, Context context, ArrayList<EmojiItem> items) {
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
        // The id equals the position, so it moves with the item's index rather than staying with
        // the item.
        return position;
    }

    /**
     * A recycled row is expected to carry an EmojiSelectionViewHolder because its tag is cast
     * without a check. Any other tag makes the cast throw into the catch, and the recycled row is
     * returned unbound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       EmojiSelectionViewHolder holder;
        View rowView = convertView;
        try {
            if (convertView == null) {

                // Inflated with no parent, so the root's layout attributes are not resolved
                // against the list.
                rowView = activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                holder = new EmojiSelectionViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (EmojiSelectionViewHolder) rowView.getTag();
            }

            // This parse runs before the isFinishing check, so a null preview URL throws here into
            // the catch. Neither image is requested and no click listener is attached for that
            // row.
            Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

            if (!activity.isFinishing()) {

                // Body request, finished with NONE. Its anonymous listener hides the row's
                // progress bar once the body image is ready.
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

                Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

                // Face request, built with the plain listener, which leaves the progress bar
                // alone.
                com.telrotro.a3.e requestBuilder = com.telrotro.a3.i.w(this.context)
                        .x(com.telrotro.a3.i.e(Uri.class, this.context), InputStream.class)
                        .c(Uri.class)
                        .a(com.telrotro.d4.h.class)
                        .L(new SvgDrawableTranscoder(), PictureDrawable.class)
                        .D(new com.telrotro.l3.o())
                        .g(new com.telrotro.r3.c<>(new SvgDrawableDecoder()))
                        .i(new SvgDrawableDecoder())
                        .t(new SvgRequestListener<>());

                Log.w("msg", "datata---------------" + Uri.parse(items.get(position).getPreviewUrl()));

                // The same preview string is parsed four times per bind, by three logs and this
                // load.
                requestBuilder.j(com.telrotro.g3.b.SOURCE)
                        .u(Uri.parse(items.get(position).getPreviewUrl()))
                        .x(R.drawable.ambilwarna_target)
                        .p(holder.faceView);
            }

            // Reattached on every bind, so a recycled row's click uses the position captured in
            // this call.
            holder.bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Load this item into the layer at the active position
                    for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {
                        // Loads only the layer at positionIndex. With an index outside layerViews,
                        // no layer changes, but the selection and the delete button below still
                        // update.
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

                    // Marks the eyebrow face as the activity's static selection, overwriting any
                    // face another adapter set.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.eyebrowFace;

                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            Log.e("msg", "Failed to bind emoji row at position " + position, e);
            // rowView is null only if convertView was null and inflate threw before assigning it.
            if (rowView == null) {
                throw new IllegalStateException("Failed to create emoji row", e);
            }
        }

        // Exceptions from binding are logged above. The returned row may be partly bound, and a
        // new row that failed to inflate throws instead of returning null.
        return rowView;
    }

  /**
   * Caches the face, body and progress views found in a freshly inflated row.
   */
  static class EmojiSelectionViewHolder {

        public ImageView faceView;
        public ImageView bodyView;
        public ProgressBar progressBar;

        /**
         * A missing iv_body id leaves bodyView null, so setOnClickListener in getView throws into
         * its catch.
         */
        EmojiSelectionViewHolder(View view) {
            faceView = view.findViewById(R.id.iv_face);
            bodyView = view.findViewById(R.id.iv_body);
            ImageView checkBox = view.findViewById(R.id.iv_checkbox);
            ImageView premiumIcon = view.findViewById(R.id.iv_premium);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
