/*
 * Builds the emoticon keyboard pages: each ViewPager page is a grid of one emoticon category.
 * Index 0 holds recent entries from RecentTextmojiStore, and indexes 1 to 8 come from string-array
 * resources. Unlike the emoji pages, no filtering is applied and strings are shown as stored. The
 * adapter for page 0 is kept while that page exists, so refresh can reload recents in place, and
 * destroyItem clears it. Call setListener before pages are built, because each TextmojiAdapter
 * captures the listener when it is created.
 */
package com.telrotro.emojipager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.popup.TextmojiPopup;
import com.telrotro.recent.RecentTextmojiStore;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.List;

public class TextmojiPagerAdapter extends BasePagerAdapter {

    private RecyclerView recyclerView;
    private TextmojiAdapter.OnTextmojiClickListener listener;

    private TextmojiAdapter textmojiAdapter = null;
    private Context context3;

    public TextmojiPagerAdapter(Context context) {
        super(context);
        this.context3 = context;
        LayoutInflater inflater = (LayoutInflater) context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Index 0 copies the recent list into a new array. Indexes 1 to 8 map to resource arrays. Any
     * other index gets the happy-face array loaded before the switch.
     */
    private String[] getCategoryItems(int index) {
        String[] items = context3.getResources().getStringArray(R.array.emoticon_happy_face);
        switch (index) {
            case 0:
                List<String> codes = RecentTextmojiStore.getInstance(context3).getRecents();
                items = new String[codes.size()];
                codes.toArray(items);
                return items;
            case 1:
                items = context3.getResources().getStringArray(R.array.emoticon_happy_face);
                return items;
            case 2:
                items = context3.getResources().getStringArray(R.array.emoticon_angry);
                return items;
            case 3:
                items = context3.getResources().getStringArray(R.array.emoticon_funny);
                return items;
            case 4:
                items = context3.getResources().getStringArray(R.array.emoticon_thumbs_up);
                return items;
            case 5:
                items = context3.getResources().getStringArray(R.array.emoticon_shocked);
                return items;
            case 6:
                items = context3.getResources().getStringArray(R.array.emoticon_wink);
                return items;
            case 7:
                items = context3.getResources().getStringArray(R.array.emoticon_cofused);
                return items;
            case 8:
                items = context3.getResources().getStringArray(R.array.emoticon_sad);
                return items;
            default:
                break;
        }
        return items;
    }

    /**
     * Returns false while page 0 has no live view. Otherwise it hands the current recents to that
     * page's adapter, which redraws its grid.
     */
    public boolean refresh() {
        if (textmojiAdapter == null) {
            return false;
        }
        textmojiAdapter.setItems(getCategoryItems(0));
        return true;
    }

    @Override
    public int getCount() {
        // The page count equals the length of TextmojiPopup.textmojiIcons, so the pages share that
        // array's index range.
        return TextmojiPopup.textmojiIcons.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    @Override
    public View getView(int position) {
        recyclerView = (RecyclerView) LayoutInflater.from(context3).inflate(R.layout.txtmoji_category_item, null, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(0);
        // Pages 1, 2 and 3 use three columns; the recents page and pages 4 onward use two.
        if (position == 1 || position == 2 || position == 3) {
            GridLayoutManager manager = new GridLayoutManager(context3, 3, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(context3, 2, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }

        TextmojiAdapter adapter = new TextmojiAdapter(context3, getCategoryItems(position), listener);
        recyclerView.setAdapter(adapter);

        // Only the recents page is tracked, and RecentTextmojiStore.save is called each time that
        // page is built.
        if (position == 0) {
            textmojiAdapter = adapter;
            RecentTextmojiStore.getInstance(getContext().getApplicationContext()).save();
        }

        return recyclerView;
    }

    public void setListener(TextmojiAdapter.OnTextmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the reference makes refresh return false until page 0 is built again; save is
        // called here as well.
        if (position == 0) {
            textmojiAdapter = null;
            RecentTextmojiStore.getInstance(getContext().getApplicationContext()).save();
        }
    }
}
