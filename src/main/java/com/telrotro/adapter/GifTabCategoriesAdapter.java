/*
 * A RecyclerView adapter for GIF category tabs in which at most one tab is selected. Tapping a tab
 * stores its position, reports the category to the listener with a 1-based index, and rebinds the
 * old and new rows so that only the selected one gets the selected color and drawable.
 * setCurrentSelectedPosition moves the highlight the same way without calling the listener.
 */
package com.telrotro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.TabCategoryModel;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class GifTabCategoriesAdapter extends RecyclerView.Adapter {

    private ArrayList<TabCategoryModel> categories;
    private TabCategorySelectionListener selectionListener;
    /**
     * -1 means no tab is selected, so no bound row matches it.
     */
    private int currentSelectedPosition = -1;
    private int selectedTextColor;
    private int nonSelectedTextColor;

    /**
     * Receives the tapped category and its adapter position plus one.
     */
    public interface TabCategorySelectionListener {
        void onCategorySelected(TabCategoryModel currentTabCategory, int position);
    }

    public void setSelectionListener(TabCategorySelectionListener listener) {
        selectionListener = listener;
    }

    public GifTabCategoriesAdapter(
            ArrayList<TabCategoryModel> tabCategories,
            int selectedTextColor,
            int nonSelectedTextColor) {

        categories = tabCategories;
        this.selectedTextColor = selectedTextColor;
        this.nonSelectedTextColor = nonSelectedTextColor;
    }


    public class CategoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tabTitleView,tabTitleView1;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            tabTitleView = itemView.findViewById(R.id.category_title);
            tabTitleView1 = itemView.findViewById(R.id.category_title1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old position is kept before it is overwritten so that both rows can be rebound
            // below.
            int previousSelectedPosition = currentSelectedPosition;
            // Ignores taps on a row that has no adapter position, such as one being removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            currentSelectedPosition = getAdapterPosition();

            if (selectionListener != null) {
                // The reported index is one more than the adapter position; tapping the first tab
                // passes 1.
                selectionListener.onCategorySelected(
                        categories.get(getAdapterPosition()),
                        getAdapterPosition() + 1);
            }
            // Rebinding both rows clears the highlight on the old tab and applies it to the new
            // one; when nothing was selected, the first call receives -1.
            notifyItemChanged(previousSelectedPosition);
            notifyItemChanged(currentSelectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItemHolder categoryViewHolder = (CategoryItemHolder) holder;

        categoryViewHolder.tabTitleView.setText(categories.get(position).getName());
        // Only the title color and the second view's background differ between the two states.
        if (position == currentSelectedPosition) {
            categoryViewHolder.tabTitleView.setTextColor(selectedTextColor);
            categoryViewHolder.tabTitleView1.setBackgroundResource(R.drawable.selected_state);
        } else {
            categoryViewHolder.tabTitleView.setTextColor(nonSelectedTextColor);
            categoryViewHolder.tabTitleView1.setBackgroundResource(R.color.diy_main_bg_color);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CategoryItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif_category_, parent, false));

    }

    /**
     * Takes an adapter position, not the 1-based index the listener receives, and does not call
     * the listener.
     */
    public void setCurrentSelectedPosition(int selectedPosition) {
        int previousSelectedPosition = currentSelectedPosition;
        currentSelectedPosition = selectedPosition;
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(currentSelectedPosition);
    }

}
