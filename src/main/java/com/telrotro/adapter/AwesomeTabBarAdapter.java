/*
 * Abstract base for a fragment pager that describes each tab by position. Subclasses supply the
 * page count, fragment, title, and the color, text color and icon resource ids.
 * FragmentStatePagerAdapter creates the pages through getItem.
 */
package com.telrotro.adapter;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class AwesomeTabBarAdapter extends FragmentStatePagerAdapter {
    public AwesomeTabBarAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract Fragment getItem(int position);

    @Override
    public abstract CharSequence getPageTitle(int position);

    /**
     * Returns a color resource id, not a resolved color value.
     */
    @ColorRes
    public abstract int getColorResource(int position);

    @ColorRes
    public abstract int getTextColorResource(int position);

    @DrawableRes
    public abstract int getIconResource(int position);
}
