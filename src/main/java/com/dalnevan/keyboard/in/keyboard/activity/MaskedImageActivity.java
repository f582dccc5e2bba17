/*
 * Shows the saved masked images in a three-column grid and returns the tapped file's path to the
 * caller. BaseActivity's setContentView runs findViews, initData and setListeners. initData starts
 * LoadMaskedTask, which lists the folder in the background and then updates the adapter, the
 * empty-state layout and the delete button's selected state. The delete-all button opens a
 * confirmation dialog. Its Yes button starts DeleteMaskedTask, which deletes every listed file and
 * then loads the folder again. maskedPaths is the list both tasks replace and onClick checks, so
 * its contents decide whether deletion is offered.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.dalnevan.keyboard.in.keyboard.my_creation.MyCreationAdapter;
import com.telrotro.storage.FileDeleter;
import com.telrotro.view.GridSpacingItemDecoration;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.telrotro.view.CustomTextViewSubTitle;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class MaskedImageActivity extends BaseActivity {

    public ImageView backButton;

    public CustomTextViewSubTitle emptyTextView;


    public ImageView deleteAllButton;


    public LinearLayout emptyLayout;

    public MyCreationAdapter creationAdapter;


    public ProgressBar progressBar;


    public RecyclerView thumbsRecycler;


    // Starts empty, and each LoadMaskedTask replaces the reference with a new list. That is why
    // its onPostExecute hands the list to the adapter again instead of relying on the list passed
    // in initData.
    public ArrayList<String> maskedPaths = new ArrayList<>();
    FrameLayout bannerContainer;
    private void hideView() {
        // The remote-config flag decides whether hidenavView runs at all.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Hide the navigation bar in immersive mode
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }
    @Override
    public void setListeners() {
        this.backButton.setOnClickListener(this);
        this.deleteAllButton.setOnClickListener(this);
    }
    public void checkAndShowAdWithRemote() {
        // When the stored is_remove_ads flag is true, the banner container is hidden instead of an
        // ad being loaded. Both branches pass the remote flag for in-activity AdMob banners.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerContainer, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, bannerContainer,  Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        }
    }

    @Override
    public Activity getActivity() {
        // Returns this, so the hostActivity set in BaseActivity.onCreate is this activity itself.
        return this;
    }

    @Override
    public void setupExtras() {
    }

    @Override
    public void findViews() {
        this.backButton = findViewById(R.id.iv_back_my_photos);
        this.deleteAllButton = findViewById(R.id.iv_all_delete);
        this.thumbsRecycler = findViewById(R.id.rv_thumbs);
        this.emptyLayout = findViewById(R.id.linear_no_emoji);
        this.emptyTextView = findViewById(R.id.tv_no_emoji);
        this.progressBar = findViewById(R.id.progressBar);
        this.thumbsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // hostActivity is already set here, because super.onCreate runs before setContentView
        // triggers findViews. The span count of 3 matches the layout manager above.
        this.thumbsRecycler.addItemDecoration(new GridSpacingItemDecoration(3, FileDeleter.dpToPx(this.hostActivity, 5), true));
        this.thumbsRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    public void showDeleteDialog() {
        // The dialog is built on hostActivity. Yes dismisses it and starts DeleteMaskedTask; No
        // only dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.hostActivity);
        dialog.setMessage("Are you sure want to delete all emoji?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                new DeleteMaskedTask().execute(new Void[0]);
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void initData() {
        // Tapping a thumbnail returns that file's path as result data with code -1
        // (Activity.RESULT_OK) and closes the screen. The raw path is parsed as a Uri, so the Uri
        // has no scheme.
        this.creationAdapter = new MyCreationAdapter(this.hostActivity, new MyCreationAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                String str = MaskedImageActivity.this.creationAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setData(Uri.parse(new File(str).getPath()));
                setResult(-1, intent);
                Log.w("msg", "emoji 1-------" +  Uri.parse(new File(str).getPath()));

                finish();
            }
        });
        // The adapter is bound to the still-empty list, so the grid is attached before
        // LoadMaskedTask fills it.
        this.creationAdapter.setItems(this.maskedPaths);
        this.thumbsRecycler.setAdapter(this.creationAdapter);
        new LoadMaskedTask().execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete-all opens the dialog only when paths are loaded. With an empty list the tap does
        // nothing.
        if (id != R.id.iv_all_delete) {
            if (id == R.id.iv_back_my_photos) {
                onBackPressed();
            }
        } else if (!this.maskedPaths.isEmpty()) {
            showDeleteDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        // Triggers BaseActivity's hook chain, so the views, the adapter and the first load all
        // exist before the banner and navigation steps below.
        setContentView(R.layout.emoji_activity_masked_image);
        // The banner container is looked up here rather than in findViews. It must come after
        // setContentView and before checkAndShowAdWithRemote uses it.
        bannerContainer = findViewById(R.id.bannerUnit);
        hideView();
        checkAndShowAdWithRemote();
    }

    @Override
    protected void onDestroy() {
        // Ad cleanup runs before super.onDestroy. onPause and onResume pause and resume the ad
        // using the same remote flag.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }
    // Deletes the files off the main thread, then hides the grid and starts a fresh LoadMaskedTask
    // so the screen matches what is left on disk.
    public class DeleteMaskedTask extends AsyncTask<Void, Void, Void> {

        public Void deleteAllFiles() {
            // The list is walked by index on the worker thread and is cleared only after every
            // delete call, so each path is visited once.
            for (int i = 0; i < MaskedImageActivity.this.maskedPaths.size(); i++) {
                FileDeleter.deleteFile(MaskedImageActivity.this.hostActivity, MaskedImageActivity.this.maskedPaths.get(i));
            }
            MaskedImageActivity.this.maskedPaths.clear();
            MaskedImageActivity.this.maskedPaths = new ArrayList<>();
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return deleteAllFiles();
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The grid is hidden before the reload. An empty result leaves it hidden, while a
            // non-empty one makes it visible again in LoadMaskedTask.onPostExecute.
            MaskedImageActivity.this.progressBar.setVisibility(View.GONE);
            MaskedImageActivity.this.thumbsRecycler.setVisibility(View.GONE);
            new LoadMaskedTask().execute(new Void[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MaskedImageActivity.this.progressBar.setVisibility(View.VISIBLE);
            // The adapter gets its own copy so the list can be cleared off the main thread.
            MaskedImageActivity.this.creationAdapter.setItems(new ArrayList<>(MaskedImageActivity.this.creationAdapter.items));
        }
    }

    // Lists the Masked folder on a worker thread, then updates the views on the main thread.
    public class LoadMaskedTask extends AsyncTask<Void, Void, Void> {

        public Void loadMaskedPaths() {
            // The folder path is built from Data.file_path_without, a separator, the function_name
            // string resource, another separator and Masked.
            MaskedImageActivity.this.maskedPaths = FileDeleter.listFiles(FileUtils.buildPath(new StringBuilder().append(Data.file_path_without).append(File.separator).append(MaskedImageActivity.this.hostActivity.getString(R.string.function_name)), File.separator, "Masked"));
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadMaskedPaths();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            MaskedImageActivity.this.progressBar.setVisibility(View.GONE);
            // With an empty folder, the empty layout and its message are shown, the grid is hidden
            // and the delete button is unselected. The adapter's items are left untouched.
            if (MaskedImageActivity.this.maskedPaths.isEmpty()) {
                MaskedImageActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                MaskedImageActivity.this.emptyTextView.setText("Masked not created yet");
                MaskedImageActivity.this.thumbsRecycler.setVisibility(View.GONE);
                MaskedImageActivity.this.deleteAllButton.setSelected(false);
                return;
            }
            // With files found, the new list replaces the adapter's items, the whole grid is
            // redrawn and the delete button is marked selected.
            MaskedImageActivity.this.creationAdapter.setItems(MaskedImageActivity.this.maskedPaths);
            MaskedImageActivity.this.creationAdapter.notifyDataSetChanged();
            MaskedImageActivity.this.emptyLayout.setVisibility(View.GONE);
            MaskedImageActivity.this.thumbsRecycler.setVisibility(View.VISIBLE);
            MaskedImageActivity.this.deleteAllButton.setSelected(true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The spinner shown here is hidden in onPostExecute whatever the result.
            MaskedImageActivity.this.progressBar.setVisibility(View.VISIBLE);
        }
    }

}
