/*
 * Binds image file paths to grid tiles. Each bind shows the tile's spinner, loads the path through
 * ImageLoader into the tile's ImageView and hides the spinner when the resource is ready. A tap on
 * a tile reports its bound position to the ItemClickListener. The items list is stored by
 * reference through setItems and must be set before the RecyclerView asks for the count.
 */
package com.dalnevan.keyboard.in.keyboard.my_creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imageresource.GifResource;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.listener.ClickListener;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.CreationViewHolder> {

  
    /**
     * This field is null until setItems runs, and both getItem and getItemCount dereference it.
     */
    public ArrayList<String> items;
    public Context context;
    public ItemClickListener listener;


    public MyCreationAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    
    
    }


    public String getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_rv_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(final CreationViewHolder holder, final int position) {
        // The spinner is made visible again on every bind because recycled holders may still have
        // it hidden from an earlier item.
        holder.progressBar.setVisibility(View.VISIBLE);
        ImageRequestBuilder glideRequests = ImageLoader.with(this.context).load(this.items.get(position));
    
        glideRequests.listener(new RequestListener<String, GifResource>() {
            @Override
            public boolean onResourceReady(GifResource resource, String model, ImageTarget2<GifResource> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);

                return false;
            }
            @Override
            public boolean onException(Exception e, String model, ImageTarget2<GifResource> target, boolean isFirstResource) {
                return false;
            }
        });


        glideRequests.into(holder.imageView);

        holder.imageView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position passed is the one captured at bind time, and the activity uses it
                // as an index into items.
                listener.onClick(position);
            }
        });

    }

    /**
     * The list is stored without a refresh, so callers such as updateView call
     * notifyDataSetChanged themselves.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface ItemClickListener {
        void onClick(int i);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView imageView;

        public CreationViewHolder(MyCreationAdapter myCreationAdapter, View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_body);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
