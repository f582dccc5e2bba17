/*
 * Shows the "Eye" emoji choices in a grid and makes layer 1 of the emoji maker the one being
 * edited. Unlike the sibling pages, onCreateView only sets up the views. The fetch starts in
 * setMenuVisibility each time the page becomes visible, so every showing sends a new request.
 * LoadEyeTask shows the progress bar and clears the list before posting an empty form to
 * Data.data_url. On the main thread it rebuilds the list from the JSON "Eye" entries and sets a
 * new PreviewEmojiAdapter. The task reads the fragment's fields directly at each step rather than
 * capturing them.
 */
package com.telrotro.emojifragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivity;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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

public class EyeEmojiFragment extends Fragment {
    com.telrotro.emoji.PreviewEmojiAdapter adapter;
    GridView gridView;
    ArrayList<EmojiItem> items;
    Context context;
    ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter constructor in onPostExecute.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_face_fragment, container, false);

        gridView = view.findViewById(R.id.gridView1);
        // Created here but filled only by LoadEyeTask; each run clears and refills this same
        // instance.
        items = new ArrayList<EmojiItem>();
        progressBar = view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            Log.w("msg", "eye menuVisible-");
            // 1 is this page's layer. With an empty layerImageViews nothing is selected, but a
            // task is still started below.
            ZenneZaActivity.positionIndex = 1;
            for (int i = 0; i < ZenneZaActivity.layerImageViews.size(); i++) {
                Log.w("msg", "eye menuVisible 1-");
                // Layer 1 becomes selectedEmoji and is enabled in both branches below; every other
                // layer is disabled.
                if (i == ZenneZaActivity.positionIndex) {
                    Log.w("msg", "eye menuVisible 2-" + i);
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.layerImageViews.get(i);
                    Log.w("msg", "emoji selectedImageView--" + ZenneZaActivity.selectedEmoji);
                    if (ZenneZaActivity.selectedEmoji.getDrawable() == null) {
                        Log.w("msg", "eye menuVisible 3-");
                        ZenneZaActivity.deleteButton.setVisibility(View.GONE);
                    } else {
                        Log.w("msg", "eye menuVisible 4-");
                        ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    }
                    if (i == 0) {
                        Log.w("msg", "eye menuVisible 5-");
                        ZenneZaActivity.layerImageViews.get(i).setEnabled(true);
                    } else {
                        Log.w("msg", "eye menuVisible 6-");
                        ZenneZaActivity.layerImageViews.get(i).setEnabled(true);
                    }
                } else {
                    Log.w("msg", "eye menuVisible 7--");
                    // Only layer 0 lies below index 1, so it sets the button visible before layer
                    // 1 decides the final state from its drawable.
                    if (i < ZenneZaActivity.positionIndex) {
                        ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    }
                    ZenneZaActivity.layerImageViews.get(i).setEnabled(false);
                }
            }
            if (ZenneZaActivity.positionIndex == 0) {
                ZenneZaActivity.deleteButton.setVisibility(View.GONE);
            }
            // onPreExecute uses progressBar and items, so onCreateView must have run before the
            // page is made visible.
            new LoadEyeTask().execute(Data.data_url);
        }
    }

    private class LoadEyeTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown at the start of every request, because this page can be reloaded many times.
            progressBar.setVisibility(View.VISIBLE);
            // Empties the list the current adapter may be showing, before the new result arrives.
            items.clear();

        }

        @Override
        protected String doInBackground(String... urls) {
            String result = null;
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(urls[0]);

                HttpParams httpParameters = httpclient.getParams();
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                // 5000 ms connect and read timeouts; a timeout is logged as an IOException, and
                // the result stays null.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The form has no pairs, so the POST body is empty.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Trimmed so the whole-string match in onPostExecute is not affected by
                    // surrounding whitespace.
                    result = EntityUtils.toString(entity).trim();
                }
            } catch (ClientProtocolException e) {
                Log.w("msg", "eye load failed", e);
            } catch (IOException e) {
                Log.w("msg", "eye load failed", e);
            } finally {
                // Releases the client's connections whether the request succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }
            // Null when the request failed or the response had no body. onPostExecute then hides
            // the progress bar and leaves the grid as it is.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                progressBar.setVisibility(View.GONE);
            }
            if (result != null) {
                // For a body that exactly matches this text as a regex, nothing below runs, and
                // the bar shown in onPreExecute stays visible.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-array "emoji_list" throws here before the list is
                        // touched, and the catch hides the bar.
                        JSONArray jsonArray = jsonObject.getJSONArray("emoji_list");
                        // Clearing again just before filling means that when two loads overlap,
                        // the one finishing last leaves only its own entries, not a doubled list.
                        items.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject value = jsonArray.getJSONObject(i);
                            // getString throws if a key is missing. The rest is then skipped, no
                            // adapter is set and the catch below hides the progress bar.
                            String id = value.getString("id");
                            String category = value.getString("category");
                            String emoji_preview_imge = value.getString("preview_imge");
                            String main_image = value.getString("main_image");
                            // An exact, case-sensitive compare; only "Eye" entries are kept.
                            if (category.equals("Eye")) {
                                Log.w("msg", "eye ==" + emoji_preview_imge);
                                // URLs are Data.preFix_url followed by the JSON file names, for
                                // example Data.preFix_url + "y3.png".
                                EmojiItem emojiItem = new EmojiItem(id, category, Data.preFix_url + emoji_preview_imge, Data.preFix_url + main_image);
                                items.add(emojiItem);
                            }

                        }

                        // A new adapter over the rebuilt list is set on each successful load.
                        adapter = new com.telrotro.emoji.PreviewEmojiAdapter(getActivity(), context, items);
                        gridView.setAdapter(adapter);
                        // On success the bar is hidden once the grid has its adapter; a parse
                        // failure hides it in the catch below.
                        progressBar.setVisibility(View.GONE);


                    } catch (JSONException e) {
                        // Logged with the exception so a bad response can be seen in the log.
                        Log.w("msg", "eye list parse failed", e);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
