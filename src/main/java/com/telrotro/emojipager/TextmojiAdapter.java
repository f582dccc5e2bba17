/*
 * Shows text emoticons in a RecyclerView. Each cell displays one string from the array as is, and
 * a tap on the cell passes that same string to the OnTextmojiClickListener given at construction.
 * setItems swaps the whole array and redraws every cell.
 */
package com.telrotro.emojipager;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class TextmojiAdapter extends RecyclerView.Adapter<TextmojiAdapter.TextmojiHolder> {

    private String[] items;
    private OnTextmojiClickListener listener;

    /**
     * The context argument is not kept; cells inflate from the parent's context in
     * onCreateViewHolder.
     */
    public TextmojiAdapter(Context context, String[] items, OnTextmojiClickListener listener) {

        this.items = items;
        this.listener = listener;
    }

    public String getItem(int position) {
        return items[position];
    }

    /**
     * Stores the given array reference and calls notifyDataSetChanged, so every visible cell
     * rebinds to the new contents.
     */
    public void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnTextmojiClickListener {
        void onTextmojiClicked(String textmoji);
    }

    public class TextmojiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;

        public TextmojiHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title1);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);  //Font Size
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);  //Alignment
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition picks the item for the cell as currently laid out, which matches
            // what onBindViewHolder showed there.
            listener.onTextmojiClicked(getItem(getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(TextmojiHolder holder, int position) {
        holder.titleView.setText(getItem(position));
    }

    @Override
    public TextmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.textmoji_recycle_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
