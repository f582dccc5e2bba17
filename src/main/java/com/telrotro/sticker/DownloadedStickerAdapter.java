/*
 * Shows one row for each downloaded sticker pack in the list given to the constructor. Each row
 * has the pack name, a horizontal strip of up to five images read from the pack folder, and a
 * delete button. Binding a row hides the two ad views, fills in the name and builds a new
 * StickerTabImageSubDataAdapter for the strip. Deleting asks for confirmation first. It then
 * removes the pack folder under Data.sticker_sdcard_path recursively, drops the item from the
 * shared list and raises the refresh flag on StickerOnlineFragment.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedStickerAdapter extends RecyclerView.Adapter<DownloadedStickerAdapter.ViewHolder> {
    /**
     * Holds the strip adapter of the most recently bound row only, because each bind replaces it.
     */
    StickerTabImageSubDataAdapter tabImageListAdapter;
    /**
     * Variable Declarations *
     */
    private Context mContext;
    /**
     * This is the caller's list itself, as the constructor only stores the reference, so a
     * deletion here also removes the entry from the caller's list.
     */
    List<EmojiDownloadedDataModel> emojiModels;
    /**
     * Reassigned on every bind, so each row's strip adapter keeps its own list of paths and never
     * shares one with another row.
     */
    List<String> EmojiSubDataImagePath;

    /**
     * Only the string resource id is used and the font argument does not change the text; the
     * resource string is appended to a builder and returned whole through subSequence(0, length).
     */
    public CharSequence getSpannableString(Typeface font, int string) {

        SpannableStringBuilder label = new SpannableStringBuilder();
        SpannableString appstoreString = new SpannableString(mContext.getResources().getString(string));
        label.append(appstoreString);
        return label.subSequence(0, label.length());
    }

    /**
     * Constructor initialisation *
     */
    public DownloadedStickerAdapter(Context context, List<EmojiDownloadedDataModel> list) {
        mContext = context;
        emojiModels = list;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift for every row after a deleted one.
        return i;
    }

    @Override
    public int getItemCount() {
        return emojiModels.size();
    }

    /**
     * Collects the absolute paths of at most the first five entries in the pack folder: 8 entries
     * give 5 paths and 3 entries give 3. Which entries come first depends on listFiles, whose
     * order is unspecified. An empty folder sets no adapter on the strip, and any exception is
     * swallowed.
     */
    private void LoadSampelEmoji(String Packpath, ViewHolder holder) {
        try {
            EmojiSubDataImagePath = new ArrayList<>();
            File filesList[] = new File(Packpath).listFiles();
            File dir = new File(Packpath);

            if (!dir.exists()) {
                dir.mkdir();
            }

            if (filesList.length != 0) {
                if (filesList.length > 5) {
                    for (int i = 0; i < 5; i++) {
                        String imgpath = filesList[i].getAbsolutePath();
                        EmojiSubDataImagePath.add(imgpath);
                    }
                } else {
                    for (int i = 0; i < filesList.length; i++) {
                        String imgpath = filesList[i].getAbsolutePath();
                        EmojiSubDataImagePath.add(imgpath);
                    }
                }

                tabImageListAdapter = new StickerTabImageSubDataAdapter(mContext, EmojiSubDataImagePath, R.layout.emojisubdataimage);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.Recycler_emoji_data.setAdapter(tabImageListAdapter);
                holder.Recycler_emoji_data.setLayoutManager(mLayoutManager);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works depth-first and deletes the children before the folder, because File.delete removes a
     * directory only when it is empty. Exceptions are caught at each level of the recursion.
     */
    void DeletePack(File path) {
        try {
            if (path.isDirectory()) //to check that is it a directory
            {
                for (File child : path.listFiles()) //iterating all entries
                    DeletePack(child);
            }
            path.delete();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Every bind hides the ad views and shows the content layout, so a recycled row never
            // keeps the visibility of an earlier bind.
            holder.admob_native_main_layout.setVisibility(View.GONE);
            holder.admob_native_template.setVisibility(View.GONE);
            holder.relmain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.admob_native_main_layout.setVisibility(View.GONE);
            holder.admob_native_template.setVisibility(View.GONE);
            holder.relmain.setVisibility(View.VISIBLE);
        }


        holder.admob_native_main_layout.setVisibility(View.GONE);
        holder.admob_native_template.setVisibility(View.GONE);
        holder.relmain.setVisibility(View.VISIBLE);


        holder.txt_folder_name.setText(emojiModels.get((position)).getPack_name());

        // Reads the pack folder from disk again on every bind.
        LoadSampelEmoji(emojiModels.get(position).getPackPath(), holder);


        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    builder.setMessage(getSpannableString(Typeface.DEFAULT, R.string.download_alert2));

                    builder.setNegativeButton(getSpannableString(Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton(getSpannableString(Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is raised outside the try below, so it is set even when the
                            // deletion throws.
                            StickerOnlineFragment.isrefreshneeded = true;
                            try {
                                // The folder is built from Data.sticker_sdcard_path plus the pack
                                // name, not taken from getPackPath.
                                File dir = new File(Data.sticker_sdcard_path + emojiModels.get(position).getPack_name());
                                DeletePack(dir);

                                // notifyDataSetChanged rebinds every row, so each delete listener
                                // picks up its row's new position after the removal.
                                emojiModels.remove(position);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    });

                    android.app.Dialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, which leaves the RecyclerView to add it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_sticker, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Looks up each row view once, when the row is inflated, so later binds reuse the stored
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView Recycler_emoji_data;
        MaterialRippleLayout img_delete;
        TemplateView admob_native_template;
        RelativeLayout admob_native_main_layout;
        TextView txt_folder_name;
        RelativeLayout relmain;

        public ViewHolder(View itemView) {
            super(itemView);
            Recycler_emoji_data = itemView.findViewById(R.id.emoji_data);
            img_delete = itemView.findViewById(R.id.img_delete);
            txt_folder_name = itemView.findViewById(R.id.txt_folder_name);
            admob_native_template = itemView.findViewById(R.id.admob_native_template);
            admob_native_main_layout = itemView.findViewById(R.id.admob_native_main_layout);
            relmain = itemView.findViewById(R.id.relmain);
            nativeUnit = itemView.findViewById(R.id.nativeUnit);
        }

        FrameLayout nativeUnit;
    }
}
