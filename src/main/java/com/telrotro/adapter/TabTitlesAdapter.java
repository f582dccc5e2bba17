/*
 * RecyclerView adapter for a strip of tab titles. Each item shows a CustomBgTitle's title next to
 * a divider view, and the divider is hidden on the last item. Tapping an item smooth-scrolls the
 * attached RecyclerView to that item's position. showText and hideText recolor a holder's title to
 * cyan or to white; nothing shown here calls them.
 */
package com.telrotro.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.CustomBgTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class TabTitlesAdapter extends RecyclerView.Adapter<TabTitlesAdapter.ViewHolder> {
    private ArrayList<CustomBgTitle> data;
    private RecyclerView parentRecycler;

    public TabTitlesAdapter(ArrayList<CustomBgTitle> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept from attachment so that a holder's click can scroll the list
        // that owns it.
        parentRecycler = recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txt_tab_title;
        private View title_view;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_tab_title = itemView.findViewById(R.id.txt_tab_title);
            title_view = itemView.findViewById(R.id.title_view);
            // The click listener is set on the container view, so a tap anywhere in the item
            // counts, not only a tap on the text.
            View counter = itemView.findViewById(com.karumi.dexter.R.id.container);
            counter.setOnClickListener(this);
        }

        public void hideText() {
            txt_tab_title.setTextColor(0xFFFFFFFF);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current position even after inserts or moves.
            // While the holder is being removed, it returns NO_POSITION (-1).
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }

        public void showText() {
            txt_tab_title.setTextColor(Color.parseColor("#00fcff"));
        }
    }

    @Override
    public TabTitlesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_tab_title, parent, false);

        TabTitlesAdapter.ViewHolder viewHolder = new TabTitlesAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TabTitlesAdapter.ViewHolder viewHolder, final int i) {
        String title = data.get(i).getTitle();
        viewHolder.txt_tab_title.setText(title);
        // With three titles, only index 2 equals size - 1, so only the last item hides its
        // divider. The else branch shows the divider again on holders reused at other positions.
        if (i == (data.size() - 1)) {
            Log.w("msg", "pos==" + i);
            viewHolder.title_view.setVisibility(View.GONE);
        } else {
            viewHolder.title_view.setVisibility(View.VISIBLE);
        }
    }

}
