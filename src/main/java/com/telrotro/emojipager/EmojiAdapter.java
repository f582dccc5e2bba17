/*
 * Shows a list of raw emoji strings in a RecyclerView. Each cell displays the string after
 * EmojiText.toDisplayText converts it, while a tap reports the raw string, not the displayed one,
 * to the OnEmojiClickListener given at construction. setItems swaps the whole list and redraws
 * every cell.
 */
package com.telrotro.emojipager;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.emoji.EmojiText;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    private ArrayList<String> items;
    private OnEmojiClickListener listener;

    /**
     * The context argument is not kept; cells inflate from the parent's context in
     * onCreateViewHolder.
     */
    public EmojiAdapter(Context context, ArrayList<String> items, OnEmojiClickListener listener) {

        this.items = items;
        this.listener = listener;
    }

    public String getDisplayText(int position) {
        String item = items.get(position);
        return EmojiText.toDisplayText(item);
    }

    public String getRawText(int position) {
        return items.get(position);
    }

    /**
     * Stores the given list reference rather than a copy, then notifyDataSetChanged makes every
     * visible cell rebind to it.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnEmojiClickListener {
        void onEmojiClicked(String emoji);
    }

    public class EmojiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;

        public EmojiHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title1);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            // The whole cell takes taps, not only its text view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the index as currently laid out, so the raw string sent
            // matches the cell the user sees.
            listener.onEmojiClicked(getRawText(getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        holder.titleView.setText(getDisplayText(position));
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_recycle_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
