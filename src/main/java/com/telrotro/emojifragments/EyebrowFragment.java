/*
 * Shows the emoji parts whose category is "Eyebrow" in a grid, and makes layer 5 of
 * ZenneZaActivity the active one when this page becomes visible. onCreateView makes a fresh item
 * list and starts EyebrowLoadTask. That task POSTs an empty form to Data.data_url off the main
 * thread and hands the trimmed body back on the main thread. There the "emoji_list" JSON array is
 * filtered by category, each image name is prefixed with Data.preFix_url, and an
 * EmojiSelectionAdapter is set on the grid. setMenuVisibility changes static ZenneZaActivity state
 * that the other part fragments also write.
 */
package com.telrotro.emojifragments;

import android.annotation.SuppressLint;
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
import com.telrotro.emoji.EmojiSelectionAdapter;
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

public class EyebrowFragment extends Fragment {

	GridView gridView;
	/**
	 * Set in onAttach and later passed to the adapter together with getActivity().
	 */
	Context context;
	/**
	 * Replaced by a new list on every onCreateView; a load task compares its captured list with
	 * this field to tell whether its result is still current.
	 */
	ArrayList<EmojiItem> items;
	EmojiSelectionAdapter adapter;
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

		items = new ArrayList<EmojiItem>();
		progressBar = rootView.findViewById(R.id.progressBar);

		// The task reads items while it is being constructed, so the list must be assigned above
		// this line; otherwise the task would capture the old list and drop its own result.
		new EyebrowLoadTask().execute(Data.data_url);



		return rootView;
	}

	@SuppressLint("WrongConstant")
    @Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		if (visible) {

			// Selects layer 5: it is the only layer the loop enables, and every other layer is
			// disabled (index 0 is never enabled).
			ZenneZaActivity.positionIndex = 5;
			for (int i = 0; i < ZenneZaActivity.layerViews.size(); i++) {

				// Layers below 5 set the delete button visible before index 5 is reached, so the
				// drawable check here decides its final state: an empty layer 5 hides it, a filled
				// one shows it. With 5 or fewer layers, no layer is selected and selectedEmoji
				// keeps its previous value.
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

	private class EyebrowLoadTask extends AsyncTask<String, String, String> {
		/**
		 * Holds the list that onCreateView had just created when this task was built;
		 * onPostExecute checks it against the field.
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
				// Both limits are 5000 ms, so a stalled server ends in an IOException and a null
				// result instead of an endless wait.
				HttpConnectionParams.setSoTimeout(httpParameters, 5000);
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				// The body is an empty URL-encoded form, so the server receives no parameters.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				if (httpEntity != null) {

					String result_str = EntityUtils.toString(httpEntity);

					result_str = result_str.trim();

					return result_str;

				}

			} catch (IOException e) {
				// On failure the result is null, so the progress bar is hidden and the grid
				// stays empty.
				return null;
			} finally {
				// Runs on every exit path, including the returns above, and releases the client's
				// connections.
				httpClient.getConnectionManager().shutdown();
			}

			// Reached when the response has no entity.
			return null;

		}

		@Override
		protected void onPostExecute(String result_str) {
			// If the view has been rebuilt since this task started, items is a newer list, and
			// this result is dropped without touching the newer views.
			if (taskItems != items) {
				return;
			}
			super.onPostExecute(result_str);
			progressBar.setVisibility(View.GONE);

			if (result_str != null) {

				// matches needs the whole trimmed body to fit the pattern, so only a body that is
				// just this server error page is skipped. In that case the bar stays hidden and no
				// adapter is set.
				if (!result_str
						.matches("The page cannot be displayed because an internal server error has occurred.")) {

					try {

						progressBar.setVisibility(View.GONE);
						JSONObject jobj = new JSONObject(result_str);
						JSONArray jarr = jobj.getJSONArray("emoji_list");

						// Each entry needs the string fields id, category, preview_imge and
						// main_image. A missing field throws JSONException, which ends the loop
						// before setAdapter runs, so even entries already added are not shown.
						for (int i = 0; i < jarr.length(); i++) {

							JSONObject jobj_items = jarr.getJSONObject(i);

							String emoji_id = jobj_items.getString("id");
							String emoji_category = jobj_items.getString("category");
							String emoji_preview_imge = jobj_items.getString("preview_imge");
							String emoji_main_image = jobj_items.getString("main_image");
							if (emoji_category.equals("Eyebrow")) {
								Log.w("msg", "Eyebrow ==" + emoji_preview_imge);
								// Both image names get Data.preFix_url in front; for example, a
								// preview "p.png" becomes Data.preFix_url + "p.png".
								items.add(new EmojiItem(emoji_id, emoji_category, Data.preFix_url
									+ emoji_preview_imge, Data.preFix_url + emoji_main_image));
							}

						}

						// The adapter is built only after the whole array has been read; it gets
						// an empty list when no entry has the category "Eyebrow".
						adapter = new EmojiSelectionAdapter(getActivity(), context, items);
						gridView.setAdapter(adapter);
					} catch (JSONException e) {
						// a malformed response leaves the grid empty
					}
				}
			}

		}

	}

}
