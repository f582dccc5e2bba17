/*
 * Shows the wallpapers of one category in a swipeable pager and lets the user set, download or
 * share the one on screen. Items come from the shared Data.arrayItemCategory list when it is
 * filled; otherwise they are fetched from the server and filtered by category title. Each action
 * button asks for storage permission and then calls DownloadWallpaper. DownloadWallpaper names the
 * file after the category and pager index, reuses the file if it exists, and otherwise downloads
 * it with a progress dialog before acting in the completion callback. The loading dialog made by
 * ShowProgressDialog is the one DismissProgressDialog closes, so it must be created before any
 * dismiss call.
 */
package com.telrotro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Fragment.WallpaperCategorymodel;
import com.telrotro.Helper.LegacyCompatFileProvider;
import com.telrotro.Helper.MimeTypeUtils;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.WallpaperAdapterSubCategory;
import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloader.DownloadManager;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.downloader.DownloadProgress;
import com.telrotro.downloader.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.protocol.Header;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.network.ApiRequest;
import com.telrotro.network.RequestParams;
import com.telrotro.network.ResponseCallback2;
import com.telrotro.view.CustomTextViewMainTitle;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pager's current item decides which entry of wallpaperModelArrayList every action works on,
 * so the list and the adapter's list must keep the same order.
 */
