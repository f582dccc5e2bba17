/*
 * Presents the "Goggles" emoji parts in a grid and makes layer 10 of ZenneZaActivity the selected
 * layer when this page becomes visible. onCreateView sets up a fresh item list and launches
 * GogglesLoadTask. That task sends an empty POST to Data.data_url in the background and returns
 * the trimmed response. Back on the main thread, the response's "emoji_list" is scanned, "Goggles"
 * entries are kept with Data.preFix_url prepended to their image names, and a BodyLoadAdapter
 * fills the grid. setMenuVisibility edits the same static ZenneZaActivity fields as the sibling
 * fragments.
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
import com.telrotro.emoji.BodyLoadAdapter;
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

public class GogglesFragment extends Fragment {

	GridView gridView;
	/**
	 * Set in onAttach; given to BodyLoadAdapter with getActivity().
	 */
	Context context;
	/**
	 * Recreated on every onCreateView; the load task uses reference equality with this field to
	 * spot stale results.
	 */
	ArrayList<EmojiItem> items;
	BodyLoadAdapter adapter;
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

		// The task copies items during construction, so the list must already be assigned here.
		new GogglesLoadTask().execute(Data.data_url);
		return rootView;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		if (visible) {

			// Only layer 10 is enabled; every other layer, and layer 0 in any case, is disabled.
			ZenneZaActivity.positionIndex = 10;
			for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {

				// Layers 0 to 9 set the delete button visible first, so this branch decides its
				// final state from whether layer 10 has a drawable. With 10 or fewer layers
				// nothing is selected, and selectedEmoji keeps its old value.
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
					// Layers after the selected one leave the button as the selected layer set it.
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

	private class GogglesLoadTask extends AsyncTask<String, String, String> {
		/**
		 * The list current when this task was built; compared with the field in onPostExecute.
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
				// 5000 ms read and connect limits make a dead server fail fast with an IOException
				// and a null result.
				HttpConnectionParams.setSoTimeout(httpParameters, 5000);
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				// Sends an empty URL-encoded form as the POST body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				if (httpEntity != null) {

					String result_str = EntityUtils.toString(httpEntity);

					result_str = result_str.trim();

					return result_str;

				}

			} catch (IOException e) {
				// A null result hides the progress bar and leaves the grid without an adapter.
				return null;
			} finally {
				// Shuts the connection manager down on every exit, including the returns inside
				// try and catch.
				httpClient.getConnectionManager().shutdown();
			}

			// Reached when the response carries no entity.
			return null;

		}

		@Override
		protected void onPostExecute(String result_str) {
			// A new items list means the view was rebuilt after this task started; the result is
			// ignored so the old task does not update the new screen.
			if (taskItems != items) {
				return;
			}
			super.onPostExecute(result_str);
			progressBar.setVisibility(View.GONE);

			if (result_str != null) {

				// The trimmed body is skipped only if it matches this text in full; the progress
				// bar is already hidden either way.
				if (!result_str
						.matches("The page cannot be displayed because an internal server error has occurred.")) {

					try {

						progressBar.setVisibility(View.GONE);
						JSONObject jobj = new JSONObject(result_str);
						JSONArray jarr = jobj.getJSONArray("emoji_list");

						// Every entry must supply id, category, preview_imge and main_image as
						// strings; one missing field throws, ends parsing and leaves the grid with
						// no adapter.
						for (int i = 0; i < jarr.length(); i++) {

							JSONObject jobj_items = jarr.getJSONObject(i);

							String emoji_id = jobj_items.getString("id");
							String emoji_category = jobj_items.getString("category");
							String emoji_preview_imge = jobj_items.getString("preview_imge");
							String emoji_main_image = jobj_items.getString("main_image");

							// Logged for every entry, before the category filter.
							Log.w("msg", "beard emoji_preview_imge==" + emoji_preview_imge);

							if (emoji_category.equals("Goggles")) {

								Log.w("msg", "beard  aa==" + emoji_preview_imge);
								// Image addresses are Data.preFix_url plus the names from the
								// response, e.g. "g.png" becomes Data.preFix_url + "g.png".
								items.add(new EmojiItem(emoji_id, emoji_category, Data.preFix_url
									+ emoji_preview_imge, Data.preFix_url + emoji_main_image));

							}

						}

						// Set after the full scan; if no entry is "Goggles", the adapter wraps an
						// empty list.
						adapter = new BodyLoadAdapter(getActivity(), context, items);
						gridView.setAdapter(adapter);
					} catch (JSONException e) {
						// a malformed response leaves the grid empty
					}
				}
			}

		}

	}

}
