/*
 * Binds emoji items into rows for a list-style view. Each row shows a shared body image and the
 * item's face image, and a tap on the body loads that item into the maker's selected layer and
 * marks the nose part as selected. getView reuses rows through a holder in the view tag, starts
 * two SVG loads unless the activity is finishing, and then attaches the click listener. When
 * binding throws, the failure is logged and, where the row has a holder, its face image and click
 * action are cleared. The tap relies on ZenneZaActivity's static layerViews, positionIndex,
 * selectedEmoji and deleteButton being set up.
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
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.emojifragments.EmojiItem;
import com.telrotro.emojifragments.SvgByteDecoder;
import com.telrotro.emojifragments.SvgDrawableDecoder;
import com.telrotro.emojifragments.SvgRequestListener;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.resource.ResourceWrapper;
import com.telrotro.svg.SvgModelType;
import com.telrotro.imagetarget.ImageTarget2;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class EmojiFaceAdapter2 extends BaseAdapter {
    ArrayList<EmojiItem> emojis;
    Context context;
    Activity activity;
    SharedPreferences prefs;

    public EmojiFaceAdapter2(Activity activity2, Context context2, ArrayList<EmojiItem> arrayList) {
        new HashMap();
        this.context = context2;
        this.activity = activity2;
        this.emojis = arrayList;
        // The body image URL is read from these preferences on every bind.
        this.prefs = context2.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        this.prefs.edit();
    }

    public int getCount() {
        return this.emojis.size();
    }

    public Object getItem(int i) {
        return this.emojis.get(i);
    }

    /**
     * Positions double as ids, so an id names a slot and not a particular emoji.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        EmojiFaceViewHolder emojiFaceViewHolder;
        try {
            // A null view means there is no row to recycle, so a row is inflated and its holder is
            // tagged on. Otherwise the tag's holder is cast back and reused.
            if (view == null) {
                view = this.activity.getLayoutInflater().inflate(R.layout.rv_emoji1, null);
                emojiFaceViewHolder = new EmojiFaceViewHolder(view);
                view.setTag(emojiFaceViewHolder);
            } else {
                emojiFaceViewHolder = (EmojiFaceViewHolder) view.getTag();
            }
            // The preview URL is parsed here, again for the second log and again for the load, so
            // each bind parses it three times.
            Log.w("msg", "datata---------------" + Uri.parse(this.emojis.get(i).getPreviewUrl()));
            // Loads are skipped once the activity is finishing, while the click listener below is
            // still attached.
            if (!this.activity.isFinishing()) {
                final EmojiFaceViewHolder emojiFaceViewHolder2 = emojiFaceViewHolder;
                // Body layer: the URL comes from the "body_emoji" preference, or a default built
                // from the telrotro.content.host system property when that is unset. Disk caching
                // is off. The listener hides the spinner when the body drawable is ready and
                // returns the base listener's result.
                ImageLoader.forContext(this.context).using(ImageLoader.buildStreamLoader(Uri.class, this.context), InputStream.class).from(Uri.class).as(SvgModelType.class).transcode(new SvgDrawableDecoder(), PictureDrawable.class).sourceEncoder(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder())).decoder(new SvgByteDecoder()).listener(new SvgRequestListener<Uri>() {
                    public boolean onResourceReady(PictureDrawable pictureDrawable, Uri uri, ImageTarget2<PictureDrawable> imageTarget2, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.w("msg", "Glide resorce reasy---");
                        emojiFaceViewHolder2.progressBar.setVisibility(View.GONE);
                        return super.onResourceReady(pictureDrawable, uri, imageTarget2, isFromMemoryCache, isFirstResource);
                    }
                }).diskCacheStrategy(CachePolicy.NONE).load(Uri.parse(this.prefs.getString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "emoji-assets.example") + "/EmojiFaces/Face/00.svg"))).into(emojiFaceViewHolder.bodyView);
                Log.w("msg", "datata---------------" + Uri.parse(this.emojis.get(i).getPreviewUrl()));
                // Face layer: the item's preview is cached on disk as source data, with a
                // placeholder shown until it loads.
                ImageLoader.forContext(this.context).using(ImageLoader.buildStreamLoader(Uri.class, this.context), InputStream.class).from(Uri.class).as(SvgModelType.class).transcode(new SvgDrawableDecoder(), PictureDrawable.class).sourceEncoder(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder())).decoder(new SvgByteDecoder()).listener(new SvgRequestListener<>()).diskCacheStrategy(CachePolicy.SOURCE).load(Uri.parse(this.emojis.get(i).getPreviewUrl())).placeholder(R.drawable.ambilwarna_target).into(emojiFaceViewHolder.faceView);
            }
            // The listener captures position i and reads the item from the list only at click
            // time. If the list has changed since the bind, a tap loads whatever item is now at i.
            emojiFaceViewHolder.bodyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Loads this item into the layer that is currently selected in the maker.
                    for (int index = 0; index < ZenneZaActivity.layerViews.size(); index++) {
                        // Only the index equal to positionIndex is loaded. An out-of-range
                        // positionIndex loads nothing, but the selection and the delete button
                        // still change.
                        if (index == ZenneZaActivity.positionIndex) {
                            ImageLoader.forContext(EmojiFaceAdapter2.this.context).using(ImageLoader.buildStreamLoader(Uri.class, EmojiFaceAdapter2.this.context), InputStream.class).from(Uri.class).as(SvgModelType.class).transcode(new SvgDrawableDecoder(), PictureDrawable.class).sourceEncoder(new DiskCacheStrategy()).cacheDecoder(new ResourceWrapper<>(new SvgByteDecoder())).decoder(new SvgByteDecoder()).listener(new SvgRequestListener<>()).diskCacheStrategy(CachePolicy.SOURCE).load(Uri.parse(EmojiFaceAdapter2.this.emojis.get(i).getPreviewUrl())).into(ZenneZaActivity.layerViews.get(index));
                        }
                    }
                    // Marks the maker's current part as the nose face.
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.noseFace;

                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Errors while binding a row are logged and the row's item-specific content is cleared.
            Log.w("msg", "bind failed at " + i, e);
            // The view is null if inflation itself failed, and the tag is type-checked before the
            // cast. Clearing the image and the listener matters because a recycled row could
            // otherwise keep the earlier item's picture and a listener bound to the earlier
            // position.
            if (view != null && view.getTag() instanceof EmojiFaceViewHolder) {
                EmojiFaceViewHolder failedHolder = (EmojiFaceViewHolder) view.getTag();
                failedHolder.faceView.setImageDrawable(null);
                failedHolder.bodyView.setOnClickListener(null);
            }
        }
        return view;
    }

    /**
     * Keeps the row's looked-up views so that recycled rows skip findViewById.
     */
    class EmojiFaceViewHolder {
        public ImageView bodyView;
        public ImageView faceView;
        public ProgressBar progressBar;

        EmojiFaceViewHolder(View view) {
            this.faceView = view.findViewById(R.id.iv_face);
            this.bodyView = view.findViewById(R.id.iv_body);
            ImageView checkboxView = view.findViewById(R.id.iv_checkbox);
            ImageView premiumView = view.findViewById(R.id.iv_premium);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
