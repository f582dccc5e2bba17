/*
 * Loads GIF keyboard backgrounds page by page into a grid inside DiyActivity. SetBackground
 * requests the next page through Retrofit, using LastThemeCount as the offset. It appends the
 * results to models and notifies the adapter bound to that same list. The flags mLoading and
 * isEnded are shared by onCreateView, the scroll listener and the callbacks; they stop overlapping
 * or further requests, while the refresh and server retry buttons call SetBackground without
 * checking them. Two overlays, one for network errors and one for server errors, hide the grid
 * only while nothing has loaded. setMenuVisibility pushes this tab's titles and settings into the
 * hosting DiyActivity.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.GIFModel;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.adapter.GIFThemeAdpterData;
import com.telrotro.imageloader.ImageLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.service.RetroClient;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class GIFThemeFragment extends Fragment {
    View rootView;
    GridView gv;
    Context mContext;
    /**
     * Owned by the fragment and shared with gifThemeAdpterData, so items appended here appear
     * after notifyDataSetChanged; it outlives view recreation along with the paging state.
     */
    ArrayList<com.telrotro.Model.GIFModel> models = new ArrayList<com.telrotro.Model.GIFModel>();
    /**
     * Overwritten for each parsed item, so after a page they hold the last item's values.
     */
    private String GIF_Small_Bg, GIF_Big_Bg;
    /**
     * isEnded turns true once a page comes back empty or without a body; mLoading is true while a
     * request is in flight.
     */
    private boolean isEnded = false, mLoading = false;
    /**
     * Number of items received so far, sent as the offset of the next page request; for example,
     * after pages of 20 and 20 items the next call sends "40".
     */
    private int LastThemeCount = 0;
    ProgressBar progress;
    ProgressBar progreess;
    SharedPreferences prefs;
    private SharedPreferences.Editor edit;

    private ArrayList<CustomBgTitle> bg_title;
    MaterialRippleLayout refresh_layout_click;

    RelativeLayout simpleProgressBar1;
    GIFThemeAdpterData gifThemeAdpterData;
    DiyActivity.gifDialogInterface mGifDialogInterface;

    /**
     * Context and dialog interface are supplied by the host; onAttach fills mContext only while it
     * is still null.
     */
    @SuppressLint("ValidFragment")
    public GIFThemeFragment(Context mContext, DiyActivity.gifDialogInterface mGifDialogInterface) {
        this.mContext = mContext;
        this.mGifDialogInterface = mGifDialogInterface;
    }

    public GIFThemeFragment() {
        //This is default constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_giftheme_background, container, false);
        prefs = getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
        gv = rootView.findViewById(R.id.gridView1);
        NoInternetlayout = rootView.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = rootView.findViewById(R.id.refresh_layout_click);
        server_retry = rootView.findViewById(R.id.server_retry);
        progress = rootView.findViewById(R.id.progress);
        // Baseline for the scroll listener, which loads more only when the first visible position
        // moves forward.
        myLastVisiblePos = gv.getFirstVisiblePosition();
        simpleProgressBar1 = rootView.findViewById(R.id.simpleProgressBar1);
        server_lay = rootView.findViewById(R.id.server_lay);
        // Tints the indeterminate progreess spinner grey by multiplying it with #9B9B9B.
        int color2 = Color.parseColor("#9B9B9B");
        progreess = rootView.findViewById(R.id.progreess);
        Drawable drawable2 = progreess.getIndeterminateDrawable();
        drawable2.setColorFilter(color2, PorterDuff.Mode.MULTIPLY);


        // The adapter wraps the same models list that SetBackground appends to, so a recreated
        // view shows the items already loaded.
        if (isAdded()) {
            gifThemeAdpterData = new GIFThemeAdpterData(mContext, getActivity(), models, mGifDialogInterface);
            gv.setAdapter(gifThemeAdpterData);
        }
        // Only an idle fragment whose paging has not ended starts a load here; otherwise the view
        // shows the error layout when models is empty and the grid when it is not.
        if ((!isEnded && !mLoading)) {
            Log.w("msg", "set gif 4-----");
            SetBackground(LastThemeCount, "60");
            // The layout here is chosen from connectivity alone, before the request above has
            // answered.
            if (Utils.isNetworkAvailable(getActivity())) {
                hideNetwordErrorLayout();
            } else {
                showNetwordErrorLayout();
            }
        } else {
            if (models.isEmpty()) {
                showNetwordErrorLayout();
            } else {
                hideNetwordErrorLayout();
            }
        }


        gv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int currentFirstVisPos = gv.getFirstVisiblePosition();
                // Only forward movement of the first visible item triggers loading: moving from 0
                // to 3 requests a page, while moving from 3 back to 0 does not. Once isEnded is
                // true, the progress indicators are hidden instead.
                if (currentFirstVisPos > myLastVisiblePos) {
                    if (!isEnded && !mLoading) {
                        Log.w("msg", "set gif 1-----");
                        SetBackground(LastThemeCount, "60");
                    }
                    if (isEnded) {
                        progress.setVisibility(View.GONE);
                        simpleProgressBar1.setVisibility(View.GONE);
                    }
                }
                // Updated on every scroll callback, so the next comparison is against the latest
                // position.
                myLastVisiblePos = currentFirstVisPos;

            }
        });

        refresh_layout_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.w("msg", "net_endend_bg==" + isEnded);
                Log.w("msg", "net_mLoading_bg==" + mLoading);
                // Unlike scrolling, the retry paths call SetBackground without checking mLoading
                // or isEnded, so a tap can start a request even after paging has ended.
                if (Utils.isNetworkAvailable(getActivity())) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    Log.w("msg", "set gif 2----");
                    SetBackground(LastThemeCount, "60");

                } else {

                    showNetwordErrorLayout();

                }
            }
        });

        server_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When offline, this path shows the server error layout rather than the network
                // one, keeping the user on the server retry screen.
                if (Utils.isNetworkAvailable(getActivity())) {
                    hideNetwordErrorLayout();
                    progress.setVisibility(View.VISIBLE);
                    Log.w("msg", "set gif 3-----");
                    SetBackground(LastThemeCount, "60");

                } else {

                    showServerErrorLyout();

                }
            }
        });


        return rootView;
    }

    private int myLastVisiblePos;
    RelativeLayout NoInternetlayout, server_lay;

    /**
     * mLoading is set before the call, so scroll events and view recreation do not start a second
     * request for the same offset. The second argument is sent as given, along with the version
     * code from preferences.
     */
    private void SetBackground(int iconsCount, String lang) {
        mLoading = true;
        Call<GIFModel> call = RetroClient.getApiService().getGIFData(String.valueOf(iconsCount), lang, PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE));
        // Retrofit on Android delivers these callbacks on the main thread, which is why they touch
        // views directly.
        call.enqueue(new Callback<GIFModel>() {
            @Override
            public void onResponse(Call<GIFModel> call, Response<GIFModel> response) {
                progress.setVisibility(View.GONE);
                // A non-2xx answer clears mLoading so a later scroll can retry the same offset,
                // and it shows the error layout only when nothing has loaded yet.
                if (response != null && !response.isSuccessful()) {
                    mLoading = false;
                    if (models.size() <= 0) {
                        showNetwordErrorLayout();
                    }
                    return;
                }
                if (response != null && response.body() != null) {
                    // This local list shadows the field, which is reached as
                    // GIFThemeFragment.this.models.
                    ArrayList<GIFModel> models = response.body().getGifModels();
                    // The offset advances by the page size before the items are copied, so the
                    // next request starts after them.
                    LastThemeCount = LastThemeCount + models.size();
                    if (models.size() > 0) {
                        isEnded = false;
                        if (models == null) {
                            isEnded = false;
                        }
                        if (models.size() > 0) {
                            for (int i = 0; i < models.size(); i++) {
                                String id = models.get(i).getImgPreview();
                                GIF_Small_Bg = models.get(i).getGifSmallBg();
                                GIF_Big_Bg = models.get(i).getGifBigBg();
                                String type = models.get(i).getName();
                                // Each server item is copied into a new model holding its preview,
                                // name, small background and big background, in that order.
                                GIFThemeFragment.this.models.add(new com.telrotro.Model.GIFModel(id, type, GIF_Small_Bg, GIF_Big_Bg));
                            }
                            if (models.size() == 0) {
                                showServerLayout();
                            } else {
                                hideNetwordErrorLayout();
                            }
                            // The adapter shares the field list, so a notify is enough to show the
                            // new items.
                            gifThemeAdpterData.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page marks the end and returns before mLoading is cleared, so
                        // both flags keep onScroll and onCreateView from requesting again.
                        isEnded = true;
                        return;
                    }

                } else {
                    // A null response or body also ends paging. The error layout appears only if nothing
                    // has been loaded yet.
                    Log.w("msg", "set key isEnded else true-------");
                    isEnded = true;
                    if (models.size() <= 0) {
                        showNetwordErrorLayout();
                    }
                }
                // Reached after a successful page or a missing body, letting the next scroll
                // request the following offset.
                mLoading = false;
            }

            @Override
            public void onFailure(Call<GIFModel> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // A failed call leaves isEnded and LastThemeCount untouched, so the next trigger
                // retries the same offset.
                mLoading = false;
                if (models.size() <= 0) {
                    showNetwordErrorLayout();
                }
            }
        });
    }


    /**
     * Swaps the network overlay for the server one without changing the grid's visibility.
     */
    private void showServerLayout() {
        NoInternetlayout.setVisibility(View.GONE);

        server_lay.setVisibility(View.VISIBLE);
    }

    private Button server_retry;

    /**
     * Restores the grid and hides both overlays.
     */
    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);

        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        try {
            // The catch covers a view that was never created, letting teardown continue to
            // super.onDestroy.
            gv.setAdapter(null);
        } catch (Exception ignored) {
        }
        // The shared ImageLoader is shut down only when the activity itself is finishing, not when
        // only this fragment is destroyed.
        if (getActivity().isFinishing()) {
            try {
                ImageLoader.with(getActivity()).onDestroy();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            try {
                // The try block covers calls made before onCreateView, when progress and
                // NoInternetlayout are still null. With nothing loaded and the error showing, this
                // branch only shows the spinner and starts no request.
                if (getActivity() != null && Utils.isNetworkAvailable(getActivity())) {
                    if (models.size() == 0 && NoInternetlayout.getVisibility() == View.VISIBLE) {
                        progress.setVisibility(View.VISIBLE);
                        Log.w("msg", "menuVisible");
                    }

                }

            } catch (Exception ignored) {
            }
            // Two title entries tagged "from_gif" go to the settings panel; unlike the effect tab,
            // this one also sets the menu-color flag and shows the settings panel.
            bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Text Color", "from_gif"));
            bg_title.add(new CustomBgTitle("Menu Color", "from_gif"));
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;

            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_gif", 0);
                ((DiyActivity) mContext).ShowDiySetting();
                ((DiyActivity) mContext).hideDiyhintText();
            }
        }
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
        // Items already loaded stay visible under the overlay, so an error after some pages does
        // not hide them.
        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);
        }


    }

    public void showServerErrorLyout() {
        NoInternetlayout.setVisibility(View.GONE);
        server_lay.setVisibility(View.VISIBLE);
        // Same rule as the network overlay: the grid is hidden only when nothing has loaded.
        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);
        }

    }
}
