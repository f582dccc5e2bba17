/*
 * Builds the emoji keyboard pages: each ViewPager page is an eight-column grid of one emoji
 * category. Index 0 holds recently used emoji from RecentEmojiStore, and indexes 1 to 8 come from
 * string-array resources. Every list passes through filterSupported, so only emoji that
 * EmojiFilter accepts are shown. The adapter for page 0 is kept while that page exists, so refresh
 * can reload recents in place, and destroyItem clears it. Call setListener before pages are built,
 * because each EmojiAdapter captures the listener when it is created.
 */
package com.telrotro.emojipager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.emoji.EmojiFilter;
import com.telrotro.emoji.EmojiText;
import com.telrotro.popup.EmojiPopup;
import com.telrotro.recent.RecentEmojiStore;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends BasePagerAdapter {

    private RecyclerView recyclerView;
    private EmojiAdapter.OnEmojiClickListener listener;

    private EmojiAdapter emojiAdapter = null;
    private Context context2;
    private EmojiFilter emojiFilter;

    public EmojiPagerAdapter(Context context) {
        super(context);
        this.context2 = context;
        emojiFilter = new EmojiFilter();

        LayoutInflater inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps each raw string whose display form EmojiFilter accepts, in the original order. The raw
     * form is kept so clicks report it unchanged. For ["a","b","c"] with only "b" rejected, the
     * result is ["a","c"]; an empty array gives an empty list.
     */
    private ArrayList<String> filterSupported(String[] items){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if(emojiFilter.isSupported(EmojiText.toDisplayText(items[i]))){
                list.add(items[i]);
            }
        }
        return  list;
    }

    /**
     * Index 0 copies the recent list into a new array. Indexes 1 to 8 map to category arrays. Any
     * other index returns the smiley-people array loaded before the switch.
     */
    private String[] getCategoryItems(int index) {
        String[] items = context2.getResources().getStringArray(R.array.emoji_eight_smiley_people);
        switch (index) {
            case 0:
                List<String> codes = RecentEmojiStore.getInstance(context2).getRecents();
                items = new String[codes.size()];
                codes.toArray(items);
                return items;
            case 1:
                items = context2.getResources().getStringArray(R.array.emoji_eight_smiley_people);
                return items;
            case 2:
                items = context2.getResources().getStringArray(R.array.emoji_eight_animals_nature);
                return items;
            case 3:
                items = context2.getResources().getStringArray(R.array.emoji_eight_food_drink);
                return items;
            case 4:
                items = context2.getResources().getStringArray(R.array.emoji_eight_activity);
                return items;
            case 5:
                items = context2.getResources().getStringArray(R.array.emoji_eight_travel_places);
                return items;
            case 6:
                items = context2.getResources().getStringArray(R.array.emoji_eight_objects);
                return items;
            case 7:
                items = context2.getResources().getStringArray(R.array.emoji_eight_symbols);
                return items;
            case 8:
                items = context2.getResources().getStringArray(R.array.emoji_eight_flags);
                return items;
            default:
                break;
        }
        return items;
    }

    /**
     * Returns false while page 0 has no live view, which is the case before its first getView or
     * after destroyItem. Otherwise it reloads and filters the recents and redraws that grid.
     */
    public boolean refresh() {
        if (emojiAdapter == null) {
            return false;
        }
        emojiAdapter.setItems(filterSupported(getCategoryItems(0)));
        return true;
    }

    @Override
    public int getCount() {
        // The page count equals the length of EmojiPopup.categoryIcons, so the pages and that
        // array share one index range.
        return EmojiPopup.categoryIcons.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public View getView(int position) {
        recyclerView = (RecyclerView) LayoutInflater.from(context2).inflate(R.layout.emoji_category_item, null, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(0);

        GridLayoutManager manager = new GridLayoutManager(context2, 8, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        EmojiAdapter adapter = new EmojiAdapter(context2, filterSupported(getCategoryItems(position)), listener);
        recyclerView.setAdapter(adapter);

        // Only the recents page is tracked, and RecentEmojiStore.save is called each time that
        // page is built.
        if (position == 0) {
            emojiAdapter = adapter;
            RecentEmojiStore.getInstance(getContext().getApplicationContext()).save();
        }

        return recyclerView;
    }

    public void setListener(EmojiAdapter.OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the reference makes refresh return false until page 0 is built again; save is
        // called here as well.
        if (position == 0) {
            emojiAdapter = null;
            RecentEmojiStore.getInstance(getContext().getApplicationContext()).save();
        }
    }
}
