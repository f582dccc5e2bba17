/*
 * Builds the wallpaper screen. One request fetches every wallpaper, the category names in the
 * reply become tabs, and a ViewPager shows one page per tab. onCreateView records a third of the
 * screen size, finds the views and, when connected, starts WallpaperCategoryLoadTask; the refresh
 * button runs it again. onPostExecute collects the distinct upper-cased categories into
 * TabDataList, builds the tab strip with initMagicIndicator, and gives the tab names and the full
 * item list to WallpaperTabAdapter. An empty, malformed or failed response shows the no-network
 * layout instead.
 */
package com.telrotro.Fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.WallpaperTabAdapter;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFragment extends Fragment {
    private View rootView;

    MaterialRippleLayout font_ripple_lay;
    private MaterialRippleLayout refresh_layout_click, back_rel_layout;
    private MagicIndicator magic_indicator;

    private RelativeLayout relativeLayout;
    private RelativeLayout top;
    private ViewPager viewpager;

    /**
     * A third of the display size in pixels, rewritten on each onCreateView. Because these are
     * static, every instance shares the last value written.
     */
    public static int width;
    public static int height;



    AppCompatImageView BackButton;


    /**
     * Tab titles: distinct upper-cased category names in order of first appearance. The list is
     * kept across refreshes, so a reload only adds new names.
     */
    private List TabDataList = new ArrayList<>();
    /**
     * Every wallpaper from the latest parsed response. It is replaced, not added to, on each load.
     */
    private ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList = new ArrayList<>();
    ProgressBar progressBar;

    /**
     * doInBackground fetches the URL as text with Utils.getJSONString. onPostExecute parses it on
     * the main thread and builds the tabs.
     */
    private class WallpaperCategoryLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            return Utils.getJSONString(strings[0]);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
           try{
               if (s != null && s.length() != 0){
                   try {
                       // A fresh list on each load, so a refresh does not duplicate items.
                       wallpaperCategorymodelArrayList = new ArrayList<>();
                       JSONObject j = new JSONObject(s);
                       JSONArray jsonArray = j.getJSONArray("DIY_background");
                       for (int i = 0; i < jsonArray.length(); i++) {
                           // Hidden inside the loop, so an empty array leaves the progress bar
                           // showing and the pager without tabs.
                           progressBar.setVisibility(View.GONE);
                           JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                           Log.w("msg","Wallpaer  category--------"+ jsonObject1.getString("category").toUpperCase());
                           // Case is folded before the duplicate check, so "Nature" and "nature"
                           // produce one NATURE tab.
                           if (!TabDataList.contains(jsonObject1.getString("category").toUpperCase())) {
                               TabDataList.add(jsonObject1.getString("category").toUpperCase());
                               Log.w("msg", jsonObject1.getString("category"));
                           }
                           WallpaperCategorymodel wallpaperCategorymodel =
                                   new WallpaperCategorymodel(jsonObject1.getInt("id"),
                                           jsonObject1.getString("category"),
                                           jsonObject1.getString("preview_img"),
                                           jsonObject1.getString("background_img"));
                           wallpaperCategorymodelArrayList.add(wallpaperCategorymodel);
                       }
                       if (TabDataList == null) {
                           return;
                       }
                       if (wallpaperCategorymodelArrayList == null) {
                           return;
                       }

                       // The tab strip is built before the pager adapter is set, and both receive
                       // the same TabDataList.
                       initMagicIndicator(TabDataList);
                       WallpaperTabAdapter diyTabAdapter =
                               new WallpaperTabAdapter(getChildFragmentManager(),
                                       TabDataList, wallpaperCategorymodelArrayList);
                       Log.w("msg", "Data Size " + wallpaperCategorymodelArrayList.size());
                       viewpager.setAdapter(diyTabAdapter);
                   } catch (JSONException e) {
                       // Malformed JSON hides the progress bar and shows the no-network layout for retry.
                       progressBar.setVisibility(View.GONE);
                       relativeLayout.setVisibility(View.VISIBLE);
                       return;
                   }
               }else{
                   // An empty or null body shows the no-network layout, where refresh can retry.
                   relativeLayout.setVisibility(View.VISIBLE);
               }
           }catch (Exception e){
               // Any other exception is logged and handled like malformed JSON.
               Log.w("msg", "Wallpaper category load failed", e);
               progressBar.setVisibility(View.GONE);
               relativeLayout.setVisibility(View.VISIBLE);
           }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallpaper_activity_first, container, false);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Integer division truncates. For example, a 1080 x 2340 display gives 360 x 780.
        width = point.x / 3;
        height = point.y / 3;

        back_rel_layout = rootView.findViewById(R.id.back_rel_layout);
        BackButton = rootView.findViewById(R.id.BackButton);
        relativeLayout = rootView.findViewById(R.id.no_network);
        top = rootView.findViewById(com.karumi.dexter.R.id.top);
        font_ripple_lay = rootView.findViewById(R.id.font_ripple_lay);
        magic_indicator = rootView.findViewById(R.id.magic_indicator);
        progressBar = rootView.findViewById(R.id.progressBar);
        viewpager = rootView.findViewById(R.id.viewpager);

        refresh_layout_click = rootView.findViewById(R.id.refresh_layout_click);
        // The top bar is hidden on this screen.
        top.setVisibility(View.GONE);

        // Refresh retries the category load when a network is available; otherwise the no-network
        // layout stays visible.
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    relativeLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    new WallpaperCategoryLoadTask().execute(allURL.DefURL + allURL.getCategory);
                } else {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Loads once per view creation. When offline, the screen starts with the no-network layout
        // and waits for refresh.
        if (Utils.isNetworkConnected(getActivity())) {
            try {
                new WallpaperCategoryLoadTask().execute(allURL.DefURL + allURL.getCategory);
            } catch (Exception e) {

            }
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Builds the scrollable tab strip from the tab names and binds it to the pager, so tab
     * selection and page position stay in step.
     */
    private void initMagicIndicator(final List<String> tabDataList) {
        Log.w("msg","Wallpaer  tabDataList--------"+tabDataList);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns zero tabs when no list is given.
                return tabDataList == null ? 0 : tabDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.diy_text_color));
                // Unselected titles use diy_text_color; the selected title is white.
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.tenor.android.core.R.color.white));
                simplePagerTitleView.setText(tabDataList.get(index));
                // Tapping a title moves the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            viewpager.setCurrentItem(index);
                        } catch (Exception e) {

                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The line is 2.5 dp high and 45 dp wide with a 1.5 dp corner radius, each
                // converted to pixels by dip2px.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 45.0));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // The start and end interpolators shape how the line moves between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.diy_header_color));
                return linePagerIndicator;


            }
        });
        magic_indicator.setNavigator(commonNavigator);
        try {
            // bind forwards the pager's scroll and selection events to the indicator.
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magic_indicator, viewpager);
        } catch (Exception e) {

        }

    }

}
