/*
 * Shows a grid of touch effects fetched from a server. onCreate binds the views and starts
 * EffectListFetchTask with allURL.TOUCHEFFECT. The task shows the spinner and posts the app
 * version and a screen density bucket on a background thread. Back on the UI thread, it parses the
 * JSON reply into models and hands the list to an EffectlistAdapter on the grid. A null body, an
 * I/O error, the server's error page or malformed JSON all end in showServerErrorLayout, and the
 * show/hide helpers set the no-internet layout, grid and server-error layout together.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.EffectThemeModel;
import com.telrotro.adapter.EffectlistAdapter;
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

public class EffectListActivity extends Activity {
    GridView gv;
    EffectlistAdapter adapter;
    TextView textView;
    ProgressBar progress;
    RelativeLayout NoInternetlayout;
    RelativeLayout server_lay;
    ArrayList<EffectThemeModel> models = new ArrayList<>();
    MaterialRippleLayout effect_back_layout;

    /**
     * Maps densityDpi to the bucket name sent to the server: 320 (xhdpi) or less gives "xhdpi",
     * 640 or more gives "xxxhdpi", and anything between gives "xxhdpi". For example, 420 dpi gives
     * "xxhdpi" and 240 dpi gives "xhdpi". An exception while reading the metrics also falls back
     * to "xhdpi".
     */
    private String checkdensity(Activity context) {
        try {
            int density = context.getResources().getDisplayMetrics().densityDpi;
            if (density <= DisplayMetrics.DENSITY_XHIGH) {
                return "xhdpi";
            } else if (density >= DisplayMetrics.DENSITY_XXXHIGH) {
                return "xxxhdpi";
            } else {
                return "xxhdpi";
            }

        } catch (Exception e) {
        }
        return "xhdpi";
    }

    /**
     * Runs one fetch, where params[0] is the URL to POST to. The result is the trimmed response
     * body or null, and onPostExecute turns it into either the grid or the server-error layout.
     */
    private class EffectListFetchTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
            hideNetwordErrorLayout();
        }


        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(params[0]);
                HttpParams httpParameters = httpclient.getParams();
                // Connect and read timeouts are both 5000 ms, so a stalled server makes execute
                // throw an IOException and the task return null.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                List<NameValuePair> data = new ArrayList<NameValuePair>();
                // If getStringData returns null, the concatenation sends the text "null" instead
                // of failing.
                data.add(new BasicNameValuePair("version", "" + PreferenceManager.getStringData(EffectListActivity.this, PreferenceKeys.APP_VERSION_CODE)));
                data.add(new BasicNameValuePair("density", checkdensity(EffectListActivity.this)));
                httppost.setEntity(new UrlEncodedFormEntity(data));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    return EntityUtils.toString(resEntity).trim();
                } else {
                    return null;
                }

            } catch (IOException e) {
                return null;
            } finally {
                // Runs whether the request returned or threw, so the client's connections are
                // released before the result reaches onPostExecute.
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress.setVisibility(View.GONE);
            // Makes sure the effect directory exists before the adapter is built; mkdir creates
            // only the last level of the path.
            File file = new File(Data.effect_file_path);
            models = new ArrayList<>();
            if (!file.exists()) {
                file.mkdir();
            }
            // The blank entry always sits at index 0, ahead of the server's effects, so a reply
            // with three effects gives four models. It also keeps models non-empty, so the error
            // helpers leave the grid visible.
            models.add(new EffectThemeModel("", "", "", ""));
            if (s != null) {
                // A body equal to the server's fixed internal-error message is treated as a server
                // error instead of being parsed as JSON.
                if (!s.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    JSONObject mainjsonObject = null;
                    try {
                        mainjsonObject = new JSONObject(s);
                        // Each element needs id, name, preview and file strings. getString throws
                        // on a missing key, which abandons the whole list: the adapter is never
                        // set and the error layout is shown. Preview and file are joined to
                        // allURL.URL_PREFIX.
                        JSONArray jsonArray = mainjsonObject.getJSONArray("effect_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.getString("id");
                            String name = object.getString("name");
                            String preview = object.getString("preview");
                            String file1 = object.getString("file");
                            models.add(new EffectThemeModel(id, name, allURL.URL_PREFIX + preview, allURL.URL_PREFIX + file1));
                        }
                        Log.w("msg", "models==" + models.size());
                        adapter = new EffectlistAdapter(EffectListActivity.this, models);
                        gv.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showServerErrorLayout();
                    }
                } else
                    showServerErrorLayout();

            } else {
                showServerErrorLayout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_effect);
        gv = findViewById(R.id.gridView1);
        textView = findViewById(R.id.textView1);
        progress = findViewById(com.mopub.mobileads.R.id.progress);
        NoInternetlayout = findViewById(R.id.NoInternetlayout);
        server_lay = findViewById(R.id.server_lay);
        effect_back_layout = findViewById(R.id.effect_back_layout);
        // Starts once per creation; the task's callbacks use gv, progress and the layouts, so they
        // must be looked up first.
        new EffectListFetchTask().execute(new String[]{allURL.TOUCHEFFECT});
        effect_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView.setText("Touch Effect List");
    }

    /**
     * The grid stays visible while models has entries, which after a fetch result includes the
     * blank entry, so the error shows alongside the grid.
     */
    public void showServerErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);
        }
        server_lay.setVisibility(View.VISIBLE);
    }

    public void hideServerErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    /**
     * Called from onPreExecute so that each fetch starts with both error layouts hidden and the
     * grid shown.
     */
    public void hideNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        server_lay.setVisibility(View.GONE);
    }

    public void showNetwordErrorLayout() {
        NoInternetlayout.setVisibility(View.VISIBLE);
        if (models.size() > 0) {
            gv.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.GONE);
        }

        server_lay.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
