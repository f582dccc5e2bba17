/*
 * Fills a RecyclerView with sticker thumbnails from a list of StickerEmojiModel, one img_emoji
 * image per row inflated from emojitabdetailimageee. onBindViewHolder reads each model's thumb
 * path. Paths ending in .gif go through GifLoader with a GlideTaskParams request, and all others
 * go through ImageLoader; both show the sticker placeholder. Two share helpers start a send intent
 * from the stored context: one passes a URI string, the other first copies a GIF file and shares
 * the copy through a FileProvider URI.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Utility.GifskeyUtils;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imageloader.ImageLoader;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.List;

public class StickerTabImageDetailAdapter extends RecyclerView.Adapter<StickerTabImageDetailAdapter.ViewHolder> {
    List<StickerEmojiModel> emojiModels;
    private Context mContext;

    public StickerTabImageDetailAdapter(Context context, List<StickerEmojiModel> list) {
        this.mContext = context;
        this.emojiModels = list;
    }

    /**
     * Shares str, parsed as a URI, through a chooser titled Share Emoji. FLAG_ACTIVITY_NEW_TASK
     * lets the stored context start the activity even when it is not an Activity. Any exception is
     * swallowed, and then nothing appears.
     */
    private void ShareImage(String str) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(str));
            this.mContext.startActivity(Intent.createChooser(intent, "Share Emoji"));
        } catch (Exception unused) {
        }
    }

    @Override
    public int getItemCount() {
        return this.emojiModels.size();
    }

    /**
     * Copies the file at path str into a new .gif file made by GifskeyUtils and shares that copy,
     * not the source. It uses a FileProvider content URI with a read grant so the receiving app
     * can open the file. The authority must match a provider declared for the app, or
     * getUriForFile throws. That error, or any copy error, ends in the empty catch with no intent
     * sent. No chooser is shown.
     */
    public void shareGif(String str) {
        try {
            File file = new File(str);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/gif");
            File makeDirectoryAndCreateFile = GifskeyUtils.makeDirectoryAndCreateFile(this.mContext, ".gif");
            GifskeyUtils.copyFile(file, makeDirectoryAndCreateFile);
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.mContext, "font.keyboard.fonts.Keyboard.fonts.emoji.provider", makeDirectoryAndCreateFile));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.mContext.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        this.emojiModels.get(position).getName().split("\\.");
        try {
            // Takes the text from the last dot on, so /s/a.b/star.gif gives .gif. The regex dot
            // matches any character, but the slice always begins with a dot here. The test is
            // case-sensitive, so .GIF goes to ImageLoader. A path with no dot makes substring(-1)
            // throw into the catch, and that row loads nothing.
            if (("" + this.emojiModels.get(position).getThumb_path().substring(this.emojiModels.get(position).getThumb_path().lastIndexOf("."))).matches(".gif")) {
                GlideTaskParams glideTaskParams = new GlideTaskParams<>(viewHolder.img_preview, "" + Uri.fromFile(new File(this.emojiModels.get(position).getThumb_path())));
                glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {

                    @Override
                    public void success(ImageView imageView, Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void failure(ImageView imageView, Drawable drawable) {
                    }
                });
                glideTaskParams.setPlaceholder(R.drawable.sticker_placeholder);
                GifLoader.loadGif(this.mContext, glideTaskParams);
                // Returning here keeps the GIF row from being loaded a second time by ImageLoader
                // below.
                return;
            }
            // Non-GIF thumbs pass the raw path string to ImageLoader, with the same placeholder.
            ImageRequestBuilder load = ImageLoader.with(this.mContext).load(this.emojiModels.get(position).getThumb_path());
            load.placeholder(R.drawable.sticker_placeholder);
            load.into(viewHolder.img_preview);
        } catch (Exception unused) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emojitabdetailimageee, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_preview;

        public ViewHolder(View view) {
            super(view);
            this.img_preview = view.findViewById(R.id.img_emoji);
        }
    }
}
