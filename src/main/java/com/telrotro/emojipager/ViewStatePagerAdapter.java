package com.telrotro.emojipager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link androidx.viewpager.widget.PagerAdapter} whose pages are built by
 * {@link #getView(int)}.
 */
public abstract class ViewStatePagerAdapter extends PagerAdapter {

    private Context mContext = null;
    private Map<String, View> viewState = new HashMap<>();

    public ViewStatePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Builds the page view for the given position.
     */
    public abstract View getView(int pPosition);

    @Override
    public void destroyItem(ViewGroup pContainer, int pPosition, Object pObject) {
        // The object is always the View returned by instantiateItem, so the cast holds.
        pContainer.removeView((View) pObject);
    }

    public Context getContext() {
        return this.mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup pContainer, int pPosition) {
        View view = this.getView(pPosition);
        pContainer.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View pView, Object pObject) {
        // The page key is the view itself, so an identity check is enough.
        return (View) pObject == pView;
    }

    public Context getHostContext() {
        return mContext;
    }

    /**
     * This method called on every view of ViewPager
     * whenever you invoke *PagerAdapter.notifyDataSetChanged();
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop every page on notifyDataSetChanged and call getView
        // again for each position.
        return POSITION_NONE;
    }

}
