/*
 * Shows sticker images from a list of file paths in a recycler view and reports taps to a
 * StickerClickListener, with the position and whether the tap means "add new". Entry 0 is handled
 * specially in two ways: showPlaceholder swaps its image for a request built from empty bytes with
 * the sticker placeholder, and showAddItem makes its tap compare the entry's text with two marker
 * strings. Every image load skips both the disk and memory caches. setListener must be called
 * before any tap, because clicks call the listener directly.
 */
package com.telrotro.emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.BitmapRequestBuilder;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class WaStickerAdapter extends RecyclerView.Adapter<WaStickerAdapter.WaStickerViewHolder> {
    public Activity activity;
    /**
     * Starts true, so in add mode a row 0 entry that is not a marker gives no callback until
     * setAllowToggle(false) is called.
     */
    public boolean allowToggle = true;
    public StickerClickListener listener;
    public ArrayList<String> stickerFiles;
    public boolean showAddItem;
    public boolean showPlaceholder;

    public WaStickerAdapter(Activity activity2, boolean showPlaceholder, boolean showAddItem2, ArrayList<String> stickerFiles2) {
        this.activity = activity2;
        this.showPlaceholder = showPlaceholder;
        this.stickerFiles = stickerFiles2;
        new StickerSelectionManager(activity2);
    }

    /**
     * showAddItem starts false, and only this setter turns on the add-item handling of row 0.
     */
    public void setShowAddItem(boolean showAddItem2) {
        this.showAddItem = showAddItem2;
    }

    public void setAllowToggle(boolean allowToggle2) {
        this.allowToggle = allowToggle2;
    }

    public void onBindViewHolder(WaStickerViewHolder waStickerViewHolder, final int position) {
        String str = this.stickerFiles.get(position);
        if (this.showPlaceholder && position == 0) {
            // Nothing is written to this stream, so toByteArray yields a zero-length array; the
            // request carries only the placeholder, with caching off.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            BitmapRequestBuilder bitmapRequestBuilder = ImageLoader.forActivity(this.activity).loadBytes(byteArrayOutputStream.toByteArray()).asBitmap();
            bitmapRequestBuilder.diskCacheStrategy(CachePolicy.NONE);
            bitmapRequestBuilder.skipMemoryCache(true);
            bitmapRequestBuilder.placeholder(R.drawable.emoji_sticker_thumb);
            bitmapRequestBuilder.into(waStickerViewHolder.thumb);
        } else {
            // With both caches off, each bind reads the file at the path again instead of a cached
            // copy.
            ImageRequestBuilder request = ImageLoader.forActivity(this.activity).loadPath(str);
            request.diskCacheStrategy(CachePolicy.NONE);
            request.skipMemoryCache(true);
            request.placeholder(R.drawable.emoji_sticker_thumb);
            request.into(waStickerViewHolder.thumb);
        }
        final String str2 = str;
        waStickerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // For example, row 0 with "New Stickers" reports (0, true); row 0 with any other
                // entry reports (0, false) only when allowToggle is false and otherwise nothing;
                // row 3 reports (3, false).
                if (position == 0 && WaStickerAdapter.this.showAddItem) {
                    Log.i("HELLOO", FileUtils.newBuilder("onClick: ").append(WaStickerAdapter.this.showAddItem).toString());
                    if (str2.equals("New Stickers") || str2.equals("New Bitmap")) {
                        WaStickerAdapter.this.listener.onStickerClick(position, true);
                    } else if (!WaStickerAdapter.this.allowToggle) {
                        WaStickerAdapter.this.listener.onStickerClick(position, false);
                    }
                } else {
                    WaStickerAdapter.this.listener.onStickerClick(position, false);
                }
            }
        });
    }

    public WaStickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WaStickerViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.emoji_rv_wa_stickers, viewGroup, false));
    }

    /**
     * This is also called from getItemViewType on every type lookup.
     */
    public int getItemCount() {
        Log.i("SIZEEE", FileUtils.newBuilder("getItemCount: ").append(this.stickerFiles.size()).toString());
        return this.stickerFiles.size();
    }

    public void setListener(StickerClickListener stickerClickListener) {
        this.listener = stickerClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        if (getItemCount() > 0) {
            return position;
        }
        return super.getItemViewType(position);
    }
    public interface StickerClickListener {
        void onStickerClick(int i, boolean z);
    }

    public class WaStickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public WaStickerViewHolder(WaStickerAdapter waStickerAdapter, View view) {
            super(view);
            this.thumb = view.findViewById(R.id.iv_thumb);
        }
    }

    public void onStickerPathSet(String str) {
    }

    public void onBitmapReady(Bitmap bitmap) {
    }
}
