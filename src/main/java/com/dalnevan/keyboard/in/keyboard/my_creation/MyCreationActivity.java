/*
 * Shows a three-column grid of saved emoji images and switches it between every file in a folder
 * and a list of favorites. initData builds the adapter and starts LoadEmojiTask, which reads the
 * folder listing and the favorites on a background thread. On the main thread it then stores both
 * counts and calls updateView, which points the adapter at the list for the current filterMode.
 * The delete button asks for confirmation, may show an interstitial ad, then runs DeleteEmojiTask,
 * which reloads when it finishes. Tapping a tile opens EmojiPreviewActivity with request code 101,
 * and any return with that code reloads both lists.
 */
package com.dalnevan.keyboard.in.keyboard.my_creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.telrotro.view.GridSpacingItemDecoration;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.storage.FavoritesStore;
import com.telrotro.storage.FileDeleter;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MyCreationActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout noEmojiLayout;
    public TextView noEmojiText;
    public String tag = MyCreationActivity.class.getSimpleName();
    public RelativeLayout backButton;
    public RelativeLayout deleteButton;
    public ImageView allButton;
    public ImageView favButton;
    public RecyclerView recyclerView;
    public MyCreationAdapter adapter;
    public ArrayList<String> allEmojiPaths = new ArrayList<>();
    public ArrayList<String> favEmojiPaths = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Time of the last accepted click; delete and back clicks that come within 1000 ms of it are
     * ignored.
     */
    public long lastClickTime = 0;

    public int selectedPosition = 0;

    /**
     * Decides which list updateView shows and what DeleteEmojiTask removes; only 0 and 1 are
     * handled, and any other value leaves the view untouched.
     */
    public int filterMode = 0; //0 for all, 1 for fav
    /**
     * Both counts stay at -1 until the first LoadEmojiTask finishes, so the delete check in
     * onClick, which needs a count above 0, does nothing before then.
     */
    public int allCount =-1;
    public int favCount = -1;
    public FavoritesStore storage;
    FrameLayout bannerContainer;

    private void hidenavView() {
        // Sticky immersive mode hides the navigation bar again after the user swipes it into view.
        getWindow().getDecorView().setSystemUiVisibility(
                              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    // hide nav bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                          );

    }

    private void hideView() {
        // The navigation bar is hidden only when the remote config flag is on.
        if (Data.remoteConfig.isEnabled(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }

    }

    @Override
    public void setupExtras() {

    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }


    public void checkAndShowAdWithRemote() {
        // The banner loads unless the "is_remove_ads" preference is true; both branches pass the
        // same remote admob flag.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(MyCreationActivity.this, bannerContainer, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));

        } else {
            BannerAds.hideLay(MyCreationActivity.this, bannerContainer, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));
        }
    }

    @Override
    public void findViews() {
        backButton = findViewById(R.id.iv_back_my_photos);
        deleteButton = findViewById(R.id.iv_all_delete);
        allButton = findViewById(R.id.view_all);
        favButton = findViewById(R.id.view_fav);
        recyclerView = findViewById(R.id.rv_thumbs);

        noEmojiLayout = findViewById(R.id.linear_no_emoji);
        noEmojiText = findViewById(R.id.tv_no_emoji);
        progressBar = findViewById(R.id.progressBar);

        // The span count of 3 appears both here and in the spacing decoration below, so change
        // both together.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, FileDeleter.dpToPx(hostActivity, 5), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }
    public void onPlaceholderClick(View view) {
    }
    public void showDeleteDialog() {
        // The message for "all" mode is set first and is replaced only in favorites mode, so the
        // dialog always shows text that matches filterMode.
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage("Are you sure want to delete all emoji?");
        if (filterMode == 1) {
            builder.setMessage("Are you sure you want to unfavorite all emoji?");
        }
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

                // The interstitial is tried only when its flag is on and ads are not removed. In
                // every branch the dialog is dismissed and deletion starts. When an ad is loaded,
                // deletion waits until the ad finishes, and the next ad is requested before it
                // starts.
                if (Data.remoteConfig.isEnabled(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(hostActivity, "is_remove_ads")) {

                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled))) {
                        DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                            @Override
                            public void adfinished() {

                                DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));
                                dialog.dismiss();
                                new DeleteEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
                    } else {
                        dialog.dismiss();
                        new DeleteEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    dialog.dismiss();
                    new DeleteEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }


            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void openPreview() {
        // selectedPosition must already be set by the adapter's click callback, and it indexes the
        // list the adapter currently holds.
        String imagePath = adapter.getItem(selectedPosition);

        Intent intent = new Intent(hostActivity, EmojiPreviewActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("position", selectedPosition);
        // The whole list the adapter is showing goes with the intent so the preview can page
        // through it starting at the given position.
        intent.putExtra("images", adapter.items);
        intent.putExtra("isFromFav", filterMode == 1);
        // Request code 101 is the one onActivityResult checks before it reloads.
        startActivityForResult(intent, 101);
    }

    /**
     * For the current mode, an empty list shows the placeholder text, hides the grid and makes the
     * delete button INVISIBLE, which keeps its layout space, and then returns early. Otherwise the
     * adapter gets that same list object, not a copy, and redraws.
     */
    public void updateView() {

        if (filterMode == 0) {
            if (allEmojiPaths.isEmpty()) {
                noEmojiLayout.setVisibility(View.VISIBLE);
                noEmojiText.setText("Emoji not created yet");
                recyclerView.setVisibility(View.GONE);
                deleteButton.setSelected(false);
                deleteButton.setVisibility(View.INVISIBLE);

                return;
            }

            adapter.setItems(allEmojiPaths);
            adapter.notifyDataSetChanged();
            noEmojiLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            deleteButton.setSelected(true);
            deleteButton.setVisibility(View.VISIBLE);
        } else if (filterMode == 1) {
            if (favEmojiPaths.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                noEmojiLayout.setVisibility(View.VISIBLE);
                noEmojiText.setText("Emoji not favourite yet");
                deleteButton.setSelected(false);
                deleteButton.setVisibility(View.INVISIBLE);

                return;
            }

            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(favEmojiPaths);
            adapter.notifyDataSetChanged();
            noEmojiLayout.setVisibility(View.GONE);

            deleteButton.setSelected(true);
            deleteButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initData() {
        Log.i("Event_Log", tag);
        storage = new FavoritesStore(hostActivity);
        // The click callback stores the position first because openPreview reads it from the
        // field.
        adapter = new MyCreationAdapter(hostActivity, new MyCreationAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                selectedPosition = position;
                openPreview();
            }
        });
        // The adapter gets the empty list at first because getItemCount would otherwise
        // dereference a null items field before loading finishes.
        adapter.setItems(allEmojiPaths);
        recyclerView.setAdapter(adapter);

        new LoadEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any resultCode, so returning from the preview in any way refreshes
        // the files and the favorites.
        if (requestCode == 101) {
            new LoadEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The filter buttons take effect at once, with no debounce.
        switch (v.getId()) {
            case R.id.view_all:
                filterMode = 0;
                updateView();
                allButton.setImageResource(R.drawable.emoji_all_press);
                favButton.setImageResource(R.drawable.emoji_favorites_unpress);

                break;
            case R.id.view_fav:
                filterMode = 1;
                allButton.setImageResource(R.drawable.emoji_all_unpress);
                favButton.setImageResource(R.drawable.emoji_favorites_press);

                updateView();
                break;
        }

        // Any accepted click, a filter tap included, refreshes lastClickTime, so a delete or back
        // tap within a second of a filter tap is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.iv_all_delete:
                    // Example: in favorites mode with favCount 0, or with -1 before the first
                    // load, no dialog opens.
                    int itemCount = filterMode == 0 ? allCount : favCount;
                    if (itemCount > 0) {
                        showDeleteDialog();

                    }
                    break;

                case R.id.iv_back_my_photos:
                    onBackPressed();
                    break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.emoji_activity_my_creation);
        bannerContainer = findViewById(R.id.bannerUnit);
        // bannerContainer has to be looked up before the ad call that fills it or hides it.
        checkAndShowAdWithRemote();
        hideView();
        // The interstitial is preloaded here so that showDeleteDialog can find it already loaded.
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));

    }

    @Override
    protected void onDestroy() {
        // The banner ads are released before super.onDestroy tears down the activity.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.isEnabled(Data.is_insideAct_admob_enabled));

    }




    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Removes the current selection on a background thread and then reloads from disk and from the
     * store to rebuild the counts and the view.
     */
    public class DeleteEmojiTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The adapter gets its own copy so the lists below can be cleared off the main thread.
            adapter.setItems(new ArrayList<>(adapter.items));
        }

        @Override
        protected Void doInBackground(Void... params) {
            return deleteFiles();
        }

        public Void deleteFiles() {

            // In "all" mode each listed file is deleted, and then both lists and the favorites
            // store are cleared. In favorites mode only the favorites are cleared and the files
            // stay.
            if (filterMode == 0) {
                for (int i = 0; i < allEmojiPaths.size(); i++) {
                    FileDeleter.deleteFile(hostActivity, allEmojiPaths.get(i));
                }

                allEmojiPaths.clear();
                // The field is given a fresh list, while the adapter keeps the copy it was handed
                // in onPreExecute.
                allEmojiPaths = new ArrayList<>();
                favEmojiPaths.clear();
                favEmojiPaths = new ArrayList<>();
                storage.clear();
            } else {
                favEmojiPaths.clear();
                favEmojiPaths = new ArrayList<>();

                storage.clear();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // The grid stays hidden until the reload's updateView shows it again, and it stays
            // hidden if the reloaded list is empty.
            recyclerView.setVisibility(View.GONE);
            // The reload, not this task, resets allCount and favCount and redraws the view.
            new LoadEmojiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            Log.i("AAAAA", "onPostExecute: All:" + allEmojiPaths.size());
            Log.i("AAAAA", "onPostExecute: Fav:" + favEmojiPaths.size());

        }
    }

    public class LoadEmojiTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadFiles();
        }

        public Void loadFiles() {
            // The folder path joins Data.file_path_without, a string resource and
            // "MyCreationActivity" with separators. The paths listed here are the ones that "all"
            // mode deletes.
            String folderPath = FileUtils.buildPath(new StringBuilder().append(Data.file_path_without).append(File.separator).append(hostActivity.getString(R.string.function_name)), File.separator, "MyCreationActivity");

            // Both fields are replaced on the background thread and are read only after
            // onPostExecute runs on the main thread.
            allEmojiPaths = FileDeleter.listFiles(folderPath);
            favEmojiPaths = storage.getFavorites();

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);

            int selEmojiCount = allCount;
            selEmojiCount = allEmojiPaths.size();


            // These counts gate the delete dialog in onClick.
            allCount = allEmojiPaths.size();
            favCount = favEmojiPaths.size();

            updateView();

            Log.i("AAAAA", "onPostExecute: All:" + allEmojiPaths.size());
            Log.i("AAAAA", "onPostExecute: Fav:" + favEmojiPaths.size());

        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // A cancelled load only hides the spinner, and the lists and counts keep their
            // previous values.
            progressBar.setVisibility(View.GONE);
        }
    }
}
