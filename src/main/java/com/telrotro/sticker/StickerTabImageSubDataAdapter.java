/*
 * Fills a RecyclerView with images from a list of path strings. Each row is inflated from a layout
 * id that the caller supplies, and that layout must contain an ImageView with id img_emoji. Each
 * ViewHolder records that image's layout width and height when it is created. onBindViewHolder
 * restores those sizes, then shrinks GIF rows to 130 by 130 and loads the path with ImageLoader,
 * as a bitmap for every other extension.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.imageloader.ImageLoader;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.List;

public class StickerTabImageSubDataAdapter extends RecyclerView.Adapter<StickerTabImageSubDataAdapter.ViewHolder> {
    /**
     * Layout resource id inflated for every row.
     */
    int ResourceLayout;
    List<String> emojiModels;
    private Context mContext;

    public StickerTabImageSubDataAdapter(Context context, List<String> list, int layoutResId) {
        this.mContext = context;
        this.emojiModels = list;
        this.ResourceLayout = layoutResId;
    }

    @Override
    public int getItemCount() {
        return this.emojiModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The extension is the text after the last dot, so a.b/c.Webp gives Webp. A path with no
        // dot yields the whole path, which falls to the final bitmap branch.
        String[] split = this.emojiModels.get(position).split("\\.");
        String str = split[split.length - 1];
        try {
            // Restores the sizes recorded at creation first, because holders are reused. Without
            // this, a png row bound to a holder last used for a gif would keep 130 by 130.
            viewHolder.img_preview.getLayoutParams().height = viewHolder.defaultHeight;
            viewHolder.img_preview.getLayoutParams().width = viewHolder.defaultWidth;
            if (str.equalsIgnoreCase("gif")) {
                // Layout params are in pixels, so GIF rows become 130 by 130 pixels whatever the
                // screen density.
                viewHolder.img_preview.getLayoutParams().height = 130;
                viewHolder.img_preview.getLayoutParams().width = 130;
                ImageLoader.with(this.mContext).load(this.emojiModels.get(position)).into(viewHolder.img_preview);
            } else if (str.equalsIgnoreCase("png")) {
                // png, webp and every other extension take the same bitmap load.
                ImageLoader.with(this.mContext).load(this.emojiModels.get(position)).asBitmap().into(viewHolder.img_preview);
            } else if (str.equalsIgnoreCase("webp")) {
                ImageLoader.with(this.mContext).load(this.emojiModels.get(position)).asBitmap().into(viewHolder.img_preview);
            } else {
                ImageLoader.with(this.mContext).load(this.emojiModels.get(position)).asBitmap().into(viewHolder.img_preview);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.ResourceLayout, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_preview;
        int defaultHeight;
        int defaultWidth;

        public ViewHolder(View view) {
            super(view);
            this.img_preview = view.findViewById(R.id.img_emoji);
            // With no layout params the defaults stay 0. Otherwise they may hold the MATCH_PARENT
            // or WRAP_CONTENT constants, and those are restored as they are.
            if (this.img_preview.getLayoutParams() != null) {
                this.defaultHeight = this.img_preview.getLayoutParams().height;
                this.defaultWidth = this.img_preview.getLayoutParams().width;
            }
        }
    }
}
