/*
 * Shows the "Ear" emoji choices in a grid and, when this page becomes visible, makes layer 11 of
 * the emoji maker the one being edited. onCreateView makes a fresh list and starts LoadEarTask,
 * which posts an empty form to Data.data_url off the main thread. On the main thread the task
 * parses the JSON "emoji_list", keeps "Ear" entries and shows them through an EmojiLoggingAdapter.
 * The task holds only the list it started with; the grid and progress bar are read from the
 * fragment's fields when the result arrives. setMenuVisibility writes static state in
 * ZenneZaActivity that the other emoji fragments share.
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

public class EarEmojiFragment extends Fragment {
    com.telrotro.emoji.EmojiLoggingAdapter adapter;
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
        Log.w("msg", "eye fr---");
        gridView = view.findViewById(R.id.gridView1);
        progressBar = view.findViewById(R.id.progressBar);
        // A new list for each view; LoadEarTask records this instance when it is created.
        items = new ArrayList<EmojiItem>();
        new LoadEarTask().execute(Data.data_url);
        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // 11 is this page's layer, so layerImageViews needs at least 12 entries for any layer
            // to be selected.
            ZenneZaActivity.positionIndex = 11;
            for (int i = 0; i < ZenneZaActivity.layerImageViews.size(); i++) {
                // Only layer 11 is selected and enabled. The delete button shows only if that
                // layer already holds a drawable.
                if (i == ZenneZaActivity.positionIndex) {
                    ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    ZenneZaActivity.selectedEmoji = ZenneZaActivity.layerImageViews.get(i);
                    if (ZenneZaActivity.selectedEmoji.getDrawable() == null) {
                        Log.w("msg", "emoji maker setmulti - 8---" + ZenneZaActivity.selectedEmoji);
                        ZenneZaActivity.deleteButton.setVisibility(View.GONE);
                    } else {
                        ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    }
                    if (i == 0) {
                        ZenneZaActivity.layerImageViews.get(i).setEnabled(false);
                    } else {
                        ZenneZaActivity.layerImageViews.get(i).setEnabled(true);
                    }
                } else {
                    // Layers 0 to 10 each set the button visible first. Layer 11 then sets its
                    // final state, and later layers leave it alone.
                    if (i < ZenneZaActivity.positionIndex) {
                        ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
                    }
                    ZenneZaActivity.layerImageViews.get(i).setEnabled(false);
                }
            }
            if (ZenneZaActivity.positionIndex == 0) {
                ZenneZaActivity.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts to the given URL off the main thread and fills the grid with "Ear" entries on the main
     * thread.
     */
    private class LoadEarTask extends AsyncTask<String, String, String> {
        // The list of the view that started this task.
        private final ArrayList<EmojiItem> taskItems = items;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... urls) {
            String result = null;
            // A new client per request; the finally block shuts its connection manager down.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(urls[0]);

                HttpParams httpParameters = httpclient.getParams();
                // 5000 ms read and connect timeouts; a timeout is caught as an IOException and
                // gives a null result.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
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
            } catch (IOException e) {
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            // Null when the request failed or the response had no body. onPostExecute then leaves
            // the grid empty and hides the progress bar.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result goes to the else branch at the end, which only hides the progress bar.
            if (result != null) {
                // For a body that exactly matches this text as a regex, nothing happens, and the
                // progress bar stays visible.
                if (!result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                    try {
                        // Hidden before parsing, so a JSONException below still leaves the bar
                        // hidden.
                        progressBar.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-array "emoji_list" throws JSONException. The empty
                        // catch then leaves the grid without an adapter.
                        JSONArray jsonArray = jsonObject.getJSONArray("emoji_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject value = jsonArray.getJSONObject(i);
                            String id = value.getString("id");
                            String category = value.getString("category");
                            String emoji_preview_imge = value.getString("preview_imge");
                            String main_image = value.getString("main_image");
                            // An exact, case-sensitive compare; only "Ear" entries are kept.
                            if (category.equals("Ear")) {
                                Log.w("msg", "eye ==" + emoji_preview_imge);
                                // URLs are Data.preFix_url followed by the JSON file names, for
                                // example Data.preFix_url + "e1.png".
                                EmojiItem emojiItem = new EmojiItem(id, category, Data.preFix_url + emoji_preview_imge, Data.preFix_url + main_image);
                                // Entries go into the list captured at task creation, while the
                                // adapter is shown in whatever grid the field holds now.
                                taskItems.add(emojiItem);
                            }
                        }
                        adapter = new com.telrotro.emoji.EmojiLoggingAdapter(getActivity(), context, taskItems);
                        gridView.setAdapter(adapter);

                    } catch (JSONException e) {

                    }
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }
    }
}
