/*
 * Shows one category's wallpapers in a three-column grid and loads more of them from the server as
 * the user scrolls. onCreateView inflates the views, setAdapter binds the list to the grid, a
 * first WallpaperPageLoadTask is started, and clickData attaches the scroll listener that starts
 * later tasks. Each task posts the category, the page size and the number of wallpapers already
 * received, then appends the parsed items to the same list the adapter shows. The scroll listener,
 * setMenuVisibility and the task share the asLoading, isEnded and LastThemeCounts fields, which
 * decide whether another page may be requested and from which offset.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Utility.Utils;
import com.telrotro.adapter.WallpaperDynamicFragmentAdapter;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class WallpaperDynamicFragment extends Fragment {

    private RecyclerView recyclerView;
    private WallpaperDynamicFragmentAdapter wallpaperDynamicFragmentAdapter;

    /**
     * Items the grid shows. setAdapter creates it and only onPostExecute adds to it, so it stays
     * null until onCreateView has run.
     */
    ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList;
    ArrayList<WallpaperCategorymodel> wallpaperCategorymodels;
    /**
     * Category name sent as the category form field of every page request.
     */
    String TabName;

    /**
     * True from a task's onPreExecute until its onPostExecute. While it is set, the scroll
     * listener and setMenuVisibility do not start a parallel request.
     */
    private boolean asLoading = false;
    /**
     * Set when the server sends an empty page or its error text, or when an unexpected failure
     * occurs. After that, onCreateView and the scroll listener stop requesting pages.
     */
    private boolean isEnded = false;
    /**
     * Number of wallpapers received so far, sent as the identifier offset. For example, after two
     * pages of 12 the third request sends 24. The placeholder item is not counted.
     */
    int LastThemeCounts = 0;
    private int scroll_counter = 1;
    /**
     * Marks the next load as the first page, which shows the full progress bar and inserts the
     * placeholder. Only setMenuVisibility sets it, and a successful parse clears it.
     */
    private boolean isFirst;
    View view;
    /**
     * simpleProgressBar covers a first-page load. simpleProgressBar1, inside relativeLayout1,
     * shows while a later page loads.
     */
    ProgressBar simpleProgressBar,simpleProgressBar1;
    RelativeLayout relativeLayout1;

    GridLayoutManager mLayoutManager;


    /**
     * Constructor used when the framework recreates the fragment. A fragment made this way keeps
     * TabName null.
     */
    public WallpaperDynamicFragment() {
    }

    @SuppressLint("ValidFragment")
    public WallpaperDynamicFragment(String tabName, ArrayList<WallpaperCategorymodel> wallpaperCategorymodels) {
        this.wallpaperCategorymodels = wallpaperCategorymodels;
        TabName = tabName;
    }

    /**
     * Attaches the infinite-scroll listener. It reads recyclerView and mLayoutManager, so it must
     * run after setAdapter.
     */
    private void clickData() {
        Log.w("fat", "WallpaperDynamicFragment scrollebal");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The check is posted to the view's queue, so it runs after the current scroll
                // callback returns and sees the updated positions.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("msg", "Wallpaer OnScroll data " + mLayoutManager.getItemCount());
                        int totalItemCount = mLayoutManager.getItemCount();
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        Log.w("msg", "Wallpaer OnScroll firstVisibleItemPosition " + firstVisibleItemPosition);
                        Log.w("msg", "Wallpaer OnScroll lastVisibleItem " + lastVisibleItem);
                        Log.w("msg", "Wallpaer OnScroll totalItemCount " + totalItemCount);
                        // Fires when the last item is on screen. With 24 items and last visible
                        // position 23, 23 <= 23 passes; a last visible position of 22 does not.
                        if (totalItemCount - 1 <= lastVisibleItem) {
                            // Excludes RecyclerView.NO_POSITION (-1), which is returned when
                            // nothing is laid out.
                            if (firstVisibleItemPosition >= 0) {
                                Log.w("msg", "Wallpaer OnScroll go " + asLoading);
                                Log.w("msg", "Wallpaer OnScroll go1 " + isEnded);
                                // Scrolling fires this many times, so asLoading prevents parallel
                                // requests; isEnded stops paging after the last page.
                                if (!asLoading && !isEnded) {
                                    scroll_counter++;
                                    Log.w("msg", "Wallpaer OnScroll inside ");
                                    // The second argument is the offset of wallpapers already
                                    // received.
                                    new WallpaperPageLoadTask()
                                            .execute(allURL.DefURL + allURL.getCategoryRefresh, "" + LastThemeCounts);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    public static WallpaperDynamicFragment newInstance(String diy, ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList) {
        WallpaperDynamicFragment fragment = new WallpaperDynamicFragment(diy,wallpaperCategorymodelArrayList);
        return fragment;
    }

    /**
     * Hides the grid when a load leaves the list empty.
     */
    private void showMoreThemeLayout() {
        recyclerView.setVisibility(View.GONE);
    }

    public void hideNetwordErrorLayout() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the pager rebuilds this page's view. The first request is skipped if a
        // load is running or the list has ended, so a rebuilt view reuses the items already
        // loaded.
        view = inflater.inflate(R.layout.wallpaper_fragment_data, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        simpleProgressBar = view.findViewById(R.id.simpleProgressBar);
        simpleProgressBar1 = view.findViewById(R.id.simpleProgressBar1);
        relativeLayout1 = view.findViewById(R.id.relativeLayout1);


        setAdapter();
        if(!asLoading && !isEnded) {
            Log.w("msg", "Wallpaer  first--------");
            new WallpaperPageLoadTask()
                    .execute(allURL.DefURL + allURL.getCategoryRefresh, "" + LastThemeCounts);
        }
        clickData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    public void setAdapter() {
        // A new view of this page (the pager drops far pages' views) keeps the wallpapers loaded
        // so far, in step with LastThemeCounts and isEnded, which carry over.
        if (wallpaperCategorymodelArrayList == null) wallpaperCategorymodelArrayList = new ArrayList<>();
        // Keeps up to 10 off-screen item views for reuse without rebinding.
        recyclerView.setItemViewCacheSize(10);
        wallpaperDynamicFragmentAdapter = new WallpaperDynamicFragmentAdapter(getActivity(), wallpaperCategorymodelArrayList);
        // Three columns, orientation 1 (vertical), not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 3, 1, false);
        // Every position takes one column, the placeholder included.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(wallpaperDynamicFragmentAdapter);
        // Posted so the scroll to the top runs after the new adapter has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        });

    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            Log.w("msg", "Wallpaer  setMenuVisibility--------");
            try {
                if (getActivity() != null) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        if (wallpaperCategorymodelArrayList.size() == 0) {
                            hideNetwordErrorLayout();
                            isFirst = true;
                            // Only asLoading is checked here, not isEnded, so an empty category is
                            // requested again each time the tab is shown.
                            if (!asLoading) {
                                new WallpaperPageLoadTask().execute(allURL.DefURL + allURL.getCategoryRefresh, "" + LastThemeCounts);
                            }
                        }
                    } else {
                        if (wallpaperCategorymodelArrayList.size() == 0) {
                            showNetwordErrorLayout();
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    public void showNetwordErrorLayout() {
        recyclerView.setVisibility(View.GONE);

    }

    /**
     * Loads one page. onPreExecute shows a spinner and sets asLoading, doInBackground sends the
     * request off the main thread, and onPostExecute parses the reply and appends the items. The
     * parameters are the URL, then the offset.
     */
    private class WallpaperPageLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A first-page load uses the full progress bar. Later pages use the bottom bar, which
            // is shown only if no other load is in flight.
            if (isFirst) {
                simpleProgressBar.setVisibility(View.VISIBLE);
            } else {
                if (!asLoading) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                    simpleProgressBar1.setVisibility(View.VISIBLE);
                }
            }

            // Set on the main thread before the background work starts, so the next scroll
            // callback already sees it.
            asLoading = true;
        }

        @Override
        public String doInBackground(String... strings) {

            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(strings[0]);
                HttpParams httpParams = httpClient.getParams();
                // Both the socket read and the connect time out after 5000 ms. A timeout is an
                // IOException, so the task returns null.
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                // Form fields: identifier is the offset, pack_limit is the page size, and category
                // is this tab's name.
                nameValuePairList.add(new BasicNameValuePair("identifier", "" + strings[1]));
                nameValuePairList.add(new BasicNameValuePair("pack_limit", "" + Data.WALLPAPER_LIMT));
                nameValuePairList.add(new BasicNameValuePair("category", "" + TabName));
                Log.w("msg", "Wallpaer  category--------" + TabName);
                Log.w("msg", "Wallpaer  pack_limit--------" + Data.WALLPAPER_LIMT);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    // Returns the trimmed body, or null if the response has no entity.
                    return EntityUtils.toString(httpEntity).trim();
                }
                return null;
            } catch (IOException e) {
                return null;
            } finally {
                // Releases the client's connections whatever the outcome.
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            simpleProgressBar.setVisibility(View.GONE);
            relativeLayout1.setVisibility(View.GONE);
            simpleProgressBar1.setVisibility(View.GONE);
            asLoading = false;
            try {
                Log.w("msg", "Wallpaer  result--------" + s);
                // A null result (timeout, IO failure or no body) changes nothing else and leaves
                // isEnded false, so scrolling retries.
                if (s != null) {
                    // The server's internal-error text ends paging.
                    if (!s.matches("The page cannot be displayed because an internal server error has occurred.")) {
                        try {
                            JSONArray jsonArray = new JSONObject(s).getJSONArray("DIY_background");
                            // The offset grows by the size of this page. For example, 0 + 12 = 12
                            // is sent with the next request.
                            LastThemeCounts = LastThemeCounts + jsonArray.length();
                            // An empty page marks the end of the category.
                            if (jsonArray.length() > 0) {
                            } else {
                                Log.w("msg", "Wallpaer OnScroll go4 " + isEnded);
                                isEnded = true;
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                WallpaperCategorymodel wallpaperCategorymodel = new WallpaperCategorymodel(jsonObject1.getInt("id"), jsonObject1.getString("category"), jsonObject1.getString("preview_img"), jsonObject1.getString("background_img"));
                                wallpaperCategorymodelArrayList.add(wallpaperCategorymodel);
                            }
                            // On the first page an empty placeholder item goes in at position 2
                            if (isFirst) {
                                // add(2, ...) needs at least two items already in the list. With
                                // fewer, it throws IndexOutOfBoundsException, which the outer
                                // catch treats as the end of paging, and isFirst stays set.
                                wallpaperCategorymodelArrayList.add(2, new WallpaperCategorymodel(0, "", "", ""));
                                isFirst = false;
                            }
                            // The adapter holds this same list object, so a full refresh shows the
                            // appended items.
                            wallpaperDynamicFragmentAdapter.notifyDataSetChanged();
                            if (wallpaperCategorymodelArrayList.size() == 0) {
                                showMoreThemeLayout();
                            } else {
                                hideNetwordErrorLayout();
                            }
                        } catch (JSONException e1) {
                            if (wallpaperCategorymodelArrayList.size() == 0) {
                                showMoreThemeLayout();
                            } else {
                                hideNetwordErrorLayout();

                            }

                        }
                    } else {
                        Log.w("msg", "Wallpaer  result not match--------");
                        isEnded = true;
                        if (wallpaperCategorymodelArrayList.size() <= 0) {
                            showMoreThemeLayout();
                        }

                    }
                }
            } catch (Exception e) {
                // Failures outside JSON parsing also stop paging. The grid is hidden only if
                // nothing has been loaded.
                Log.w("msg", "Wallpaer  result null--------");
                isEnded = true;
                if (wallpaperCategorymodelArrayList.size() <= 0) {
                    showNetwordErrorLayout();
                }

            }
        }
    }

}
