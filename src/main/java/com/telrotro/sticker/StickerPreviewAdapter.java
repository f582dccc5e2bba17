/*
 * Binds the shared sticker list to the grid: placeholder entries named "AD" show a native ad, and
 * every other entry shows its preview image, a premium badge and a tap handler that opens
 * StickerDetailActivity. Each row inflates item_sticker, which holds both the sticker card and the
 * ad container, and binding chooses which one to show. Because the view type equals the position,
 * a holder is reused only for the same position, so ad rows and sticker rows never swap holders.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.ViewHolder> {
    ArrayList<EmojiModel> emojiModels;
    private Context mContext;
    LayoutInflater inflater;

    public StickerPreviewAdapter(Context context, ArrayList<EmojiModel> emojiModels) {

        this.mContext = context;
        this.emojiModels = emojiModels;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemCount() {
        return emojiModels.size();
    }

    /**
     * A single timestamp shared by all items, so two taps within 300 ms anywhere in the list open
     * only one screen.
     */
    private long mLastClickTime = 0;
    /**
     * Saved from onCreateViewHolder and used as the parent when the ad view is inflated, so its
     * layout params resolve.
     */
    private ViewGroup parentView;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An ad row hides the sticker card, shows the ad container and loads a native ad into the
        // placeholder frame.
        if (emojiModels.get(position).getName().equals("AD")) {
            holder.admob_native_main_layout.setVisibility(View.VISIBLE);
            holder.mView.setVisibility(View.GONE);

            BigNativeAdLoader.loadNativeAdInto(mContext.getString(R.string.admob_native_play), holder.adPlaceholder,
                    (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native1, parentView, false));
        } else {

            File ImportFile = new File(Data.sticker_file_path + "/" + emojiModels.get(position).getName());

            if (ImportFile.exists()) {
                emojiModels.remove(emojiModels.get(position).getName());
            }


            // islock is parsed as an integer, so it must be numeric; only 1 shows the premium
            // badge, and any other value hides it.
            if (Integer.valueOf(emojiModels.get(position).getIslock()) == 1) {
                //premium
                if (holder.img_premium.getVisibility() == View.GONE)
                    holder.img_premium.setVisibility(View.VISIBLE);

            } else {
                holder.img_premium.setVisibility(View.GONE);
            }

            Log.w("msg", "sticker image -- " + allURL.URL_PREFIX + emojiModels.get(position).getSmallPreview());
            // The image is loaded from URL_PREFIX plus the small preview path, with the same
            // drawable used while loading and on error.
            ImageRequest imageRequest = ImageLoader.with(mContext).load(allURL.URL_PREFIX + emojiModels.get(position).getSmallPreview());
            imageRequest.error(R.drawable.sticker_big_placeholder);
            imageRequest.placeholder(R.drawable.sticker_big_placeholder);
            imageRequest.into(holder.img_preview);

            holder.img_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 300 ms of the last accepted tap on any item are ignored.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    try {
                        // Only a tap on the image stores fromSticker as false; a tap on the card
                        // skips this.
                        PreferenceManager.saveData(mContext, "fromSticker", false);
                        Intent intent = new Intent(mContext, StickerDetailActivity.class);
                        // The position passed is the adapter position, which counts the AD
                        // entries.
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    try {
                        Intent intent = new Intent(mContext, StickerDetailActivity.class);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parentView = parent;

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sticker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the position; this works as an ID only while items do not move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, which also stops the pool from reusing holders across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView mView;
        ImageView img_preview, img_premium;
        RelativeLayout admob_native_main_layout;
        LinearLayout loaderContainer;
        public FrameLayout adPlaceholder;
        StickerListTemplateView admob_native_template;

        public ViewHolder(View itemView) {
            super(itemView);
            img_preview = itemView.findViewById(R.id.img_preview);
            img_premium = itemView.findViewById(R.id.img_premium);
            mView = itemView.findViewById(R.id.mView);
            admob_native_template = itemView.findViewById(R.id.admob_native_template);
            admob_native_main_layout = itemView.findViewById(R.id.admob_native_main_layout);
            loaderContainer = itemView.findViewById(R.id.admob_ad_loader_layout);
            // Centres the content of the ad loader container in each row.
            loaderContainer.setGravity(Gravity.CENTER);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
        }
    }

}
