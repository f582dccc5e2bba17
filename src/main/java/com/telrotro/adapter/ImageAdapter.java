/*
 * Shows a grid of image files given by path and reports a tap to the caller. Each bind loads the
 * file with Glide, centre-cropped into the holder's image view, and sets a click listener that
 * hands that row's path back through OnImageSelectedListener.
 */
package com.telrotro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.List;

/**
 * Grid of image files (an album of the gallery); a tap reports the image's path.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private final Activity activity;
    private final List<String> paths;
    private final OnImageSelectedListener listener;

    public interface OnImageSelectedListener {
        void onImageSelected(String path);
    }

    public ImageAdapter(Activity activity, List<String> paths, OnImageSelectedListener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(activity).inflate(R.layout.emoji_rv_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The path is captured on each bind, so a recycled holder reports the image it now shows,
        // not the one it showed before.
        final String path = paths.get(position);
        Glide.with(activity).load(new File(path)).centerCrop().into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImageSelected(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list as it was passed in; changes to that list reach the grid
        // only after a notify call.
        return paths.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(View view) {
            super(view);
            // The view lookup is done once per holder and reused on every bind.
            imageView = view.findViewById(R.id.iv_gallery_image);
        }
    }
}
