/*
 * Builds a screen with two swipeable pages of sticker lists (StickerOnlineFragment, then
 * StickerDownloadFragment) and a tab strip above them. onCreateView inflates the layout, logs an
 * activity event, hides the top bar, fills the ViewPager through TabPagerAdapter and then builds
 * the MagicIndicator tabs. The pager must be assigned before initMagicIndicator7 runs, because the
 * title click listeners and ViewPagerHelper.bind use the viewPager field. Tab labels come from
 * tabNames, while the adapter's page titles come from string resources, and the two are matched
 * only by position.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Utility.FabricLog;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.telrotro.staticData.FabricLogKey;
import com.telrotro.view.ColorFlipPagerTitleViewWord;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class StickerMainFragment extends Fragment {
    MaterialRippleLayout stick_page_back;
    RelativeLayout layouttop;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private View rootView;

    /**
     * These labels drive the indicator, which is bound to the pager by index, so their count and
     * order have to match the pages added in setupViewPager.
     */
    String[] tabNames = {"ONLINE", "DOWNLOADED"};
    /**
     * Arrays.asList gives a fixed-size list backed by tabNames, so labels cannot be added or
     * removed through it.
     */
    private List<String> mDataList = Arrays.asList(tabNames);

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so index i in
     * each refers to the same page.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed on
         * notifyDataSetChanged, so the pages are destroyed and recreated instead of reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Creates a navigator whose adapter builds one clickable title per entry of mDataList plus a
     * single line indicator, attaches it to the MagicIndicator, and binds the indicator to the
     * pager.
     */
    private void initMagicIndicator7() {

        CommonNavigator commonNavigator1 = new CommonNavigator(getActivity());
        commonNavigator1.setScrollPivotX(0.25f);
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs if the label list is null, instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleViewWord colorFlipPagerTitleViewWord = new ColorFlipPagerTitleViewWord(context);
                colorFlipPagerTitleViewWord.setText(mDataList.get(index));
                colorFlipPagerTitleViewWord.setNormalColor(getResources().getColor(R.color.diy_text_color));
                colorFlipPagerTitleViewWord.setSelectedColor(getResources().getColor(com.tenor.android.core.R.color.white));
                // Tapping a title selects the page at the same index, which is why label order
                // must match page order.
                colorFlipPagerTitleViewWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleViewWord;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // dip2px converts dp to pixels for the current display. With a density of 3, the
                // 45 dp line width comes to about 135 px.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 45));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // The line's start edge accelerates and its end edge decelerates with factor 2.0,
                // so the two edges move at different rates while sliding between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.diy_header_color));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator1);
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    /**
     * Uses the child fragment manager because the pages live inside this fragment. The adding
     * order fixes the positions: the online page at 0 and the saved page at 1, matching tabNames.
     */
    private void setupViewPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new StickerOnlineFragment(), getString(R.string.Online));
        adapter.addFragment(new StickerDownloadFragment(), getString(R.string.Saved));

        pager.setAdapter(adapter);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_sticker_view_pager, container, false);
        FabricLog.Log(FabricLogKey.Activity_Log, FabricLogKey.Activity_Tag, FabricLogKey.Activity_Sticker);
        stick_page_back = rootView.findViewById(R.id.stick_page_back);
        layouttop = rootView.findViewById(R.id.layouttop);
        // The top bar is found in the layout but hidden on this screen.
        layouttop.setVisibility(View.GONE);

        viewPager = rootView.findViewById(R.id.viewpager);
        // The adapter is set before the indicator is built, so the indicator is bound to an
        // already-populated pager.
        setupViewPager(viewPager);

        magicIndicator = rootView.findViewById(R.id.tabs);
        initMagicIndicator7();

        return rootView;
    }

}
