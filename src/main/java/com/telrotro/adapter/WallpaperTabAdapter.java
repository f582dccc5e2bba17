/*
 * Supplies one WallpaperDynamicFragment tab per title, passing each fragment its title and the
 * same shared category list. The tab count and the page titles both come from the title list, so
 * index i names and builds the same tab.
 */
package com.telrotro.adapter;

import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrotro.Fragment.WallpaperCategorymodel;
import com.telrotro.Fragment.WallpaperDynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class WallpaperTabAdapter extends FragmentPagerAdapter {
    private List<String> TabDataList;
    ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList;

    /**
     * Both lists are kept by reference.
     */
    public WallpaperTabAdapter(FragmentManager fragmentManager, List<String> list, ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList) {
        super(fragmentManager);
        this.TabDataList = list;
        this.wallpaperCategorymodelArrayList = wallpaperCategorymodelArrayList;
    }

    public int getCount() {
        return this.TabDataList.size();
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for that
     * position yet.
     */
    public Fragment getItem(int i) {
        return WallpaperDynamicFragment.newInstance(this.TabDataList.get(i), wallpaperCategorymodelArrayList);
    }

    public CharSequence getPageTitle(int i) {
        return this.TabDataList.get(i);
    }


    // Restore failures are logged instead of crashing the pager
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        try {
            super.restoreState(parcelable, classLoader);
        }catch (Exception ed){
            Log.e("TAG", "Error Restore State of Fragment : " + ed.getMessage(), ed);
        }
    }

}
