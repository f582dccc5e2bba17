/*
 * Shows a two-column grid of ArtMoji entries downloaded from allURL.ArtMoji. onCreate binds the
 * views, sets up the banner, preloads a second ad through DownloadClickIntAdmobAdLoader and starts
 * ArtMojiPackLoader. That task posts an empty form in the background; onPostExecute then parses
 * the artMoji_list array into models and attaches ArtMojiAdpter. The progress bar is shown in
 * onPreExecute and hidden in onPostExecute whether or not loading worked.
 */
package com.telrotro.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.ArtMojiModel;
import com.telrotro.adapter.ArtMojiAdpter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtMojiActivity extends AppCompatActivity {
    private AppCompatImageView BackButton;
    FrameLayout bannerUnit;
    MaterialRippleLayout art_back_layout;
    RecyclerView art_grid;
     ProgressBar art_progress;
    /**
     * Filled only in onPostExecute; the adapter receives this same list.
     */
    ArrayList<ArtMojiModel> models;
    ArtMojiAdpter artMojiAdpter;

    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_moji);
        art_back_layout = findViewById(R.id.art_back_layout);
        BackButton = findViewById(R.id.BackButton);
        art_grid = findViewById(R.id.art_grid);
        art_grid.setFocusable(false);
        bannerUnit = findViewById(R.id.bannerUnit);
        // Two columns, so for example 7 entries fill 4 rows, with the last row half empty.
        art_grid.setLayoutManager(new GridLayoutManager(this, 2));
        // setHasFixedSize tells RecyclerView that changes to its items do not change its own size.
        art_grid.setHasFixedSize(true);
        art_grid.setNestedScrollingEnabled(false);
        art_progress = findViewById(R.id.art_progress);
        checkAndShowAdWithRemote();
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        models = new ArrayList();
        BackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtMojiActivity.this.finish();
            }
        });
        new ArtMojiPackLoader().execute(new String[]{allURL.ArtMoji});
    }

    protected void onDestroy() {
        // Exceptions from tearing down the ads are swallowed, so super.onDestroy still runs.
        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } catch (Exception exception) {
        }
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    private class ArtMojiPackLoader extends AsyncTask<String, String, String> {
        private ArtMojiPackLoader() {
        }

        /**
         * Runs off the main thread, and only urls[0] is used. Both timeouts are 5000 ms, so a
         * stalled server ends in an IOException and a null result. A response without an entity
         * also returns null.
         */
        protected String doInBackground(String... urls) {
            Log.w("msg", "doInBackground---");
            String str = null;
            HttpEntity httpEntity = null;

            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(urls[0]);
                HttpParams params = httpClient.getParams();
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                ArrayList<NameValuePair> arrayList = new ArrayList<>();
                // The request body is an empty URL-encoded form.
                httpPost.setEntity(new UrlEncodedFormEntity(arrayList));
                httpEntity = httpClient.execute(httpPost).getEntity();
                if (httpEntity != null)
                    str = EntityUtils.toString(httpEntity).trim();
                return str;
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
                return null;
            } catch (IOException iOException) {
                iOException.printStackTrace();
                return null;
            } finally {
                // Runs on success and on failure alike, after the body has already been read into
                // str.
                httpClient.getConnectionManager().shutdown();
            }
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread. Parsing is skipped for a null result or for that exact
            // server-error page; matches compares against the whole trimmed body.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {
                    JSONArray jsonArray = (new JSONObject(result)).getJSONArray("artMoji_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element needs id, preview, category and text_preview. A missing key
                        // throws JSONException, which stops the loop: earlier entries stay in
                        // models, but no adapter is set.
                        result = jsonObject.getString("id");
                        String preview = jsonObject.getString("preview");
                        String category = jsonObject.getString("category");
                        String textPreview = jsonObject.getString("text_preview");
                        models.add(new ArtMojiModel(result, preview, category, textPreview));
                    }
                    artMojiAdpter = new ArtMojiAdpter(ArtMojiActivity.this, ArtMojiActivity.this, models);
                    art_grid.setAdapter(artMojiAdpter);
                } catch (JSONException jSONException) {

                    jSONException.printStackTrace();
                }
            }
            // Hidden in every case, so a failed download leaves an empty grid rather than a
            // spinner.
            art_progress.setVisibility(View.GONE);
        }

        /**
         * Runs on the main thread before doInBackground, so the spinner is visible for the whole
         * download.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Log.w("msg", "getAetMojiPack---");
            art_progress.setVisibility(View.VISIBLE);
        }
    }
}
