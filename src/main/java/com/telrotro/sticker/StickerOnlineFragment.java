/*
 * Shows online stickers in a two-column grid and loads them from the server one page at a time
 * through StickerDataLoader. A sticker is kept only if its file is not already in the local
 * sticker folder. Each request runs preload, which empties the batch buffer emojiModel, then add,
 * which filters and collects the page, then onsccess, which inserts ad placeholders and appends
 * the batch to displayedStickers, the list the adapter shows. LastStickerCount is the server
 * offset for the next page. Scrolling to the end, the two retry buttons, pull-to-refresh and the
 * static isrefreshneeded flag all start a new request, and isBgTaskRunning and mLoading keep a
 * second one from starting while one is running.
 */
package com.telrotro.sticker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.imagemanager.ImageManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class StickerOnlineFragment extends Fragment {
   RelativeLayout NoInternetlayout, admob_native_main_layout;
   TemplateView admob_native_template;

   LinearLayout lin_main, loaderContainer,background;
   ImageView banner,data_retry,app_icon;
   TextView app_name, btnInstall;

    private RecyclerView recycle_emojilist;
    RelativeLayout  relativeLayout1,content;

    private View view;
    private GridLayoutManager mLayoutManager;
    private StickerPreviewAdapter stickerPreviewAdapter;
    /**
     * isFirst makes preload show the full-screen progress instead of the bottom loader; mLoading
     * is set in preload and cleared in onsccess, and while it is set the scroll listener will not
     * request another page.
     */
    private boolean isFirst,mLoading;

    private RelativeLayout sticker_progress,layout_warning;
    private SwipeRefreshLayout pullToRefresh;
    private RelativeLayout adView1;
    MaterialRippleLayout refresh_layout_click;

    /**
     * Set at the end of findViewById; click handlers, onResume and setUserVisibleHint do nothing
     * until the views are bound.
     */
    public boolean isViewCreated = false;
    /**
     * True from preload until one of the three result callbacks runs; refresh actions are ignored
     * while it is set.
     */
    public boolean isBgTaskRunning = false;

    /**
     * Static so code outside this fragment can ask for a reload; it is reset and acted on at the
     * next onResume or when the fragment becomes visible.
     */
    public static boolean isrefreshneeded = false;
    /**
     * emojiModel holds only the batch being loaded and is emptied before each request, while
     * displayedStickers keeps every page shown so far and is the list the adapter reads; both are
     * static, so every instance of this fragment shares them.
     */
    public static ArrayList<EmojiModel> emojiModel = new ArrayList<>();
    public static ArrayList<EmojiModel> displayedStickers = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Offset passed to the server; add raises it by the full page size, including stickers dropped
     * as already downloaded, so the next request does not return them again.
     */
    private int LastStickerCount = 0;

    private boolean isEnded;
    /**
     * How many leading entries of emojiModel appendLoadedStickers copies into the displayed list.
     */
    private int pendingItemCount;

    // Inserts an ad placeholder every FONT_NATIVE_AD items
    private void addDummyData() {

        // Ads are inserted only when remote config enables them, ads have not been removed in
        // preferences, and the batch has at least FONT_NATIVE_AD stickers.
        if(Data.remoteConfig.e(Data.is_font_small_native_enable)) {
            if (!PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
                if (emojiModel.size() >= Data.FONT_NATIVE_AD) {

                    // j counts the ads inserted so far, so the insert index i2 + j moves past
                    // earlier ads; with FONT_NATIVE_AD at 4 and ten stickers, ads land at indexes
                    // 4 and 9, giving four stickers, ad, four stickers, ad, two stickers.
                    int j = 0;

                    // The bound re-reads the size, which grows by one with each insert.
                    for (int i2 = 1; i2 < emojiModel.size(); i2++) {

                        Log.w("msg", " font tab  i2---------" + i2);
                        Log.w("msg", " font tab  j---------" + j);

                        try {
                            if (i2 % Data.FONT_NATIVE_AD == 0) {
                                if (emojiModel.size() > (i2 + j)) {

                                    // The name "AD" marks a placeholder; the span lookup and the
                                    // adapter both test for it.
                                    emojiModel.add((i2 + j), new EmojiModel("0", "AD", "", "", "", "", "", "", "", ""));

                                    j++;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Set after the inserts so the whole batch, ads included, is appended.
        pendingItemCount = emojiModel.size();
        appendLoadedStickers();
    }

    /**
     * Linear scan by name; Objects.equals lets null names compare without throwing.
     */
    private boolean containsStickerName(ArrayList<EmojiModel> list, String name) {
        for (EmojiModel model : list) {
            if (Objects.equals(model.getName(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties only the batch buffer and its pending count; displayedStickers is untouched, so
     * already shown pages stay in the grid.
     */
    private void clearData(){

        emojiModel.clear();
        emojiModel=new ArrayList<>();
        pendingItemCount = 0;

    }

    private void findViewById(View view) {
        recycle_emojilist = view.findViewById(R.id.recycle_emojilist);
        layout_warning=view.findViewById(R.id.layout_warning);
        sticker_progress=view.findViewById(R.id.sticker_progress);
        pullToRefresh=view.findViewById(R.id.pullToRefresh);
        data_retry=view.findViewById(R.id.data_retry);
        NoInternetlayout = view.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = view.findViewById(R.id.refresh_layout_click);
        admob_native_template = view.findViewById(R.id.admob_native_template);
        admob_native_main_layout = view.findViewById(R.id.admob_native_main_layout);



        relativeLayout1 = view.findViewById(R.id.relativeLayout1);
        content = view.findViewById(com.karumi.dexter.R.id.content);
        background = view.findViewById(R.id.background);

        lin_main = view.findViewById(R.id.lin_main);
        app_name = view.findViewById(R.id.app_name);


        loaderContainer = view.findViewById(R.id.admob_ad_loader_layout);
        // Views are now bound, which opens the gate checked by the handlers and lifecycle
        // callbacks.
        isViewCreated = true;
    }

    /**
     * The layout manager is built with the raw orientation value 1, GridLayoutManager's vertical
     * constant, which the suppression covers.
     */
    @SuppressLint("WrongConstant")
    private void loadData() {
        Log.w("msg", "loadData: " );
        relativeLayout1.setVisibility(View.GONE);
        isFirst=true;
        // The new adapter is bound to this same list object, so later appends become visible once
        // the adapter is notified.
        displayedStickers.clear();
        stickerPreviewAdapter = new StickerPreviewAdapter(getActivity(), displayedStickers);
        mLayoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
        // An AD entry spans both columns and fills a full row; if the position is outside the
        // list, the exception path falls back to one column.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                try {
                    if (displayedStickers != null && displayedStickers.size() > 0 && displayedStickers.get(pos).getName().equals("AD")) {
                        return 2;
                    }
                } catch (Exception e) {
                    return 1;
                }
                return 1;
            }
        });

        recycle_emojilist.setLayoutManager(mLayoutManager);
        recycle_emojilist.setAdapter(stickerPreviewAdapter);


        // getActivity is only used while the fragment is attached.
        if (isAdded()) {
            if (Connectivity.isConnected(getActivity())) {

                hideNetwordErrorLayout();
                emojiModel.clear();
                emojiModel = new ArrayList<>();
                pendingItemCount = 0;

                // Starts at the current offset, so a recreated view continues from where this
                // instance left off.
                requestRepos(LastStickerCount);

            } else {
                showNetwordErrorLayout();
            }
        }
    }

    private void requestRepos(int lastTheme) {
        Log.w("msg", "new Theme LastTheme " + lastTheme);
        StickerDataLoader c = new StickerDataLoader();
        // Folder of already downloaded stickers, used in add to skip them.
        File directory = new File(Data.sticker_sdcard_path);
        c.getDataFromServer(getActivity(), lastTheme,
                ""+PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE)
                , new StickerLoadCallback<EmojiModel>() {
                    @Override
                    public void onsccess() {
                        isBgTaskRunning = false;
                            // Clearing both flags lets the scroll listener ask for the next page.
                            mLoading = false;
                            isEnded = false;
                        // Inserts ads, then appends the batch to the displayed list, before the
                        // grid is shown and refreshed.
                        addDummyData();

                        relativeLayout1.setVisibility(View.GONE);
                        sticker_progress.setVisibility(View.GONE);
                        recycle_emojilist.setVisibility(View.VISIBLE);
                        stickerPreviewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onfailed() {
                        isBgTaskRunning = false;
                        relativeLayout1.setVisibility(View.GONE);
                        sticker_progress.setVisibility(View.GONE);
                        recycle_emojilist.setVisibility(View.VISIBLE);
                        // The grid is replaced by an error screen only when the batch buffer holds
                        // nothing.
                        if (emojiModel.size() == 0)
                            showServerErrorLayout();
                    }

                    @Override
                    public void onNetfailed() {
                        isBgTaskRunning = false;
                        relativeLayout1.setVisibility(View.GONE);
                        sticker_progress.setVisibility(View.GONE);
                        recycle_emojilist.setVisibility(View.VISIBLE);
                        if (emojiModel.size() == 0)
                            showNetwordErrorLayout();
                    }

                    @Override
                    public void preload() {
                       isBgTaskRunning = true;
                        layout_warning.setVisibility(View.GONE);
                        hideNetwordErrorLayout();
                        // A later page with no offline screen shows the small bottom loader,
                        // unless a load is already marked; the first load or a load after an
                        // offline screen shows the full progress and clears isFirst.
                        if (!isFirst && NoInternetlayout.getVisibility() != View.VISIBLE) {
                            if (!mLoading)
                                relativeLayout1.setVisibility(View.VISIBLE);
                        } else {
                            sticker_progress.setVisibility(View.VISIBLE);
                            isFirst=false;
                        }
                        mLoading = true;

                        // Empties the buffer at the start so it holds only this page.
                        clearData();

                    }

                    @Override
                    public void add(ArrayList<EmojiModel> stickers) {
                        // The offset grows by the raw page size before filtering.
                        LastStickerCount=LastStickerCount+stickers.size();
                        // Raw page size; addDummyData overwrites it with the filtered size before
                        // anything is appended.
                        pendingItemCount = stickers.size();
                        for (EmojiModel emojiModel2 : stickers) {

                            File downloadedFile = new File(directory + "/" + emojiModel2.getName());

                            // Only stickers not yet on disk are kept, and a name already in the
                            // batch is not added twice.
                            if (!downloadedFile.exists()) {
                                Log.w("msg", "Sticker_NAme== " + emojiModel2.getName());
                                if (!containsStickerName(emojiModel, emojiModel2.getName())) {
                                    emojiModel.add(emojiModel2);
                                }

                            }

                        }
                    }
                });
    }

    private void setAllClick() {

        // Reloads from the current offset after emptying both lists, so the grid restarts with the
        // next page rather than the first.
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isViewCreated && !isBgTaskRunning) {

                    if (Connectivity.isConnected(getActivity())) {
                        isFirst=true;
                        hideNetwordErrorLayout();
                        clearData();
                        displayedStickers.clear();
                        stickerPreviewAdapter.notifyDataSetChanged();
                        requestRepos(LastStickerCount);
                    } else {
                        showNetwordErrorLayout();
                    }

                }
            }
        });

        // Retries from the current offset but keeps the stickers already shown.
        data_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isViewCreated && !isBgTaskRunning) {

                    if (Connectivity.isConnected(getActivity())) {
                        isFirst=true;
                        clearData();
                        requestRepos(LastStickerCount);
                    } else {
                        showNetwordErrorLayout();
                    }

                }
            }
        });

        // Resets the offset to 0 and empties the grid, so the list reloads from the first page.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isFirst=true;

                        if (isViewCreated && !isBgTaskRunning) {

                            if (Connectivity.isConnected(getActivity())) {
                                hideNetwordErrorLayout();
                                clearData();
                                LastStickerCount=0;
                                displayedStickers.clear();
                                stickerPreviewAdapter.notifyDataSetChanged();
                                requestRepos(LastStickerCount);
                            } else {
                                showNetwordErrorLayout();
                            }

                        }
                        // The swipe spinner is always stopped; progress is shown by
                        // sticker_progress instead.
                        pullToRefresh.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Refreshes only the last displayed item, once the appended batch has been laid out.
     */
    public class NotifyLastItemRunnable implements Runnable {
        @Override
        @SuppressLint({"WrongConstant"})
        public void run() {
            if (displayedStickers.size() != 0)
                stickerPreviewAdapter.notifyItemChanged( displayedStickers.size() - 1);
        }
    }

    /**
     * Copies the first pendingItemCount entries of the batch onto the end of displayedStickers;
     * any exception, such as an index beyond the buffer, stops the copy and is ignored.
     */
    public void appendLoadedStickers() {
        try {
            // Append the loaded items to the displayed list
            for (int i4 = 0; i4 < pendingItemCount; i4++) {
                Log.w("msg", "sticker i4== " + i4);
                Log.w("msg", "sticker i4== " + i4);
                displayedStickers.add( emojiModel.get(i4));
            }
            Log.w("msg", "sticker f30325p15== " + displayedStickers.size());
            Log.w("msg", "sticker f30325p15== " + emojiModel.size());
            // Refresh the last item after a delay
            Handler handler=new Handler();
            // Runs one second later on the main thread through a new local Handler.
            handler.postDelayed(new NotifyLastItemRunnable(), 1000);
        } catch (Exception e) {
        }

    }

    public StickerOnlineFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_online_stickerlist, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ImageManager is released only when the whole activity is finishing, and any error
        // from it is ignored.
        if (getActivity().isFinishing()) {
            try {
                ImageManager.with(getActivity()).onDestroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
            if (!isBgTaskRunning) {
                if (isrefreshneeded) {
                    // The flag is cleared before the request, so each request for a refresh
                    // reloads once.
                    isrefreshneeded = false;

                    if (Connectivity.isConnected(getActivity())) {
                        isFirst=true;
                        hideNetwordErrorLayout();
                        emojiModel.clear();
                        requestRepos(LastStickerCount);
                    } else {
                        showNetwordErrorLayout();
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, loadData creates the adapter, and only then are the listeners
        // set up, because they use both.
        findViewById(view);
        loadData();
        setAllClick();

        recycle_emojilist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Posted so the visible positions are read after the current layout pass.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int itemCount = mLayoutManager.getItemCount();
                        int g22 = mLayoutManager.findLastVisibleItemPosition();
                        int a22 = mLayoutManager.findFirstVisibleItemPosition();
                        // Loads the next page when the last item is visible, the list has laid out
                        // at least one item, and no load is running.
                        if (itemCount - 1 <= g22 && a22 >= 0 && !mLoading && !isEnded) {
                            clearData();
                            requestRepos(LastStickerCount);

                        }
                    }
                });
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.w("msg", "StickerOnlineFragment setUserVisibleHint");
            if (isViewCreated) {
                if (!isBgTaskRunning)
                    if (isrefreshneeded) {
                        isrefreshneeded = false;
                        if (Connectivity.isConnected(getActivity())) {
                            hideNetwordErrorLayout();
                            clearData();
                            requestRepos(LastStickerCount);
                        } else {
                            showNetwordErrorLayout();
                        }
                    }
            }
        }
    }

    // NetwordError Layout
    public void hideNetwordErrorLayout() {
        // The offline screen, the server warning and the grid are switched so that only one of
        // them shows.
        NoInternetlayout.setVisibility(View.GONE);
        recycle_emojilist.setVisibility(View.VISIBLE);
        lin_main.setVisibility(View.VISIBLE);
        layout_warning.setVisibility(View.GONE);
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        recycle_emojilist.setVisibility(View.GONE);
        layout_warning.setVisibility(View.GONE);
        lin_main.setVisibility(View.GONE);
    }

    public void showServerErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        recycle_emojilist.setVisibility(View.GONE);
        lin_main.setVisibility(View.GONE);
        layout_warning.setVisibility(View.VISIBLE);
    }
}
