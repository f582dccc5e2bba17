/*
 * Feeds a RecyclerView of mask images, one row per string in masks. Each bind shows the row's
 * spinner, shows the selection mark only on selectedPosition, and loads the image at the URI that
 * MaskAssetUtils.getAssetUri builds from the mask string. When a row is tapped, the old and new
 * selected rows are redrawn and the position is passed to the ItemClickListener given at
 * construction.
 */
package com.telrotro.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.imageresource.GifResource;
import com.telrotro.imageloader.Glide;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.listener.ClickListener;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.utils.MaskAssetUtils;

import java.util.ArrayList;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

@SuppressLint("WrongConstant")
public class EmojiMaskAdapter extends RecyclerView.Adapter<EmojiMaskAdapter.MaskViewHolder> {
    public Context context;
    public ArrayList<String> masks;
    public EmojiMaskAdapter.ItemClickListener listener;
    /**
     * Starts at 0, so the first row is marked as selected before any tap.
     */
    public int selectedPosition = 0;

    public EmojiMaskAdapter(Context context, ArrayList<String> masks,
                            EmojiMaskAdapter.ItemClickListener listener) {
        this.context = context;
        this.masks = masks;
        this.listener = listener;

    }

    @Override
    public MaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item layout is inflated against the parent without attaching, as RecyclerView
        // requires.
        return new MaskViewHolder(this,
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.emoji_rv_mask, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MaskViewHolder holder, int position) {
        final MaskViewHolder maskViewHolder = holder;

        // Reset to visible on every bind, so a recycled row shows its spinner again until its new
        // load ends.
        holder.progressBar.setVisibility(View.VISIBLE);
        if (selectedPosition == position) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        // Each bind starts a new load of the mask at this position into bodyImage.
        ImageRequestBuilder requestBuilder = Glide.with(context)
                .load(MaskAssetUtils.getAssetUri(masks.get(position)));
        requestBuilder.setListener(new RequestListener<String, GifResource>() {
            @Override
            public boolean onException(Exception e, String s,
                                       ImageTarget2<GifResource> target,
                                       boolean isFromMemoryCache) {
                // A failed load also hides the spinner, so it never stays on screen after an
                // error.
                maskViewHolder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GifResource resource, String s,
                                           ImageTarget2<GifResource> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                maskViewHolder.progressBar.setVisibility(View.GONE);
                return false;
            }

        });
        requestBuilder.into(holder.bodyImage);

        // The click handler keeps the position from this bind.
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                EmojiMaskAdapter emojiMaskAdapter = EmojiMaskAdapter.this;
                // The old selection is notified before selectedPosition changes, so that row
                // rebinds with its mark hidden. For example, if 2 is selected and row 5 is tapped,
                // rows 2 and 5 are redrawn and only 5 shows view_select.
                emojiMaskAdapter.notifyItemChanged(emojiMaskAdapter.selectedPosition);
                emojiMaskAdapter = EmojiMaskAdapter.this;
                emojiMaskAdapter.notifyItemChanged(emojiMaskAdapter.selectedPosition = position);
                // The caller is told only after both rows are queued for redraw.
                EmojiMaskAdapter.this.listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.masks.size();
    }

    /**
     * Receives the adapter position of the tapped mask.
     */
    public interface ItemClickListener {
        void onClick(int i);
    }

    /**
     * Holds the image, spinner and selection overlay that onBindViewHolder updates.
     */
    public class MaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView bodyImage;
        public ProgressBar progressBar;
        public View selectView;


        public MaskViewHolder(EmojiMaskAdapter emojiMaskAdapter, View itemView) {
            super(itemView);
            this.bodyImage = itemView.findViewById(R.id.iv_body);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.selectView = itemView.findViewById(R.id.view_select);
        }
    }
}
