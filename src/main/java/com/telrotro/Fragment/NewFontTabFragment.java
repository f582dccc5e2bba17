/*
 * Shows a paged two-column grid of fonts fetched from a server, with full-width ad placeholder
 * entries mixed in. FontFetchTask posts the current offset (LastThemeCount) and a page size, then
 * parses the JSON reply into models. addDummyData and publishItems then append that page, ads
 * included, to the shared displayList the adapter draws from. Reaching the last row, the retry
 * button, creating the view and the fragment becoming visible each start a fetch; mLoading holds
 * back some of these while a request runs, and isEnded stops paging after the server's error page.
 * Three views take turns on screen: the grid, the more_theme layout and the offline layout.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.FontFreeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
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

public class NewFontTabFragment extends Fragment {
    View v;
    SharedPreferences prefs;
    private FontDataTabAdpter adapter;
    public static final String EXTRA_TEXT = "New";
    /**
     * These lists are static, so every instance of this fragment shares them. The adapter reads
     * displayList directly; a new list view empties it, as its paging starts again at offset 0.
     */
    public static ArrayList<FontFreeModel> models ;
    public static ArrayList<FontFreeModel> displayList = new ArrayList<>();
    private int counter = 0;
    //for theme download count check server
    public int LastThemeCount = 0;
    //for cehck last page come or not

    public boolean isEnded = false;
    /**
     * True until the first page is parsed; while it holds, onPostExecute prepends the Default
     * entry and onPreExecute uses the main progress bar rather than the second one.
     */
    private boolean isFirst = true;
    private int scroll_counter = 1;
    /**
     * Set in onPreExecute and cleared in onPostExecute; the scroll, onCreateView and
     * setMenuVisibility triggers check it so a second request does not start while one is running.
     */
    private boolean mLoading = false;
    /**
     * How many leading entries of models publishItems appends; reset to 0 before each fetch and
     * set to the full size of models in addDummyData.
     */
    private int displayCount = 0;


    RecyclerView gv;
    GridLayoutManager layoutManager;
    RelativeLayout more_theme;
    ProgressBar simpleProgressBar,simpleProgressBar1;

    ImageView more_server,more_retry;
    RelativeLayout NoInternetlayout,relativeLayout1;


    /**
     * Inserts an AD placeholder after every Data.FONT_NATIVE_AD entries, but only when the remote
     * flag is on, ads are not removed and the page has at least that many entries. It then
     * publishes the whole of models. Each insert shifts later entries by one, so j offsets the
     * target index. With an interval of 4 and 10 entries: i2=4 inserts at 4 (size 11, j=1), i2=8
     * inserts at 9 (size 12, j=2), and the loop, reading the grown size, ends before i2 reaches
     * 12.
     */
    private void addDummyData() {
        if (Data.remoteConfig.e(Data.is_font_small_native_enable)) {
            if (!PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
                if (models.size() >= Data.FONT_NATIVE_AD) {
                    int j = 0;
                    for (int i2 = 1; i2 < models.size(); i2++) {
                        Log.w("msg", " font tab  i2---------" + i2);
                        Log.w("msg", " font tab  j---------" + j);
                        try {
                            if (i2 % Data.FONT_NATIVE_AD == 0) {
                                int availability = models.size();
                                int npos = (i2 + j);
                                // The insert is skipped when the target index equals the size, so
                                // no ad is placed as the last entry.
                                if (availability > npos) {
                                    models.add(npos, new FontFreeModel("", "", "", "", "AD"));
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

        // Counts the Default and ad entries too, so publishItems copies every entry of models.
        displayCount = models.size();
        publishItems();
    }

    /**
     * Appends the first displayCount items of models to displayList. Earlier pages stay, so the
     * list keeps growing with each scroll. The adapter is told about the grown list right away.
     */
    public void publishItems() {
        try {
            for (int i4 = 0; i4 < displayCount; i4++) {
                Log.w("msg", "i4== " + i4);
                Log.w("msg", "i4== " + i4);
                displayList.add(models.get(i4));
            }
            adapter.notifyDataSetChanged();
            Log.w("msg", "f30325p15== " + NewFontTabFragment.displayList.size());
            Log.w("msg", "f30325p15== " + NewFontTabFragment.models.size());
            // Handler() binds to the calling thread, the main thread when reached from
            // onPostExecute, so the second refresh runs there one second later.
            new Handler().postDelayed(new NotifyLastItemRunnable(), 1000L);
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the whole grid, not just the last item, and does nothing while displayList is
     * empty.
     */
    public class NotifyLastItemRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        public void run() {
            if (NewFontTabFragment.displayList.size() != 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.online_font_fragment, container, false);
        prefs = getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // viewId must run first, since setAdapter and clickData use the views it looks up.
        viewId();
        // setAdapter also resets LastThemeCount, isEnded and isFirst, so the fetch below asks for
        // the first page with the Default entry.
        setAdapter();
        try {
            ImageLoader.with(getActivity()).load(R.drawable.server_error).into(more_server);
        } catch (Exception e) {
        }
        // The first page uses the page size Data.THEME_LOAD_AT_TIME; pages fetched on scroll use
        // Data.FONT_SECOND_TIME.
        if (!isEnded && !mLoading) {
            Log.w("msg", "Fancy OnScroll go7 " + isEnded);
            new FontFetchTask().execute(allURL.allFont, "" + LastThemeCount, Data.THEME_LOAD_AT_TIME);
        }

        clickData();



        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImageLoader is released only when the activity itself is finishing, not when just this
        // fragment is destroyed.
        if (getActivity().isFinishing()) {
            try {
                ImageLoader.with(getActivity()).onDestroy();
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the grid and hides the more_theme and offline layouts; onPreExecute calls it before
     * each fetch.
     */
    public void hideNetwordErrorLayout() {
        more_theme.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
    }

    private void clickData() {


        gv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Reading the positions in a posted Runnable defers the check until the current
                // scroll callback has returned.
                view.post(new Runnable() {
                    public void run() {
                        Log.w("msg", "Fancy OnScroll data "+layoutManager.getItemCount());
                        int total_item = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        Log.w("msg", "Fancy OnScroll firstVisibleItemPosition " + firstVisibleItemPosition);
                        Log.w("msg", "Fancy OnScroll lastVisibleItem " + lastVisibleItem);
                        Log.w("msg", "Fancy OnScroll totalItemCount "+ total_item);
                        // Fires once the last item is visible: with 20 items, lastVisibleItem 19
                        // gives 19 <= 19. firstVisibleItemPosition is -1
                        // (RecyclerView.NO_POSITION) when nothing is laid out, which the second
                        // test rejects.
                        if (total_item - 1 <= lastVisibleItem && firstVisibleItemPosition >= 0) {
                            Log.w("msg", "Fancy OnScroll go " + mLoading);
                            Log.w("msg", "Fancy OnScroll go1 " + isEnded);
                            // Scroll events keep arriving while the last row is on screen; this
                            // guard stops them from starting a second request or paging past the
                            // end.
                            if (mLoading || isEnded) {
                                return;
                            }
                            scroll_counter++;
                            // The previous page is already copied into displayList, so models is
                            // emptied and the next page is requested from offset LastThemeCount.
                            models.clear();
                            displayCount = 0;
                            models = new ArrayList<>();
                            Log.w("msg", "Fancy OnScroll inside ");
                            new FontFetchTask().execute(allURL.allFont, "" + LastThemeCount,Data.FONT_SECOND_TIME);
                        }
                    }
                });

            }
        });
        more_retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Nothing happens offline. This path clears displayList and isEnded but keeps
                // LastThemeCount, so the request resumes at the current offset with the first-page
                // size; it does not check mLoading.
                if (Utils.isNetworkAvailable(getActivity())) {
                    simpleProgressBar.setVisibility(View.VISIBLE);
                    models.clear();
                    displayCount = 0;
                    models = new ArrayList<>();
                    displayList.clear();
                    isEnded = false;
                    new FontFetchTask().execute(allURL.allFont, "" + LastThemeCount,Data.THEME_LOAD_AT_TIME);
                }
            }
        });
    }

    private void viewId() {
        more_theme= v.findViewById(R.id.more_theme);
        gv = v.findViewById(R.id.gridView1);
        simpleProgressBar=(ProgressBar)v.findViewById(R.id.simpleProgressBar);
        NoInternetlayout= v.findViewById(R.id.NoInternetlayout);
        more_server= v.findViewById(R.id.more_server);
        more_retry= v.findViewById(R.id.more_retry);
        simpleProgressBar1=(ProgressBar)v.findViewById(R.id.simpleProgressBar1);
        relativeLayout1= v.findViewById(R.id.relativeLayout1);
    }

    @SuppressLint("WrongConstant")
    public void setAdapter() {
        // Rebinds a fresh adapter to the shared displayList and lays it out as a two-column
        // vertical grid.
        models = new ArrayList<FontFreeModel>();
        displayList.clear();
        LastThemeCount = 0;
        isEnded = false;
        isFirst = true;
        gv.setItemViewCacheSize(10);
        adapter = new FontDataTabAdpter(getActivity(), getActivity(), displayList);
        layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        gv.setHasFixedSize(true);
        gv.setNestedScrollingEnabled(true);
        // AD entries span both columns, so each takes a full row; all other entries take one
        // column. The lookup indexes displayList by position, the same list the adapter shows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ( NewFontTabFragment.displayList != null) {
                    if (NewFontTabFragment.displayList.get(position).getFont_name().equals("AD")) {
                        return 2;
                    } else {
                        return 1;
                    }

                }
                return 1;
            }
        });

        gv.setLayoutManager(layoutManager);
        gv.setAdapter(adapter);


        // Posted so the scroll to the top runs on a later pass of the main loop, after the layout
        // manager and adapter are set.
        gv.post(new Runnable() {
              @Override
              public void run() {
                  gv.scrollToPosition(0);
              }
          });
    }


    @Override
    public void setMenuVisibility(boolean visible) {

        super.setMenuVisibility(visible);

        // Acts only when the fragment is made visible.
        if (visible) {

            try {
                // getActivity returns null while the fragment is detached, and this callback can
                // arrive then.
                if (getActivity() != null) {
                    Log.w("msg", "model_size== " + models.size());
                    if (Utils.isNetworkAvailable(getActivity())) {
                        // models is refilled only by a successful parse, so an empty list here
                        // means no page is held; isFirst is set again so the parsed page gets the
                        // Default entry.
                        if (models.size() == 0 && !mLoading) {
                            hideNetwordErrorLayout();
                            isFirst = true;
                            new FontFetchTask().execute(allURL.allFont, "" + LastThemeCount, Data.THEME_LOAD_AT_TIME);
                        }
                    } else {
                        // Offline with nothing in models shows the offline layout; otherwise the
                        // grid stays.
                        if (models.size() == 0) {
                            showNetwordErrorLayout();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    @SuppressLint("WrongConstant")
    private class FontFetchTask extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.w("msg", "preExecute "+gv.getChildCount());
            hideNetwordErrorLayout();

            // Any page left in models is dropped; its entries were already copied to displayList.
            models.clear();
            models = new ArrayList<>();
            // 0 is View.VISIBLE. hideNetwordErrorLayout has just hidden the offline layout, so
            // after the first page the second progress bar and its container show, unless a fetch
            // is already marked running; the first load uses simpleProgressBar.
            if (!isFirst && NoInternetlayout.getVisibility() != 0) {
                if (!mLoading) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                    simpleProgressBar1.setVisibility(View.VISIBLE);
                }
            } else {
                simpleProgressBar.setVisibility(View.VISIBLE);
            }

            displayCount = 0;
            // Set last, so the triggers that check it ignore further requests until onPostExecute
            // clears it.
            mLoading = true;
        }


        @Override
        protected String doInBackground(String... args) {
            String line = null;
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(args[0]);
                HttpParams httpParameters = httpclient.getParams();
                // Both read and connect time out after 5000 ms; a timeout surfaces as an
                // IOException, so the task returns null.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // identifier carries the offset from args[1] and pack_limit the page size from
                // args[2].
                nameValuePairs.add(new BasicNameValuePair("identifier", "" + args[1]));
                nameValuePairs.add(new BasicNameValuePair("pack_limit", "" + args[2]));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    line = EntityUtils.toString(entity).trim();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Runs on success and failure alike, closing the connections of this one-off
                // client.
                httpclient.getConnectionManager().shutdown();
            }
            return line;
        }
        /**
         * After completing background task Dismiss Progress Bar Dialog and put
         * data to adapter
         */

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String test) {
            super.onPostExecute(test);

            // Progress indicators are hidden and mLoading cleared before the body is checked, so
            // every outcome lets the fetch triggers run again.
            relativeLayout1.setVisibility(View.GONE);
            simpleProgressBar1.setVisibility(View.GONE);
            simpleProgressBar.setVisibility(View.GONE);
            mLoading = false;

            if (test != null) {

                // String.matches treats its argument as a regular expression that must cover the
                // whole body, with each dot matching any character. So only a reply of exactly
                // this text marks the end of paging.
                if (test.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    Log.w("msg", "Fancy OnScroll go6 " + isEnded);
                    isEnded = true;
                    // With entries already shown the grid stays; otherwise the more_theme layout
                    // replaces it.
                    if (displayList.size() > 0) {

                    } else {
                        showMoreThemeLayout();
                    }
                    return;
                }
                // Going through all items in json and filling custom Model.

                try {

                    JSONObject jsonObject = new JSONObject(test);
                    JSONArray fancy_themes_array = jsonObject.getJSONArray("fancy_font_list");
                    // addDummyData later overwrites this with the full size of models.
                    displayCount = fancy_themes_array.length();
                    // The offset grows by the raw item count, not counting Default or ads: after a
                    // first page of 20 items the next request sends identifier 20. An empty array
                    // leaves the offset and isEnded unchanged, so the next scroll asks for the
                    // same offset.
                    LastThemeCount +=  fancy_themes_array.length();
                    if (fancy_themes_array == null) {
                        Log.w("msg", "Fancy OnScroll go4 " + isEnded);
                        isEnded = false;
                    }
                    for (int i = 0; i < fancy_themes_array.length(); i++) {
                        // getString throws JSONException when a key is missing; the catch below
                        // then drops the whole page without publishing it.
                        JSONObject current_object = fancy_themes_array.getJSONObject(i);
                        String id = current_object.getString("id");
                        String name = current_object.getString("name");
                        String font_name = current_object.getString("font_name");
                        String font_file = current_object.getString("font_file");
                        String preview_url = current_object.getString("preview_url");
                        Log.w("msg", " font tab else---------" + font_name);
                        Log.w("msg", " font tab preview_url else---------" + preview_url);
                        // The font file is stored as a full URL by prefixing allURL.URL_PREFIX.
                        models.add( new FontFreeModel(name, "online", preview_url,  allURL.URL_PREFIX + font_file, font_name));
                    }

                    Log.w("msg", " font tab  models---------" + models.size());
                    // Only the first parsed page gets the Default entry at index 0, ahead of the
                    // ad positions worked out in addDummyData.
                    if (isFirst){
                        models.add(0, new FontFreeModel("Default", "online", "", "","Default"));
                        isFirst = false;
                    }
                    addDummyData();

                    // displayList is empty here only if nothing was ever published; then
                    // more_theme is shown instead of an empty grid.
                    if (displayList.size() == 0) {
                        showMoreThemeLayout();
                    } else {
                        hideNetwordErrorLayout();
                    }

                } catch (JSONException e) {
                    if (displayList.size() == 0) {
                        showMoreThemeLayout();
                    } else {
                        hideNetwordErrorLayout();
                    }
                }
            } else {
                Log.w("msg", "Fancy OnScroll go5 " + isEnded);
                // A null body, from a network error or an empty entity, leaves paging open so a
                // later scroll tries again. The offline layout appears only if nothing is on screen.
                isEnded = false;
                if (displayList.size() > 0) {

                } else {
                    //load network not found layout
                    showNetwordErrorLayout();
                }
            }

        }
    }

    /**
     * Shows more_theme in place of the grid; used when a reply leaves nothing to show.
     */
    public void showMoreThemeLayout() {
        more_theme.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        NoInternetlayout.setVisibility(View.GONE);
    }


    /**
     * Shows the offline layout in place of the grid; setMenuVisibility and a null reply use it
     * only when there is nothing to show.
     */
    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        more_theme.setVisibility(View.GONE);
    }

}
