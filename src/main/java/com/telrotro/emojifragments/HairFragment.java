/*
 * Fills a grid with the "Hair" emoji parts and makes layer 6 of ZenneZaActivity active when this
 * page becomes visible. onCreateView builds a fresh item list and starts HairLoadTask. That task
 * does an empty-form POST to Data.data_url off the main thread and returns the trimmed body.
 * onPostExecute then reads the "emoji_list" array, keeps the "Hair" entries with image names
 * prefixed by Data.preFix_url, and sets an EmojiGridAdapter on the grid. Switching to this page
 * rewrites static selection, layer-enabled and delete-button state in ZenneZaActivity.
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

import androidx.fragment.app.Fragment;

import com.dalnevan.keyboard.in.keyboard.activity.ZenneZaActivity;
import com.telrotro.emoji.EmojiGridAdapter;
import com.telrotro.staticData.Data;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HairFragment extends Fragment {

	GridView gridView;
	/**
	 * Kept from onAttach to construct the adapter.
	 */
	Context context;
	/**
	 * A new list per onCreateView; the task's reference check against this field decides whether
	 * its result is applied.
	 */
	ArrayList<EmojiItem> items;
	EmojiGridAdapter adapter;
	ProgressBar progressBar;



	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.emoji_face_fragment, container, false);

		gridView = rootView.findViewById(R.id.gridView1);
		progressBar = rootView.findViewById(R.id.progressBar);
		items = new ArrayList<EmojiItem>();

		// The task copies items when it is constructed, so the list must be created before this
		// call.
		new HairLoadTask().execute(Data.data_url);
		return rootView;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		if (visible) {
			// Layer 6 becomes the only enabled layer; all others are disabled, and index 0 would
			// be even if selected.
			ZenneZaActivity.positionIndex = 6;
			for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {

				// Layers 0 to 5 make the delete button visible first, so the drawable test on
				// layer 6 sets its final state: hidden if the layer is empty, shown otherwise.
				// With 6 or fewer layers, no layer is selected.
				if (i == ZenneZaActivity.positionIndex) {
					ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
					ZenneZaActivity.selectedEmoji = ZenneZaActivity.layerViews.get(i);
					if (ZenneZaActivity.selectedEmoji.getDrawable() == null) {
						Log.w("msg",
								"emoji maker setmulti - 8---" + ZenneZaActivity.selectedEmoji);
						ZenneZaActivity.deleteButton.setVisibility(View.GONE);
					} else {
						ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
					}
					if (i == 0) {
						ZenneZaActivity.layerViews.get(i).setEnabled(false);
					} else {
						ZenneZaActivity.layerViews.get(i).setEnabled(true);
					}

				} else {
					if (i < ZenneZaActivity.positionIndex) {
						ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
					}
					ZenneZaActivity.layerViews.get(i).setEnabled(false);

				}

			}
			if (ZenneZaActivity.positionIndex == 0) {
				ZenneZaActivity.deleteButton.setVisibility(View.GONE);
			}
		}
	}

	private class HairLoadTask extends AsyncTask<String, String, String> {
		/**
		 * The list that existed when this task was created, checked against the field in
		 * onPostExecute.
		 */
		private final ArrayList<EmojiItem> taskItems = items;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... data_url) {

			// Making HTTP request
			// defaultHttpClient
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpPost httpPost = new HttpPost(data_url[0]);

				HttpParams httpParameters = httpClient.getParams();
				// Each timeout is 5000 ms; hitting one raises an IOException, which yields a null
				// result.
				HttpConnectionParams.setSoTimeout(httpParameters, 5000);
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				// No form fields are sent; the POST body is empty.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				if (httpEntity != null) {

					String result_str = EntityUtils.toString(httpEntity);

					result_str = result_str.trim();

					return result_str;

				}

			} catch (IOException e) {
				// Network failure returns null, leaving the grid empty.
				return null;
			} finally {
				// Executes on every exit path and shuts down the client's connection manager.
				httpClient.getConnectionManager().shutdown();
			}

			// Returned when the response has no entity.
			return null;

		}

		@Override
		protected void onPostExecute(String result_str) {
			// Differing lists mean the fragment built a new view after this task started, so the
			// outdated response is dropped.
			if (taskItems != items) {
				return;
			}
			super.onPostExecute(result_str);
			progressBar.setVisibility(View.GONE);

			if (result_str != null) {

				// Skipped only when the whole trimmed body matches this error text; anything else
				// is parsed as JSON.
				if (!result_str
						.matches("The page cannot be displayed because an internal server error has occurred.")) {

					try {

						progressBar.setVisibility(View.GONE);
						JSONObject jobj = new JSONObject(result_str);
						JSONArray jarr = jobj.getJSONArray("emoji_list");

						// If any entry lacks one of the four string fields, JSONException aborts
						// the loop and setAdapter is never reached, so no hair items appear.
						for (int i = 0; i < jarr.length(); i++) {

							JSONObject jobj_items = jarr.getJSONObject(i);

							String emoji_id = jobj_items.getString("id");
							String emoji_category = jobj_items.getString("category");
							String emoji_preview_imge = jobj_items.getString("preview_imge");
							String emoji_main_image = jobj_items.getString("main_image");
						
							if (emoji_category.equals("Hair")) {
								// Both stored addresses are Data.preFix_url followed by the name
								// from the response.
								items.add(new EmojiItem(emoji_id, emoji_category, Data.preFix_url
									+ emoji_preview_imge, Data.preFix_url + emoji_main_image));
							}

						}

						
						// Created only after all entries have been read; it wraps an empty list
						// when no entry has the category "Hair".
						adapter = new EmojiGridAdapter(getActivity(), context, items);
						gridView.setAdapter(adapter);
					} catch (JSONException e) {
						// a malformed response leaves the grid empty
					}
				}
			}

		}

	}

}
