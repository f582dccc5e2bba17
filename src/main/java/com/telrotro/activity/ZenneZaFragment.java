/*
 * Hosts two tabbed pages, EmojiCreateFragment and MyPackFragment, in a ViewPager. onCreateView
 * inflates the layout and runs initData to prepare the shared sticker pack container and
 * directories. setTab then styles the TabLayout, wires the back button, builds the pager and links
 * the tabs to it. The order in which the adapter adds pages fixes the tab order: index 0 is the
 * emoji page and 1 is My Pack.
 */
package com.telrotro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalnevan.keyboard.in.keyboard.activity.EmojiCreateFragment;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPacksManager;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.identities.StickerPacksContainer;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.telrotro.emojifragments.MyPackFragment;
import com.google.android.material.tabs.TabLayout;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.List;

public class ZenneZaFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    MaterialRippleLayout back_rel_layout;


    private void setTab(View view) {
        this.viewPager = view.findViewById(R.id.viewpager);
        this.tabLayout = view.findViewById(R.id.tablayout);
        back_rel_layout = view.findViewById(R.id.back_rel_layout);
        this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00fcff"));
        // Converts 1 dp to pixels and truncates the result: a density of 3.0 gives 3 px, and 2.625
        // gives 2 px.
        this.tabLayout.setSelectedTabIndicatorHeight((int) (1 * getResources().getDisplayMetrics().density));
        this.tabLayout.setTabTextColors(Color.parseColor("#909eb2"), Color.parseColor("#00fcff"));
        this.back_rel_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back control opens ListOnlineThemeActivity rather than popping this
                // fragment.
                startActivity(new Intent(getActivity(), ListOnlineThemeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // it. setupTabIcons then labels tabs 0 and 1, which would not exist earlier.
        setupViewPager(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabIcons();
    }

    private void setupTabIcons() {
        // The adapter defines no getPageTitle, so these labels are the only tab text.
        this.tabLayout.getTabAt(0).setText("Emoji Gifs");
        this.tabLayout.getTabAt(1).setText("My Pack");
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFragment(new EmojiCreateFragment());
        viewPagerAdapter.addFragment(new MyPackFragment());
        try {
            viewPager.setAdapter(viewPagerAdapter);
        } catch (Exception unused) {
        }
    }

    public void initData() {
        // The container is static, so it is built only once from
        // StickerPacksManager.getStickerPacks and reused by later instances of this fragment.
        if (StickerPacksManager.stickerPacksContainer == null) {
            StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(getActivity()));
        }
        WAFileUtils.initializeDirectories(getActivity());
        String stringExtra = getActivity().getIntent().getStringExtra("isFrom");
        if (stringExtra != null) {
            stringExtra.equals("main");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_zenneza, container, false);
        initData();
        setTab(inflate);
        return inflate;
    }

    /**
     * Returns fragments in the order they were added; getCount sets how many tabs
     * setupWithViewPager creates.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment) {
            this.mFragmentList.add(fragment);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        public Fragment getItem(int i) {
            return this.mFragmentList.get(i);
        }
    }
}
