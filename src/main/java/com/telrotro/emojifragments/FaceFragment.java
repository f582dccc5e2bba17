/*
 * Lists the emoji parts with category "Face" in a grid, and selects layer 0 in ZenneZaActivity
 * when the page is shown. Building the view creates a new item list and starts FaceLoadTask. That
 * task fetches Data.data_url with an empty POST on a background thread and returns the trimmed
 * text. The main-thread callback parses "emoji_list", keeps the "Face" entries with image names
 * prefixed by Data.preFix_url, and binds them through a FaceSelectAdapter. The visibility hook
 * rewrites static selection and delete-button state in ZenneZaActivity.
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
import com.telrotro.emoji.FaceSelectAdapter;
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

public class FaceFragment extends Fragment {

	GridView gridView;
	/**
	 * Captured in onAttach and reused when the adapter is created.
	 */
	Context context;
	/**
	 * A new list each time the view is built; the task's identity check depends on this
	 * replacement.
	 */
	ArrayList<EmojiItem> items;
	FaceSelectAdapter adapter;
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

		// Must come after items is assigned, because the task copies the field when it is
		// constructed.
		new FaceLoadTask().execute(Data.data_url);
		return rootView;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		if (visible) {
			// With index 0 the loop selects layer 0 but still disables it, since index 0 is always
			// disabled, and every other layer is disabled too.
			ZenneZaActivity.positionIndex = 0;
			for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {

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
					// Unlike the other parts, every non-selected layer shows the button here, but
					// the check after the loop hides it whatever layer 0 holds.
					ZenneZaActivity.deleteButton.setVisibility(View.VISIBLE);
					ZenneZaActivity.layerViews.get(i).setEnabled(false);

				}

			}
			// Always true on this page, so the delete button always ends hidden; for example,
			// layer 0 with a drawable first shows the button and then loses it here.
			if (ZenneZaActivity.positionIndex == 0) {
				ZenneZaActivity.deleteButton.setVisibility(View.GONE);
			}
		}
	}

	private class FaceLoadTask extends AsyncTask<String, String, String> {
		/**
		 * Snapshot of items at construction, compared in onPostExecute to detect a rebuilt view.
		 */
		private final ArrayList<EmojiItem> taskItems = items;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... data_url) {

			// Making HTTP request
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// defaultHttpClient
				HttpPost httpPost = new HttpPost(data_url[0]);

				HttpParams httpParameters = httpClient.getParams();
				// Socket and connect timeouts of 5000 ms each turn a slow or unreachable host into
				// an IOException, which yields null.
				HttpConnectionParams.setSoTimeout(httpParameters, 5000);
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				// The POST carries an empty form.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				if (httpEntity != null) {

					String result_str = EntityUtils.toString(httpEntity);

					result_str = result_str.trim();

					return result_str;

				}

			} catch (IOException e) {
				// A null result hides the progress bar and sets no adapter.
				return null;
			} finally {
				// Runs on all paths, including the early returns, and shuts down the connection
				// manager.
				httpClient.getConnectionManager().shutdown();
			}

			// Reached only when the response has no entity.
			return null;

		}

		@Override
		protected void onPostExecute(String result_str) {
			// A mismatch means onCreateView ran again; the old result is discarded so it cannot
			// bind to a grid that has since been replaced.
			if (taskItems != items) {
				return;
			}
			super.onPostExecute(result_str);
			progressBar.setVisibility(View.GONE);

			if (result_str != null) {

				// The whole trimmed body must match for this to be skipped; any other text goes on
				// to the JSON parser.
				if (!result_str
						.matches("The page cannot be displayed because an internal server error has occurred.")) {

					try {

						progressBar.setVisibility(View.GONE);
						JSONObject jobj = new JSONObject(result_str);
						JSONArray jarr = jobj.getJSONArray("emoji_list");

						// One entry missing any of the four string fields throws and stops the
						// loop, so no adapter is set, even for items already collected.
						for (int i = 0; i < jarr.length(); i++) {

							JSONObject jobj_items = jarr.getJSONObject(i);

							String emoji_id = jobj_items.getString("id");
							String emoji_category = jobj_items.getString("category");
							String emoji_preview_imge = jobj_items.getString("preview_imge");
							String emoji_main_image = jobj_items.getString("main_image");
							
							if (emoji_category.equals("Face")) {
								// Data.preFix_url is prepended to both names to form the preview
								// and main image addresses.
								items.add(new EmojiItem(emoji_id, emoji_category, Data.preFix_url
									+ emoji_preview_imge, Data.preFix_url + emoji_main_image));
							}

						}

						// Built only once the loop has finished; with no "Face" entries, the grid
						// gets an adapter over an empty list.
						adapter = new FaceSelectAdapter(getActivity(), context, items);
						gridView.setAdapter(adapter);
					} catch (JSONException e) {
						// a malformed response leaves the grid empty
					}
				}
			}

		}

	}

}
