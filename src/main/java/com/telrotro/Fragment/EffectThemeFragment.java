/*
 * Shows a grid of key-press popup effects fetched from a server inside DiyActivity. onCreateView
 * checks connectivity and starts LoadEffectsTask. That task posts the app version code and a
 * density bucket from checkdensity, then on the main thread parses the JSON into models and binds
 * it to an EffectListDIYAdapter along with the touch-effect callback. When the network is missing
 * or the load fails, an error layout replaces the grid, and its ripple control reruns the same
 * load. setMenuVisibility pushes this tab's title and settings into the hosting DiyActivity when
 * the page becomes visible.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.EffectThemeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.adapter.EffectListDIYAdapter;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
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
public class EffectThemeFragment extends Fragment {
    View rootView;
    EffectListDIYAdapter adapter;
    GridView gv;
    private ArrayList<CustomBgTitle> bg_title;
    ProgressBar progress;
    MaterialRippleLayout refresh_layout_click;
    RelativeLayout NoInternetlayout;
    /**
     * Rebuilt from scratch on every load in onPostExecute, so a retry replaces the list instead of
     * appending to it.
     */
    ArrayList<EffectThemeModel> models = new ArrayList<EffectThemeModel>();
    /**
     * A context given to the two-argument constructor wins; onAttach fills it only while it is
     * still null. Every cast to DiyActivity relies on it being that activity.
     */
    Context mContext;
    /**
     * Set only by the two-argument constructor; newInstance and the empty constructor leave it
     * null, and it is handed to the adapter as it is.
     */
    DiyActivity.touchEffectCallback effectCallback;

    public static EffectThemeFragment newInstance() {
        EffectThemeFragment fragment = new EffectThemeFragment();
        return fragment;
    }

    public EffectThemeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @SuppressLint("ValidFragment")
    public EffectThemeFragment(Context mContext, DiyActivity.touchEffectCallback mTouchEffectCallback) {
        this.mContext = mContext;
        this.effectCallback = mTouchEffectCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_effectheme, container, false);
        gv = rootView.findViewById(R.id.gridView1);
        progress = rootView.findViewById(R.id.progress);
        NoInternetlayout = rootView.findViewById(R.id.NoInternetlayout);
        refresh_layout_click = rootView.findViewById(R.id.refresh_layout_click);

        // Connectivity is checked before each load, so an offline start shows the retry layout at
        // once instead of waiting out the five-second timeouts.
        if (Utils.isNetworkAvailable(getActivity())) {
            new LoadEffectsTask().execute(allURL.TOUCHEFFECT);
        } else {
            showNetwordErrorLayout();
        }
        refresh_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    new LoadEffectsTask().execute(allURL.TOUCHEFFECT);
                } else {
                    showNetwordErrorLayout();
                }
            }
        });
        return rootView;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // When visible, sets the settings panel title to a single "KEY PRESS POPUP" entry tagged
        // "from_effect" and loads that tab's settings at index 0. The mContext check skips these
        // calls while no context is known.
        if (visible) {
            bg_title = new ArrayList<CustomBgTitle>();
            bg_title.add(new CustomBgTitle("KEY PRESS POPUP", "from_effect"));
            if (mContext != null) {
                ((DiyActivity) mContext).settitle_Bg(bg_title);
                ((DiyActivity) mContext).getDiy_bgsetting("from_effect", 0);
                ((DiyActivity) mContext).hideDiyhintText();
            }
        }
        // Reset on every call, whether the page is being shown or hidden.
        Data.fragSettingvisible = false;
    }

    /**
     * The error layout and the grid are toggled as a pair, so only one of them is on screen.
     */
    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);

    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);

    }

    private class LoadEffectsTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress and hiding the error layout here means a retry clears the previous
            // error before the request runs.
            progress.setVisibility(View.VISIBLE);
            hideNetwordErrorLayout();
        }

        @Override
        protected String doInBackground(String... urls) {

            String result = null;
            HttpClient client = new DefaultHttpClient();
            // Despite the variable name this is a POST; the version and density travel in a
            // URL-encoded form body.
            HttpPost get = new HttpPost(urls[0]);
            // pass version code and screen density to server
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                // Concatenation with "" turns a missing version string into the text "null"
                // instead of failing.
                pairs.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE)));
                pairs.add(new BasicNameValuePair("density", "" + checkdensity(getActivity())));
                get.setEntity(new UrlEncodedFormEntity(pairs));
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    result = EntityUtils.toString(entity).trim();
                }
            } catch (IOException e) {
                // A null result, from an IOException or an empty entity, skips parsing and shows
                // the error layout with its retry control.
                return null;
            } finally {
                // The connection manager is shut down after success and after an IOException
                // alike, releasing the client created for this one request.
                client.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);
            // Makes sure the effect download folder exists; mkdir creates only the last path
            // segment, so the folder is made only when its parent already exists.
            String folder_main = Data.effect_file_path;
            File f = new File(folder_main);
            models = new ArrayList<>();
            if (!f.exists()) {
                f.mkdir();
            }

            // Index 0 always holds an entry with empty id, name and URLs, so server effects start
            // at index 1, and the adapter gets this entry even when effect_list is empty.
            models.add(new EffectThemeModel("", "", "", ""));
            // A server error page returned instead of JSON goes to the error layout, the same as a
            // null result.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {
                    JSONObject jobject = new JSONObject(result);
                    JSONArray jarray = jobject.getJSONArray("effect_list");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobj = jarray.getJSONObject(i);
                        String id = jobj.getString("id");

                        String name = jobj.getString("name");

                        String preview = jobj.getString("preview");

                        String file = jobj.getString("file");

                        // The preview and file values are prefixed with allURL.URL_PREFIX to form
                        // the URLs stored in the model.
                        models.add(new EffectThemeModel(id, name, allURL.URL_PREFIX + preview, allURL.URL_PREFIX + file));

                    }
                    // A new adapter is created on every successful parse; on a JSONException none
                    // is set, so the grid keeps any previous adapter while hidden behind the error
                    // layout.
                    adapter = new EffectListDIYAdapter(mContext, EffectThemeFragment.this, models, effectCallback);
                    gv.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showNetwordErrorLayout();
                }
            } else {
                showNetwordErrorLayout();
            }
        }
    }

    // maps the screen density to the bucket name sent to the server
    private String checkdensity(Activity mactivity) {
        String dens = "xhdpi";
        try {
            DisplayMetrics metrics = mactivity.getResources().getDisplayMetrics();

            int densityDpi = metrics.densityDpi;
            // Example: 240 or 320 dpi gives "xhdpi", 480 gives "xxhdpi", and 640 or more gives
            // "xxxhdpi"; any exception falls back to "xhdpi".
            if (densityDpi <= 320)
                dens = "xhdpi";
            else if (densityDpi >= 640)
                dens = "xxxhdpi";
            else
                dens = "xxhdpi";
        } catch (Exception r) {
            dens = "xhdpi";
        }

        return dens;
    }
}
