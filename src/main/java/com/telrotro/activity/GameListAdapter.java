/*
 * Shows a list of games in a RecyclerView. Each row is either a game card or, for a row named "AD"
 * when ads have not been removed, a native ad slot. A card shows the preview image, plus a lock
 * badge when the lock flag is "1". Tapping a card plays a rewarded video first, starts the game,
 * or opens the row's link. Starting a game goes through gamePlay, which may show an interstitial
 * and then launches GameActivity, and setGamePlay, which reports the game id to the server. Click
 * listeners read mDataset at the position captured when the row was bound.
 */
package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.GameModel;
import com.telrotro.Utility.Utils;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.prefixAd.RewardedAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.network.ResponseCallback;
import com.telrotro.network.RequestParams;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameHolder> {

    /**
     * Used to load images, read preferences, show ads and start activities; gamePlay casts it to
     * GameListActivity only when its simple class name matches.
     */
    Context context;
    /**
     * The caller's list, stored by reference in the constructor, so changes made by the caller or
     * by removePos are seen by both.
     */
    private ArrayList<GameModel> mDataset;
    private LayoutInflater inflater;
    /**
     * Last ViewGroup passed to onCreateViewHolder; used as the layout parent when inflating the
     * native ad view, without attaching to it.
     */
    private ViewGroup parent;
    View view;

    /**
     * Holds the game card views and the native ad container together; each bind makes one of the
     * two visible and hides the other.
     */
    public static class GameHolder extends RecyclerView.ViewHolder {
        ImageView game_preview, game_preview_lock;
        CardView cardviewTheme;
        RelativeLayout admob_native_main_layout;
        FrameLayout adPlaceholder;

        public GameHolder(View view) {
            super(view);

            this.game_preview = view.findViewById(R.id.game_preview);
            this.game_preview_lock = view.findViewById(R.id.game_preview_lock);
            this.cardviewTheme = view.findViewById(R.id.cardviewTheme);
            this.admob_native_main_layout = view.findViewById(R.id.admob_native_main_layout);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        }
    }

    public GameListAdapter(Context context1, ArrayList<GameModel> myDataset) {
        this.context = context1;
        this.mDataset = myDataset;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    /**
     * Decides per row between game card and ad slot, then fills the views and wires the click
     * path; any exception is caught below.
     */
    @Override
    public void onBindViewHolder(GameHolder gameHolder, final int i) {
        try {
            // A row is a card unless its name is exactly "AD" and the "is_remove_ads" preference
            // is false; with ads removed, "AD" rows are drawn as ordinary cards.
            if (!this.mDataset.get(i).getName().equals("AD") || PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                // Read once at bind time; when a tap does not go through the rewarded path, "0"
                // (any case) starts the game and any other value opens the row's link.
                final String isAd = this.mDataset.get(i).getIsAd();
                ImageRequest m = ImageLoader.with(context).load(this.mDataset.get(i).getPreview());
                m.placeholder(R.drawable.game_placeholder);
                m.into(gameHolder.game_preview);
                // matches needs the whole string to equal "1", so "01" or " 1" leave the row
                // unlocked.
                if (this.mDataset.get(i).getIsLock().matches("1")) {
                    gameHolder.game_preview_lock.setVisibility(View.VISIBLE);
                    // The badge host comes from the "telrotro.content.host" system property, with
                    // a fixed fallback when it is unset.
                    ImageLoader.with(context).load("http://" + System.getProperty("telrotro.content.host", "media.example") + "//TelroTro/Games/ad_lock.png").into(gameHolder.game_preview_lock);
                } else {
                    gameHolder.game_preview_lock.setVisibility(View.GONE);
                }
                // Both visibilities are set on every bind because a holder may have shown the ad
                // layout before.
                gameHolder.admob_native_main_layout.setVisibility(View.GONE);
                gameHolder.cardviewTheme.setVisibility(View.VISIBLE);
                gameHolder.cardviewTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rewarded path is only taken when a rewarded ad is already loaded;
                        // otherwise a locked row falls through to the isAd check, so with isAd "0"
                        // it starts without the video.
                        if (mDataset.get(i).getIsLock().matches("1")
                                && RewardedAdLoader.isAdLoaded(context, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                            RewardedAdLoader.showVideoAd(context, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new RewardedAdLoader.mCallBack() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void done(boolean isSuccess) {
                                    // Only a success report starts the game and records the play;
                                    // anything else just shows the toast, and the row stays
                                    // locked.
                                    if (isSuccess){
                                        gamePlay(i);
                                        setGamePlay(i);
                                    }
                                    else {
                                        Toast.makeText(context,"To unlock please watch full video ad!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else if (isAd.equalsIgnoreCase("0")) {
                            gamePlay(i);
                            setGamePlay(i);
                        } else {
                            // Opens the row's link with a generic VIEW intent, letting the system
                            // pick the handler.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mDataset.get(i).getLink())));
                        }
                    }
                });
            } else {
                // Ad slot: hides the card and fills the placeholder with a native ad whose unit id
                // comes from the admob_native_play string resource.
                gameHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                gameHolder.cardviewTheme.setVisibility(View.GONE);
                    gameHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                    // The ad view is inflated against the parent saved in onCreateViewHolder so
                    // its layout params resolve, then handed to BigNativeAdLoader.
                    BigNativeAdLoader.loadNativeAdInto(this.context.getString(R.string.admob_native_play), gameHolder.adPlaceholder, (UnifiedNativeAdView) this.inflater.inflate(R.layout.admob_native1, this.parent, false));

            }
        } catch (Exception e) {
            // A failure such as a null name or preview is logged under tag "msg", and the row
            // keeps whatever was set before the exception.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Exception ");
            sb2.append(e.getMessage());
            Log.e("msg", sb2.toString());
            e.printStackTrace();
        }
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.parent = viewGroup;
        this.view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_list_single, viewGroup, false);
        GameHolder viewHolder = new GameHolder(this.view);
        return viewHolder;
    }

    /**
     * Every branch ends the same way. When the network is up, it starts GameActivity with
     * "orientation" and "game_link" extras; when it is down and the context is GameListActivity,
     * it hides the list and shows its no-internet layout. An interstitial comes first only when
     * the preference equals "true" and an ad is loaded.
     */
    private void gamePlay(int position) {
        if (context == null) {
            return;
        }
        // The preference is compared as the exact string "true"; any other stored value skips the
        // interstitial.
        if (PreferenceManager.getStringData(context, "is_game_start_click_interstitial_ad_enabled").equals("true")){
            if (DownloadClickIntAdmobAdLoader.isAdLoaded(context, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                DownloadClickIntAdmobAdLoader.showAd(context, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                    @Override
                    public void adfinished() {
                        // Requests the next interstitial before navigating, so one may be ready
                        // for a later tap.
                        DownloadClickIntAdmobAdLoader.loadAd(context, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                        if (Utils.isNetworkConnected(context)) {
                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("orientation", mDataset.get(position).getScreenOrientation());
                            intent.putExtra("game_link", mDataset.get(position).getLink());
                            context.startActivity(intent);
                        } else {
                            // Checking the simple name before casting avoids a ClassCastException;
                            // in any other host, an offline tap does nothing visible.
                            if (context.getClass().getSimpleName().equals("GameListActivity")) {
                                ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                                ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                if (Utils.isNetworkConnected(context)) {
                    Intent intent = new Intent(context, GameActivity.class);
                    intent.putExtra("orientation", mDataset.get(position).getScreenOrientation());
                    intent.putExtra("game_link", mDataset.get(position).getLink());
                    context.startActivity(intent);
                } else {
                    if (context.getClass().getSimpleName().equals("GameListActivity")) {
                        ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                        ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (Utils.isNetworkConnected(context)) {
                Intent intent = new Intent(context, GameActivity.class);
                intent.putExtra("orientation", mDataset.get(position).getScreenOrientation());
                intent.putExtra("game_link", mDataset.get(position).getLink());
                context.startActivity(intent);
            } else {
                if (context.getClass().getSimpleName().equals("GameListActivity")) {
                    ((GameListActivity) context).rv_game_list.setVisibility(View.GONE);
                    ((GameListActivity) context).NoInternetlayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Ids equal positions, matching the position-based view types.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Removes the entry and redraws the whole list; an exception from remove, such as an
     * out-of-range pos, is swallowed and leaves the list as it was.
     */
    private void removePos(int pos) {
        try {
            if (this.mDataset.size() >= pos) {
                this.mDataset.remove(pos);
                notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }



    /**
     * Reports a play by posting the row id as "id" to SetGame_Url, only when connected; the
     * anonymous ResponseCallback overrides nothing, so the response is not used here.
     */
    private void setGamePlay(int pos) {
        if (Utils.isNetworkConnected(context)) {
            String string = this.mDataset.get(pos).getId();
            com.telrotro.network.ApiRequest request = new com.telrotro.network.ApiRequest();
            RequestParams params = new RequestParams();
            params.put("id", string);
            request.post(allURL.SetGame_Url, params, new ResponseCallback() {
            });
        }
    }
}
