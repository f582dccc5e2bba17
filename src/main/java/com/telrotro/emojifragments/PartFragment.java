package com.telrotro.emojifragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivity;
import com.dalnevan.keyboard.in.keyboard.widget.EmojiView;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The part tabs of the emoji maker that share one pattern (nose, hand, lips, mustache, sticker):
 * the grid lists the server's parts of one category, and showing the tab makes its layer of the
 * maker the selected one, the only layer that takes touches.
 */
abstract class PartFragment extends Fragment {
    private final String category;
    private final int layerIndex;
    Context context;
    GridView gridView;
    ProgressBar progressBar;
    ArrayList<EmojiItem> items;

    PartFragment(String category, int layerIndex) {
        this.category = category;
        this.layerIndex = layerIndex;
    }

    /** The grid adapter that loads a tapped part into this tab's layer. */
    abstract BaseAdapter createAdapter(ArrayList<EmojiItem> items);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_face_fragment, container, false);
        gridView = view.findViewById(R.id.gridView1);
        progressBar = view.findViewById(R.id.progressBar);
        items = new ArrayList<>();
        new LoadPartsTask().execute(Data.data_url);
        return view;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            ZenneZaActivity.positionIndex = layerIndex;
            for (int i = 0; i < ZenneZaActivity.faceViews.size(); i++) {
                EmojiView layer = ZenneZaActivity.faceViews.get(i);
                layer.setEnabled(i == layerIndex);
                if (i == layerIndex) {
                    ZenneZaActivity.selectedEmoji = layer;
                    // An empty layer has nothing to delete.
                    ZenneZaActivity.deleteButton.setVisibility(layer.getDrawable() == null ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /** Posts an empty form to Data.data_url and keeps the entries of this tab's category. */
    private class LoadPartsTask extends AsyncTask<String, Void, String> {
        private final ArrayList<EmojiItem> taskItems = items;

        @Override
        protected String doInBackground(String... urls) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(urls[0]);
                HttpParams params = httpClient.getParams();
                HttpConnectionParams.setSoTimeout(params, 5000);
                HttpConnectionParams.setConnectionTimeout(params, 5000);
                httpPost.setEntity(new UrlEncodedFormEntity(new ArrayList<NameValuePair>()));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                return entity == null ? null : EntityUtils.toString(entity).trim();
            } catch (IOException e) {
                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (taskItems != items) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(context, "Could not load parts", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray list = new JSONObject(result).getJSONArray("emoji_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    if (item.getString("category").equals(category)) {
                        items.add(new EmojiItem(item.getString("id"), category, Data.preFix_url + item.getString("preview_imge"),
                                Data.preFix_url + item.getString("main_image")));
                    }
                }
                gridView.setAdapter(createAdapter(items));
            } catch (JSONException e) {
                // a malformed response leaves the grid empty
            }
        }
    }
}