public class WallpaperFullScreenActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private WallpaperAdapterSubCategory mWallpaperAdapterSubCategory;
    /**
     * Starts empty, and is either replaced by the shared cached list or filled by loadData;
     * DownloadWallpaper reads it with mViewPager.getCurrentItem() as the index.
     */
    private ArrayList<WallpaperCategorymodel> wallpaperModelArrayList = new ArrayList<>();

    MaterialRippleLayout font_ripple_lay;
    CustomTextViewMainTitle txt_wallpaper;

    /**
     * All three buttons live in multiple_actions_down, and each click handler collapses that menu
     * before starting its work.
     */
    FloatingActionButton button_set_wallpaper, button_download, action_share;
    FloatingActionsMenu multiple_actions_down;

    private ApiRequest client;
    /**
     * Loading dialog from ShowProgressDialog; DismissProgressDialog calls isShowing() on it, so it
     * has to be assigned before any dismiss.
     */
    private Dialog dialog;
    int VPPosition = 0;
    private String TAG = "msg";
    /**
     * Horizontal download progress dialog, rebuilt on every start or resume of a download; it
     * stays null until the first download starts, hence the null checks around it.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity_subcategory);

        // Runs before anything else because both branches below, and the network callbacks, call
        // DismissProgressDialog, which reads dialog.
        ShowProgressDialog();
        font_ripple_lay = findViewById(R.id.font_ripple_lay);
        txt_wallpaper = findViewById(R.id.txt_wallpaper);
        // With CATEGORY_TITLE "nature" the heading reads "NATURE WALLPAPERS".
        txt_wallpaper.setText(allURL.CATEGORY_TITLE.toUpperCase() + " WALLPAPERS");

        mViewPager = findViewById(R.id.pager);
        multiple_actions_down = findViewById(R.id.multiple_actions_down);

        button_set_wallpaper = findViewById(R.id.button_set_wallpaper);
        button_download = findViewById(R.id.button_download);
        action_share = findViewById(R.id.action_share);

        // Any exception from enabling vector resources is ignored, so setup carries on regardless.
        try{AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}catch (Exception e){}

        hideView();

        // A filled shared list means no request is made; the pager opens on CATEGORY_POSITION
        // straight away.
        if (Data.arrayItemCategory.size() != 0) {
            mWallpaperAdapterSubCategory = new WallpaperAdapterSubCategory(WallpaperFullScreenActivity.this, Data.arrayItemCategory);
            mViewPager.setAdapter(mWallpaperAdapterSubCategory);
            // After this assignment the field refers to the same list object as the adapter, so
            // the indexes DownloadWallpaper uses line up with the pages.
            wallpaperModelArrayList = Data.arrayItemCategory;
            // Called after setAdapter, since a pager with no adapter has no pages to select.
            mViewPager.setCurrentItem(allURL.CATEGORY_POSITION);
            DismissProgressDialog();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled passes the position of the leftmost visible page, so
                    // VPPosition follows the scroll as it happens.
                    VPPosition = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With no cached list, the data is fetched only when online; offline, the loader
            // closes and the pager stays without an adapter.
            if (Utils.isNetworkConnected(WallpaperFullScreenActivity.this)) {
                GetAllAppData(allURL.DefURL+allURL.getCategory);
            } else {
                DismissProgressDialog();
            }
        }

        // Listeners are set in every branch, so a button can be pressed while the list is still
        // empty.
        button_set_wallpaper.setOnClickListener(this);
        button_download.setOnClickListener(this);
        action_share.setOnClickListener(this);

        // The ripple layout acts as the back control and simply closes the activity.
        font_ripple_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /*------------------------Get data from Server------------------------------*/
    private void GetAllAppData(String url) {
        // A new ApiRequest is made per call and kept in client.
        client = new ApiRequest();
        client.get(url, new RequestParams(), new ResponseCallback2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (response.equals(null)) {
                    DismissProgressDialog();
                } else {
                    // loadData dismisses the loader itself on success and on any error.
                    loadData(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // A failed request only closes the loader; no message is shown and the pager keeps
                // no adapter.
                DismissProgressDialog();
            }
        });
    }

    /**
     * Keeps only entries under "DIY_background" whose category matches the current title, ignoring
     * case. A JSON error is printed and the loader closed, so the list keeps whatever was added before it.
     */
    public void loadData(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            // The bound is 1, so this body runs exactly once.
            for (int i = 0; i < 1; i++) {
                // If the key is absent, getJSONArray throws JSONException, which the catch below
                // handles.
                JSONArray jsonArray = mainObject.getJSONArray("DIY_background");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    // Matching ignores case: a title of "Nature" accepts "nature" and "NATURE"
                    // entries alike.
                    if (allURL.CATEGORY_TITLE.equalsIgnoreCase(object.getString("category"))) {
                        WallpaperCategorymodel hm = new WallpaperCategorymodel(object.getInt("id"),
                                object.getString("category"),
                                object.getString("preview_img"),
                                object.getString("background_img"));
                        wallpaperModelArrayList.add(hm);
                    }
                }
                // The adapter is built only after all matches are added, so the pager receives the
                // full list at once; with no match it wraps an empty list.
                mWallpaperAdapterSubCategory = new WallpaperAdapterSubCategory(WallpaperFullScreenActivity.this, wallpaperModelArrayList);
                mViewPager.setAdapter(mWallpaperAdapterSubCategory);
                mViewPager.setCurrentItem(allURL.CATEGORY_POSITION);
                DismissProgressDialog();
                // Same listener as in onCreate, so VPPosition is tracked the same way in both load
                // paths.
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        VPPosition = position;
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            DismissProgressDialog();
        } catch (final Exception e) {
            e.printStackTrace();
            DismissProgressDialog();
        }
    }

    /**
     * The isShowing check makes repeated calls harmless; the completion and error handlers rely on
     * that.
     */
    private void DismissProgressDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void ShowProgressDialog() {
        // Not cancelable, so Back cannot close the loader while data is loading.
        dialog = new Dialog(WallpaperFullScreenActivity.this, R.style.WallpaperCustomDialog);
        dialog.setContentView(R.layout.wallpaper_custom_progress_dialog);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void hideView() {
        // Navigation is hidden only when the remote config flag is on.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        // Sticky immersive mode lets the bars return briefly on an edge swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onClick(View view) {
        // Every case collapses the menu, then asks for both storage permissions; the download runs
        // only if permission is given and the device is online, and a refusal does nothing.
        switch (view.getId()) {

            case R.id.button_set_wallpaper:
                multiple_actions_down.collapse();
                PermissionManager.doPermissionTask(WallpaperFullScreenActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        if (Utils.isNetworkConnected(WallpaperFullScreenActivity.this)) {
                            // An empty message means no toast on completion; for this action the
                            // "Use As" chooser is the feedback.
                            DownloadWallpaper("", "setwallpaper");
                        }
                    }

                    @Override
                    public void noPermission(boolean isGranted) {

                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
            case R.id.button_download:
                multiple_actions_down.collapse();
                PermissionManager.doPermissionTask(WallpaperFullScreenActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        if (Utils.isNetworkConnected(WallpaperFullScreenActivity.this)) {
                            DownloadWallpaper("Wallpaper Download Successfull...", "Download");
                        }
                    }

                    @Override
                    public void noPermission(boolean isGranted) {

                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
            case R.id.action_share:
                multiple_actions_down.collapse();
                PermissionManager.doPermissionTask(WallpaperFullScreenActivity.this, new PermissionManager.callBack() {
                    @Override
                    public void doNext() {
                        if (Utils.isNetworkConnected(WallpaperFullScreenActivity.this)) {
                            DownloadWallpaper("Wallpaper Ready to Share...", "share");
                        }
                    }

                    @Override
                    public void noPermission(boolean isGranted) {

                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
        }
    }

    /**
     * The file path stands in for a cache: if the file is already in Pictures, the action runs at
     * once; otherwise the download's completion callback runs it.
     */
    private void DownloadWallpaper(final String ToastingMessage, final String typeOperation) {

        // Example: title "Nature" on pager item 3 gives "Wallpaper_Nature3.jpg", so each page of a
        // category maps to one file.
        final String fname = "Wallpaper_" + allURL.CATEGORY_TITLE + mViewPager.getCurrentItem() + ".jpg";
        // Files go to the public Pictures directory, which is created first if it does not exist.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(filePath + File.separator + fname);
        String url = "";
        Log.w(TAG, "" + fname);
        if (!file.exists()) {

            try {
                // If reading the list fails, for example because it is empty, the exception is
                // ignored and url stays "".
                url = allURL.DefURL + wallpaperModelArrayList.get(mViewPager.getCurrentItem()).getBackground_img();
            } catch (Exception E) {
            }
            Log.w("msg", "wallpaper download ---" + url);
            final DownloadTask downloadTask = DownloadManager.download(url,
                    filePath,
                    fname).build();

            downloadTask.setOnStartOrResumeListener(new DownloadStartListener() {
                @Override
                public void onStartOrResume() {
                    // The dialog is only shown while the activity is not finishing, because a
                    // dialog needs a live window.
                    if (!isFinishing()) {
                        mProgressDialog = new ProgressDialog(WallpaperFullScreenActivity.this);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setTitle(R.string.wallpaper_set);
                        // No cancel listener is attached, so when the user closes this dialog,
                        // nothing in this code touches downloadTask.
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.show();
                    }
                }
            });

            downloadTask.setOnPauseListener(new DownloadPauseListener() {
                @Override
                public void onPause() {
                    // A pause only hides the dialog; a resume builds a fresh one through the start
                    // listener.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });

            downloadTask.setOnCancelListener(new DownloadCancelListener() {
                @Override
                public void onCancel() {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });

            downloadTask.setOnProgressListener(new DownloadProgressListener() {
                @Override
                public void onProgress(final DownloadProgress progress) {
                    try {
                        Integer totalPercent = Integer.valueOf((int) progress.totalBytes);
                        // Example: 512000 of 1024000 bytes gives 512000 * 100 / 1024000 = 50. Both
                        // byte counts are cast to int first, and any exception here, such as
                        // mProgressDialog still being null, is caught and ignored.
                        int pro = (int) (Integer.valueOf((int) progress.currentBytes).intValue() * 100.0F / totalPercent.intValue());
                        mProgressDialog.setProgress(pro);
                        // The dialog closes as soon as progress reaches 100, before the completion
                        // callback runs.
                        if (pro == 100) {
                            mProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });

            downloadTask.start(new DownloadCompleteListener() {
                @Override
                public void onDownloadComplete() {


                    // Both dialogs are closed here; the loader is usually already hidden, and the
                    // isShowing guard turns that call into a no-op.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Log.w("msg", "wallpaper download comp---");
                    DismissProgressDialog();
                    if (!ToastingMessage.equalsIgnoreCase("")) {
                        Toast.makeText(WallpaperFullScreenActivity.this, ToastingMessage, Toast.LENGTH_SHORT).show();
                    }
                    // The interstitial is tried only when the remote flag is on and the user has
                    // not removed ads; if it is loaded, the chooser opens after the ad ends and
                    // the next ad is requested, otherwise the chooser opens at once.
                    if (typeOperation.equalsIgnoreCase("setwallpaper")) {
                        if (Data.remoteConfig.e(Data.wallpaper_download_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(WallpaperFullScreenActivity.this, "is_remove_ads")) {
                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled))) {
                                DownloadClickIntAdmobAdLoader.showAd(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                                    @Override
                                    public void adfinished() {

                                        DownloadClickIntAdmobAdLoader.loadAd(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                                        // ATTACH_DATA with a "Use As" chooser lets the user pick
                                        // the app that applies the image; the read grant lets that
                                        // app open the content URI.
                                        Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                                        intent2.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
                                        intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(Intent.createChooser(intent2, "Use As"));
                                    }
                                });
                            } else {
                                Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                                intent2.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
                                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent2, "Use As"));
                            }
                        } else {
                            Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                            intent2.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
                            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent2, "Use As"));
                        }

                    } else if (typeOperation.equalsIgnoreCase("Download")) {
                        // For a plain download the file is already saved, so only the optional ad
                        // follows; if no ad is loaded, nothing happens beyond the toast.
                        if (Data.remoteConfig.e(Data.wallpaper_download_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(WallpaperFullScreenActivity.this, "is_remove_ads")) {

                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled))) {
                                DownloadClickIntAdmobAdLoader.showAd(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                                    @Override
                                    public void adfinished() {

                                        DownloadClickIntAdmobAdLoader.loadAd(WallpaperFullScreenActivity.this, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                                    }
                                });
                            }
                        }
                    }
                    // This is a separate if, not part of the chain above; it rebuilds the same
                    // Pictures path used for the saved file.
                    if (typeOperation.equalsIgnoreCase("share")) {
                        Log.w(TAG, "wallpaper download share--- " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + fname);
                        ShareImage("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + fname);
                    }
                }

                @Override
                public void onError(DownloadError error) {
                    // On failure both dialogs close and the toast adds the error's text after the
                    // failure message.
                    DismissProgressDialog();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(WallpaperFullScreenActivity.this,
                            getString(R.string.toast_saved_failed) + error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // For an existing file, Download only reports it, while set and share reuse the local
            // copy with no ad.
            if (typeOperation.equalsIgnoreCase("Download")) {
                Toast.makeText(this, "Already Downloaded...", Toast.LENGTH_SHORT).show();
            } else if (typeOperation.equalsIgnoreCase("setwallpaper")) {
                Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                intent2.setDataAndType(LegacyCompatFileProvider.getUri(WallpaperFullScreenActivity.this, file), MimeTypeUtils.getMimeType(file.getAbsolutePath()));
                intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent2, "Use As"));
            } else if (typeOperation.equalsIgnoreCase("share")) {
                Log.w(TAG, "wallpaper download share case--- " + file.getAbsolutePath());
                ShareImage(file.getAbsolutePath());
            }
        }
    }

    /**
     * Turns a file path into a content URI and opens a share chooser with the image and a
     * promotional text.
     */
    private void ShareImage(String ImagePath) {
        Log.w(TAG, "wallpaper download share ImagePath--- " + ImagePath);
        // The text refers to the app's store page, built from the package name.
        String shareBody = "Hey Look at My Awasome Wallpaper at: https://play.google.com/store/apps/details?id=" + getPackageName();
        String imgPath = ImagePath;
        // The authority is the package name plus ".provider"; it has to match a declared
        // FileProvider whose paths include the file, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri pictureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imgPath));
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Log.w(TAG, "wallpaper download share pictureUri--- " + pictureUri);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
        sharingIntent.setType("image/*");
        // Without the read grant, the receiving app could not open the content URI in
        // EXTRA_STREAM.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Share image..."));
    }

    @Override
    protected void onDestroy() {
        // Closes the download dialog so it does not outlive its activity's window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
