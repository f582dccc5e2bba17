/*
 * Shows a grid of gravity effect themes fetched from the server, with a banner ad unless ads were
 * removed. onCreate finds the views, sets up the banner, may hide navigation, starts the fetch and
 * wires the back buttons. LoadGravityListTask posts the app version code and a density bucket to
 * allURL.EFFECT in the background. It then parses "effect_gravity_list" into GravityThemeModel
 * entries and puts a GravityListDataAdapter on the grid. The show/hide helpers each leave exactly
 * one of the grid, the no-internet layout and the server-error layout visible.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.GravityThemeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class GravityListActivity extends Activity {

    GridView gv;
    ProgressBar progress;
    RelativeLayout NoInternetlayout, server_lay;
    /**
     * Replaced with a new list on every fetch result; it starts empty, so nothing is shown until a
     * fetch completes.
     */
    ArrayList<GravityThemeModel> models = new ArrayList<>();
    /**
     * Created only after a successful parse; on error the grid keeps its previous adapter, if any.
     */
    GravityListDataAdapter adapter;
    FrameLayout bannerUnit;
    private AppCompatImageView BackButton;
    MaterialRippleLayout effect_back_layout;

    /**
     * Must run after setContentView and before any other method here, since all of them use these
     * fields.
     */
    private void findViewByIds(){
        gv = findViewById(R.id.gridView1);
        progress = findViewById(R.id.progress);
        NoInternetlayout = findViewById(R.id.NoInternetlayout);
        server_lay = findViewById(R.id.server_lay);
        effect_back_layout = findViewById(R.id.effect_back_layout);
        BackButton = findViewById(R.id.BackButton);

        bannerUnit = findViewById(R.id.bannerUnit);
    }

    /**
     * When offline, no request is made and only the no-internet layout is shown.
     */
    private void loadData(){
        if (Utils.isNetworkConnected(this)) {
            // doInBackground reads only the first URL.
            new LoadGravityListTask().execute(new String[]{allURL.EFFECT});
        } else {
            showNetwordErrorLayout();
        }
    }

    /**
     * Both the ripple wrapper and the button inside it close the screen.
     */
    private void setAllClick(){
        effect_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * With "is_remove_ads" set, the banner container is hidden instead of loaded.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(GravityListActivity.this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(GravityListActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(GravityListActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }

    private void hideView(){
        // Navigation is only hidden when the hide_navigation_view_enabled check on
        // Data.remoteConfig passes.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    /**
     * Views must be found first; the banner and navigation setup run before the fetch, and click
     * wiring comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        findViewByIds();
        checkAndShowAdWithRemote();
        hideView();
        loadData();
        setAllClick();
    }

    /**
     * Returns the trimmed response body, or null on an I/O failure or an empty entity;
     * onPostExecute turns null into the server-error layout.
     */
    private class LoadGravityListTask extends AsyncTask<String, String, String> {
        private LoadGravityListTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both hide calls leave the grid visible and the error layouts gone while the spinner
            // runs.
            progress.setVisibility(View.VISIBLE);
            hideNetwordErrorLayout();
            hideServerErrorLayout();
        }

        @Override
        protected String doInBackground(String... aurl) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost data = new HttpPost(aurl[0]);
                HttpParams httpParams = httpclient.getParams();
                // Five-second socket and connect timeouts; a timeout surfaces as an IOException
                // and so returns null.
                HttpConnectionParams.setSoTimeout(httpParams, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                List<NameValuePair> param = new ArrayList<>();
                // Appending to an empty builder turns a null stored version into the text "null"
                // rather than failing.
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(PreferenceManager.getStringData(GravityListActivity.this, PreferenceKeys.APP_VERSION_CODE));
                param.add(new BasicNameValuePair("version", sb.toString()));
                param.add(new BasicNameValuePair("density", checkdensity(GravityListActivity.this)));
                data.setEntity(new UrlEncodedFormEntity(param));
                HttpEntity httpEntity = httpclient.execute(data).getEntity();
                if (httpEntity != null) {
                    return EntityUtils.toString(httpEntity).trim();
                }
                return null;
            } catch (IOException e) {
                return null;
            } catch (Throwable th) {
                throw th;
            } finally {
                // Runs on every path, including the rethrow, so the client's connections are
                // always released.
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);
            // Creates the directory at Data.effect_file_path if it does not exist yet.
            File file = new File(Data.effect_file_path);
            models = new ArrayList<>();
            if (!file.exists()) {
                file.mkdir();
            }
            // A blank first entry with four empty strings always leads the list; for example, 5
            // server items give 6 grid cells.
            models.add(new GravityThemeModel("", "", "", ""));
            if (result != null) {
                // The whole body is matched against this text as a regular expression; only an
                // exact match counts as the server error page.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        // A missing key or a non-JSON body throws JSONException and shows the
                        // server-error layout, leaving the grid's adapter unchanged.
                        JSONArray jarray = new JSONObject(result).getJSONArray("effect_gravity_list");
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            String id = object.getString("id");
                            String name = object.getString("name");
                            String preview = object.getString("previewSrc");
                            String downloadURL = object.getString("zipPath");
                            StringBuilder sb = new StringBuilder();
                            // Server paths are relative; for example, previewSrc "a/b.png" becomes
                            // URL_PREFIX followed by "a/b.png", and the zip path is built the same
                            // way.
                            sb.append(allURL.URL_PREFIX);
                            sb.append(preview);
                            String sb2 = sb.toString();
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(allURL.URL_PREFIX);
                            sb3.append(downloadURL);
                            models.add(new GravityThemeModel(id, name, sb2, sb3.toString()));
                        }
                        adapter = new GravityListDataAdapter(GravityListActivity.this, models);
                        gv.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showServerErrorLayout();
                    }
                } else {
                    showServerErrorLayout();
                }
            } else {
                showServerErrorLayout();
            }
        }
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);
        server_lay.setVisibility(View.GONE);
    }

    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    public void showServerErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.GONE);
        server_lay.setVisibility(View.VISIBLE);
    }

    public void hideServerErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    /**
     * Maps screen density to a bucket name for the server. At or below 320 dpi it returns "xhdpi",
     * at 640 or above "xxxhdpi", and anything between "xxhdpi"; for example, 480 gives "xxhdpi".
     * Any exception falls back to "xhdpi".
     */
    private String checkdensity(Activity activity) {
        try {
            int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
            if (densityDpi <= 320) {
                return "xhdpi";
            }
            if (densityDpi >= 640) {
                return "xxxhdpi";
            }
            return "xxhdpi";
        } catch (Exception e) {
            return "xhdpi";
        }
    }

    /**
     * Pauses the banner along with the activity; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down before super.onDestroy while the activity is still valid.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }
}
