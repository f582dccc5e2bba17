/*
 * Fetches the game list from the server and shows it in a two-column grid. The no-internet panel
 * shows instead when there is no network, the request fails or the answer yields no games.
 * loadGames runs on create and on each retry tap. It refills the games list that the adapter was
 * given once in onCreate, so a reload only has to notify the adapter. showList is the one place
 * that settles the three views, and it always hides the spinner.
 */
package com.telrotro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.GameModel;
import com.telrotro.Utility.Utils;
import com.google.gson.Gson;
import com.telrotro.network.ApiRequest;
import com.telrotro.network.RequestParams;
import com.telrotro.network.ResponseCallback;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.RewardedAdLoader;
import com.telrotro.protocol.Header;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The game list: a two-column grid of the games the server lists, shown by GameListAdapter. Without
 * network, or when the list can't be read, the no-internet panel shows instead; retry asks again.
 */
public class GameListActivity extends AppCompatActivity {
    // GameListAdapter switches these two when a game is started without network.
    RecyclerView rv_game_list;
    RelativeLayout NoInternetlayout;
    ProgressBar game_progress;
    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced; a
     * new list would leave the adapter showing the old one.
     */
    private final ArrayList<GameModel> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        rv_game_list = findViewById(R.id.rv_game_list);
        NoInternetlayout = findViewById(R.id.NoInternetlayout);
        game_progress = findViewById(R.id.game_progress);
        rv_game_list.setLayoutManager(new GridLayoutManager(this, 2));
        rv_game_list.setAdapter(new GameListAdapter(this, games));
        // Asking starts loading the rewarded video that unlocks a locked game, so it is ready by the first tap.
        RewardedAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        findViewById(R.id.game_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.game_retry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadGames();
            }
        });
        loadGames();
    }

    /**
     * With no network nothing is sent and the panel shows at once; otherwise the spinner shows
     * while the stored app version code is posted to the game URL.
     */
    private void loadGames() {
        if (!Utils.isNetworkConnected(this)) {
            showList(false);
            return;
        }
        game_progress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("version", PreferenceManager.getStringData(this, PreferenceKeys.APP_VERSION_CODE));
        new ApiRequest().post(allURL.Game_Url, params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Cleared before parsing so a retry replaces the earlier games instead of
                // appending to them.
                games.clear();
                try {
                    // Expects an object with a "game_list" array; each element is turned back into
                    // a string and mapped onto GameModel by Gson.
                    JSONArray list = new JSONObject(response).getJSONArray("game_list");
                    Gson converter = new Gson();
                    for (int i = 0; i < list.length(); i++) {
                        games.add(converter.fromJson(list.getJSONObject(i).toString(), GameModel.class));
                    }
                } catch (JSONException e) {
                    // A malformed answer or a missing "game_list" key empties the list, even if
                    // some games were already added, so the panel shows instead of a partial list.
                    games.clear();
                }
                rv_game_list.getAdapter().notifyDataSetChanged();
                showList(!games.isEmpty());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // The games list keeps whatever it held, but the grid is hidden either way.
                showList(false);
            }
        });
    }

    /**
     * False covers both no data and no network: showList(false) sets the spinner GONE, the grid
     * GONE and the panel VISIBLE.
     */
    private void showList(boolean hasGames) {
        game_progress.setVisibility(View.GONE);
        rv_game_list.setVisibility(hasGames ? View.VISIBLE : View.GONE);
        NoInternetlayout.setVisibility(hasGames ? View.GONE : View.VISIBLE);
    }
}
