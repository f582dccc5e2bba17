/*
 * Hosts two sticker tabs in a ViewPager with a MagicIndicator tab strip: an online store and the
 * downloaded packs. onCreate loads the layout, logs the screen through FabricLog and fills the
 * pager with one StickerOnlineFragment and one StickerDownloadFragment. It then builds the
 * indicator and binds it to the pager, so swipes and tab taps stay in step. The back control
 * finishes the activity.
 */
package com.telrotro.sticker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Utility.FabricLog;
import com.telrotro.staticData.FabricLogKey;
import com.telrotro.view.ColorFlipPagerTitleViewWord;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class StickerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * These are the labels the indicator draws. The indicator takes its tab count from this list
     * and the pager takes its page count from the adapter, so the two must both stay at two
     * entries.
     */
    String[] tabNames = new String[]{"ONLINE", "DOWNLOADED",};
    private List<String> mDataList = Arrays.asList(tabNames);

    RelativeLayout layouttop;

    MaterialRippleLayout stick_page_back;

    /**
     * Builds the tab strip from one colour-flipping title per label and a rounded line under the
     * selected tab, 45dp wide, 2.5dp tall and with a 1.5dp corner radius. viewPager must already
     * be assigned, because both the bind and the title click listeners use it.
     */
    private void initMagicIndicator7() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25F);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives no tabs at all.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5D));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 45.0D));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5D));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                linePagerIndicator.setColors(getResources().getColor(R.color.diy_header_color));

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleViewWord simplePagerTitleView = new ColorFlipPagerTitleViewWord(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15.0F);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.diy_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.tenor.android.core.R.color.white));
                // Tapping a title moves the pager to that index; the bind below carries swipes
                // back to the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Adds the online page first and the downloaded page second, which matches the order of
     * tabNames.
     */
    private void setupViewPager(ViewPager viewPager) {
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new StickerOnlineFragment(), getString(R.string.Online));
        adapter.addFragment(new StickerDownloadFragment(), getString(R.string.Saved));
        viewPager.setAdapter(adapter);

    }

    /**
     * Keeps the fragments and the titles in two parallel lists that addFragment fills together, so
     * an index names the same page in both.
     */
    class StickerPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager manager) {
            super(manager);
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
            // Returns the instance created in setupViewPager, not a new one.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * POSITION_NONE marks every page as stale, so any notifyDataSetChanged call destroys and
         * recreates all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Calls finish before the default back handling, which would close the activity on its own as
     * well.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        FabricLog.Log(FabricLogKey.Activity_Log, FabricLogKey.Activity_Tag, FabricLogKey.Activity_Sticker);


        stick_page_back = findViewById(R.id.stick_page_back);

        layouttop = findViewById(R.id.layouttop);
        layouttop.setVisibility(View.VISIBLE);

        // The pager is set up before initMagicIndicator7 runs, because the indicator binding reads
        // this field.
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        magicIndicator = findViewById(R.id.tabs);
        initMagicIndicator7();


        // The custom back control goes through onBackPressed, so it behaves the same as the system
        // back key.
        stick_page_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
