/*
 * Adapts a ViewPager to plain View pages: subclasses build each page in getView, instantiateItem
 * adds that view to the container and returns the view itself as the page key, isViewFromObject
 * matches keys by identity, and destroyItem removes that same view.
 */
package com.telrotro.emojipager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;

public abstract class BasePagerAdapter extends PagerAdapter {

    private Context context = null;

    public BasePagerAdapter(Context context) {
        new HashMap<>();
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (View) object == view;
    }

    public abstract View getView(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.getView(position);
        container.addView(view);
        return view;
    }

}
