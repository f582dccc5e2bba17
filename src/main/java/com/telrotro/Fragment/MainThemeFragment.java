/*
 * Shows the content server's themes in a two-column grid, fetching ten at a time. loadPage skips a
 * request while one is running or once the list has ended, builds the URL with themeCount as the
 * offset and starts a PageTask. PageTask parses the reply on a background thread. Its
 * onPostExecute advances the counters, may insert an ad row, and appends the page to models. The
 * adapter and the span lookup both read models. A failed request shows errorText, and a tap on it
 * retries the same page.
 */
package com.telrotro.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.OnlineThemeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.ThemeStoreAdpter;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The theme store: a grid of the content server's themes (getThemeStoreData.php), a page at a
 * time as the grid is scrolled to its end. A tap opens the theme's detail screen.
 */
public class MainThemeFragment extends Fragment {
    private static final int PAGE_SIZE = 10;

    /**
     * Shared by storeAdapter and the span lookup, and only grown at its end by onPostExecute, so
     * loaded rows keep their positions.
     */
    private final ArrayList<OnlineThemeModel> models = new ArrayList<>();
    private ThemeStoreAdpter storeAdapter;
    private RecyclerView themeList;
    private ProgressBar progress;
    private TextView errorText;
    /** Themes received so far, the offset of the next page; the "AD" rows are not counted. */
    private int themeCount = 0;
    private boolean isLoading = false;
    private boolean isEnded = false;

    public MainThemeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_theme, container, false);
        themeList = view.findViewById(R.id.theme_store_list);
        progress = view.findViewById(R.id.theme_store_progress);
        errorText = view.findViewById(R.id.theme_store_error);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // An ad row takes the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows fill both columns; every theme takes one column, so themes sit two to a
                // row.
                return models.get(position).getName().equals("AD") ? 2 : 1;
            }
        });
        themeList.setLayoutManager(layoutManager);
        storeAdapter = new ThemeStoreAdpter(getActivity(), models);
        themeList.setAdapter(storeAdapter);
        themeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // False once the grid can scroll no further down; this can fire on many scroll
                // events in a row, and loadPage's isLoading check keeps it to one request.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // themeCount was not advanced by the failed page, so the retry asks for the same
                // offset.
                loadPage();
            }
        });
        // The first request has offset 0.
        loadPage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ThemeStoreAdpter keeps its rows in a static field, which another store screen may have
        // taken over meanwhile.
        if (ThemeStoreAdpter.data != models) {
            // The same models list is handed back, so the rows already loaded show again without a
            // new request.
            storeAdapter = new ThemeStoreAdpter(getActivity(), models);
            themeList.setAdapter(storeAdapter);
        }
    }

    private void loadPage() {
        // isEnded is set once a page came back short, so the server is not asked again after the
        // last theme.
        if (isLoading || isEnded) {
            return;
        }
        isLoading = true;
        errorText.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // Example: after two full pages themeCount is 20, so the request asks for
        // identifier=20&pack_limit=10.
        String url = allURL.URL_PREFIX + "getThemeStoreData.php?identifier=" + themeCount + "&pack_limit=" + PAGE_SIZE
                + "&version=" + PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE);
        new PageTask().execute(url);
    }

    /** Fetches one page; onPostExecute gets its themes, or null when the request failed. */
    private class PageTask extends AsyncTask<String, Void, ArrayList<OnlineThemeModel>> {

        @Override
        protected ArrayList<OnlineThemeModel> doInBackground(String... urls) {
            // A null body is handled like a failed request, and onPostExecute shows the error
            // text.
            String body = Utils.getJSONString(urls[0]);
            if (body == null) {
                return null;
            }
            try {
                // A missing "theme_list" or "name" throws and the whole page counts as failed; the
                // other fields become "" through optString.
                JSONArray list = new JSONObject(body).getJSONArray("theme_list");
                ArrayList<OnlineThemeModel> page = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject theme = list.getJSONObject(i);
                    page.add(new OnlineThemeModel(theme.getString("name"), theme.optString("screenshot"),
                            theme.optString("user_hit"), theme.optString("theme_small_preview"),
                            theme.optString("theme_direct_download_link"), theme.optString("gravity")));
                }
                return page;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<OnlineThemeModel> page) {
            // Cleared before the isAdded check so a later loadPage is not blocked even when this
            // result is dropped.
            isLoading = false;
            // The fragment may have been detached while the request ran; its views and activity
            // are then left alone.
            if (!isAdded()) {
                return;
            }
            progress.setVisibility(View.GONE);
            if (page == null) {
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            themeCount += page.size();
            // Example: a page of 7 themes ends the list, a page of 10 does not; an empty page also
            // ends it.
            isEnded = page.size() < PAGE_SIZE;
            // One native ad per page, after its second theme, unless ads were removed.
            if (page.size() > 2 && Data.remoteConfig.getBoolean(Data.is_setlist_admob_enabled)
                    && !PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
                // The size check keeps the ad between themes rather than at the page's end; 10
                // themes become 11 rows with the ad at index 2.
                page.add(2, new OnlineThemeModel("AD", "", "", "", "", ""));
            }
            // Taken before addAll, so the notified range is exactly the new rows, the ad row
            // included.
            int start = models.size();
            models.addAll(page);
            storeAdapter.notifyItemRangeInserted(start, page.size());
        }
    }
}
