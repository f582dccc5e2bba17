/*
 * Shows sticker packs as a recycler list, one row per folder path given through setPackPaths. Each
 * row has the folder name, a thumbnail from the pack's first file, and a favourite toggle stored
 * by StickerSelectionManager. Row 0 may stand for a new-pack entry: unless showFirstItem is true,
 * it hides its name and favourite button, and a tap asks the PackActionListener to create a pack.
 * In selection mode every tap only reports its position to the PositionClickListener; otherwise a
 * tap opens WAStickersActivity for that row's path. setPackPaths must run before layout, since
 * getItemCount reads the list directly.
 */
package com.telrotro.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevan.keyboard.in.keyboard.activity.WAStickersActivity;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.utils.StickerFileScanner;
import com.telrotro.sticker.PositionClickListener;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.PackViewHolder> {
    public Activity activity;
    public PackActionListener listener;
    public ArrayList<String> packPaths;
    // These boxed flags are unboxed on every bind or click, so a null value throws there.
    public Boolean showFirstItem;

    public StickerSelectionManager selectionManager;
    public PositionClickListener clickListener;
    public Boolean selectionMode;

    public StickerPackAdapter(Activity activity2, Boolean showFirstItem2, Boolean selectionMode2, PositionClickListener clickListener2) {
        this.activity = activity2;
        this.showFirstItem = showFirstItem2;
        this.selectionMode = selectionMode2;
        this.clickListener = clickListener2;
        this.selectionManager = new StickerSelectionManager(activity2);
    }

    public void onBindViewHolder(PackViewHolder packViewHolder, final int position) {
        final String path = this.packPaths.get(position);
        String name = new File(path).getName();
        // The label is the last segment of the path, for example "/x/packs/cats" gives "cats".
        if (position != 0 || this.showFirstItem.booleanValue()) {
            packViewHolder.nameText.setVisibility(View.VISIBLE);
            packViewHolder.nameText.setText(name);
            Log.i("NAMEE", "onBindViewHolder: "+name);
            Log.i("NAMEE", "onBindViewHolder: "+path);
            packViewHolder.favButton.setVisibility(View.VISIBLE);
            // The thumbnail is loaded only when the scanner returns files; an empty pack leaves
            // the thumbnail as it was.
            ArrayList<String> stickers = StickerFileScanner.listFiles(path);
            if (stickers.size() > 0) {
                ImageRequestBuilder request = ImageLoader.forActivity(this.activity).loadPath(stickers.get(0));
                request.placeholder(R.drawable.emoji_sticker_thumb);
                request.into(packViewHolder.thumb);
            }
            // The favourite state reflects the stored selection at bind time.
            packViewHolder.favButton.setSelected(this.selectionManager.contains(path));
        } else {
            // The first item is hidden unless the adapter is told to show it.
            packViewHolder.favButton.setVisibility(View.GONE);
            packViewHolder.nameText.setVisibility(View.GONE);
        }
        // Toggles membership and then reads it back, so the button shows the stored state rather
        // than an assumed flip.
        packViewHolder.favButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (StickerPackAdapter.this.selectionManager.contains(path)) {
                    StickerPackAdapter.this.selectionManager.remove(path);
                } else {
                    StickerPackAdapter.this.selectionManager.add(path);
                }
                packViewHolder.favButton.setSelected(StickerPackAdapter.this.selectionManager.contains(path));
            }
        });
        packViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Selection mode is checked first, so even a hidden row 0 reports its position
                // instead of creating a pack.
                if (StickerPackAdapter.this.selectionMode) {
                    StickerPackAdapter.this.clickListener.onPositionClick(position);
                } else if (position != 0 || StickerPackAdapter.this.showFirstItem.booleanValue()) {
                    StickerPackAdapter.this.activity.startActivity(WAStickersActivity.createIntent(StickerPackAdapter.this.activity, false, false, path));
                } else {
                    // Reached only for row 0 when showFirstItem is false; setListener must have
                    // been called, or this dereferences null.
                    StickerPackAdapter.this.listener.onCreateNewPack();
                }
            }
        });
    }

    public PackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PackViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.emoji_rv_packs, viewGroup, false));
    }

    public void setPackPaths(ArrayList<String> arrayList) {
        this.packPaths = arrayList;
    }

    public void setListener(PackActionListener packActionListener) {
        this.listener = packActionListener;
    }

    // This is also called from getItemViewType on every type lookup.
    public int getItemCount() {
        Log.i("SIZEEE", FileUtils.newBuilder("getItemCount: ").append(this.packPaths.size()).toString());
        return this.packPaths.size();
    }

    public interface PackActionListener {
        void onCreateNewPack();
    }

    public class PackViewHolder extends RecyclerView.ViewHolder {
        public ImageView favButton;
        public TextView nameText;
        public ImageView thumb;

        public PackViewHolder(StickerPackAdapter stickerPackAdapter, View view) {
            super(view);
            this.thumb = view.findViewById(R.id.iv_thumb);
            this.favButton = view.findViewById(R.id.iv_fav);
            this.nameText = view.findViewById(R.id.et_name);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. RecyclerView then reuses a
        // holder only for the same position, so holders are never shared between different rows,
        // at the cost of no reuse across rows.
        if (getItemCount() > 0) {
            return position;
        }
        return super.getItemViewType(position);
    }
}
