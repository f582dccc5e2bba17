/*
 * RecyclerView adapter that shows each text emoticon from the model list in a TextView. On tap,
 * the emoticon's text is passed to addTextHeartEmoji on the input method held in SimpleIME.ims.
 * The list is stored as the same object the caller passed in, not as a copy.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.ArtMojiModelSimpleIME;
import com.telrotro.service.SimpleIME;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class StickerTabImageDetailAdapter extends RecyclerView.Adapter<StickerTabImageDetailAdapter.ViewHolder> {

    ArrayList<ArtMojiModelSimpleIME> artMojiModels;
    Context context;

    public StickerTabImageDetailAdapter(Context context, ArrayList<ArtMojiModelSimpleIME> artMojiModels) {
        this.context = context;
        this.artMojiModels = artMojiModels;

    }

    @Override
    public int getItemCount() {
        return artMojiModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        Log.w("msg", "model----" + artMojiModels.get(position).getTextMoji());


        viewHolder.img_preview.setText(artMojiModels.get(position).getTextMoji());

        // The listener captures the position it was bound with and reads the list again only when
        // tapped. SimpleIME.ims is also read at tap time, not at bind time.
        viewHolder.img_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SimpleIME) SimpleIME.ims).addTextHeartEmoji(artMojiModels.get(position).getTextMoji());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emojitabdetailimage, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView img_preview;

        public ViewHolder(View itemView) {

            super(itemView);
            img_preview = itemView.findViewById(R.id.img_emoji);


        }
    }
}
