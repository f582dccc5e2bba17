package com.telrotro.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over ready-made views: the DIY editor adds one settings page per tab title with
 * addView(view, position) and shows them in its NonSwipeableViewPager.
 */
public class StickerSubDataAdapter extends PagerAdapter {
    private final ArrayList<View> views = new ArrayList<>();

    /** Puts the view at the given page position, or at the end when the position is past it. */
    public int addView(View view, int position) {
        if (position < 0 || position > views.size()) {
            position = views.size();
        }
        views.add(position, view);
        return position;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
