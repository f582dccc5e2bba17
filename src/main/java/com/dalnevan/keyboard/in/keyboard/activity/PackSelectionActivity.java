/*
 * Lets the user pick the sticker pack that receives a sticker, shown as a three-column grid whose
 * first cell is a "New Pack" entry. initData lists the pack directories, puts "New Pack" first,
 * drops names the selection manager reports as existing, and hands the rest to StickerPackAdapter.
 * A click either creates a pack and copies the file at the "path" extra into it, copies into an
 * existing pack, or adds a sticker through AddStickerTask when no path was passed. A successful
 * copy opens WAStickersActivity on the pack and closes this screen. Banner and interstitial ads
 * are loaded in onCreate, and the banner follows pause, resume and destroy.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.emoji.StickerPackAdapter;
import com.telrotro.utils.StickerFileScanner;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.sticker.AddStickerTask;
import com.telrotro.sticker.PackDialogUtils;
import com.telrotro.sticker.PositionClickListener;
import com.telrotro.sticker.StickerPaths;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.telrotro.view.CustomTextViewSubTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class PackSelectionActivity extends BaseActivity {

    /**
     * File passed in the "path" extra; when null, clicks take the WAStickersActivity and
     * AddStickerTask routes instead of copying.
     */
    public String sourcePath;
    public StickerPackAdapter adapter;
    /**
     * Created in initData and consulted by filterPacks to decide which packs to hide.
     */
    public StickerSelectionManager packStore;
    public RecyclerView packsRecycler;
    public ImageView backButton;
    public String logTag;
    private FrameLayout bannerLayout;

    public PackSelectionActivity() {
        this.logTag = PackSelectionActivity.class.getSimpleName();
    }

    /**
     * Returns a new list that keeps input order and holds only entries whose file name
     * packStore.packExists rejects. For example, ["New Pack", "/p/A", "/p/B"] with B existing
     * gives ["New Pack", "/p/A"]. Order matters because the click handler treats position 0 as the
     * new-pack entry.
     */
    private ArrayList<String> filterPacks(ArrayList<String> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            String name = new File(arrayList.get(i)).getName();
            if (!this.packStore.packExists(name)) {
                Log.i(this.logTag, "filterPacks: " + name + " not exist");
                arrayList2.add(arrayList.get(i));
            } else
                Log.i(this.logTag, "filterPacks: " + name + " exist");


        }
        return arrayList2;
    }

    private void hideView() {
        // The navigation bar is hidden only when the remote switch is on; otherwise the window is
        // left as it is.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {

            hidenavView();
        }

    }


    private void hidenavView() {


        View decorView = getWindow().getDecorView();
        // Hide the navigation bar in sticky immersive mode.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }


    @Override
    public void setListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackSelectionActivity.this.onBackPressed();
            }
        });
    }

    public void checkAndShowAdWithRemote() {
        // With the is_remove_ads preference set, the banner container is hidden instead of loaded.
        if (!PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, this.bannerLayout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, this.bannerLayout, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        }
    }

    @Override
    public void findViews() {
        this.backButton = findViewById(R.id.iv_back);
        this.packsRecycler = findViewById(R.id.rv_packs);
        // A span count of 3 gives three pack cells per row; initData later sets the adapter on
        // this recycler, so findViews must run first.
        this.packsRecycler.setLayoutManager(new GridLayoutManager(this.hostActivity, 3));
    }

    public void showNewPackDialog(Context context, PackDialogUtils.PackNameCallback callback) {
        // The context is cast to Activity to reach its layout inflater, so callers must pass an
        // Activity.
        View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.emoji_layout_new_sticker_pack, null);
        CustomTextViewSubTitle customTextViewSubTitle = inflate.findViewById(R.id.tv_preview_title);
        EditText editText = inflate.findViewById(R.id.et_pack_name);
        RelativeLayout imageView = inflate.findViewById(R.id.iv_yes);
        RelativeLayout imageView2 = inflate.findViewById(R.id.iv_no);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setView(inflate);
        // Not cancelable, so back presses and outside taps don't close it; only the two buttons
        // act on it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The yes button passes the text field, dialog and callback on to
        // PackDialogUtils.submitPackName, and the no button only dismisses.
        imageView.setOnClickListener(new CreatePackClickListener(editText, context, dialog, callback));
        imageView2.setOnClickListener(new DismissClickListener(dialog));

    }

    public final class DismissClickListener implements View.OnClickListener {
        private final AlertDialog dialog;

        public DismissClickListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
        }
    }

    public final class CreatePackClickListener implements View.OnClickListener {
        private final EditText nameInput;
        private final Context context;
        private final AlertDialog dialog;
        private final PackDialogUtils.PackNameCallback callback;

        public CreatePackClickListener(EditText editText, Context context, AlertDialog dialog, PackDialogUtils.PackNameCallback callback) {
            this.nameInput = editText;
            this.context = context;
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public final void onClick(View view) {
            // Same gating as elsewhere: an interstitial is shown first only when the remote switch
            // is on, ads are not removed and one is loaded. In every branch the name is then
            // submitted exactly once.
            if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(hostActivity, "is_remove_ads")) {
                if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                    DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        @Override
                        public void adfinished() {
                            // A replacement ad is requested before the name is submitted, so the
                            // next click can show one.
                            DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                            PackDialogUtils.submitPackName(nameInput, context, dialog, callback, view);
                        }
                    });

                } else {
                    PackDialogUtils.submitPackName(this.nameInput, this.context, this.dialog, this.callback, view);
                }
            } else {
                PackDialogUtils.submitPackName(this.nameInput, this.context, this.dialog, this.callback, view);
            }
        }
    }

    @Override
    public void initData() {
        Log.i("Event_Log", this.logTag);


        // May be null when the activity is opened without the "path" extra.
        this.sourcePath = getIntent().getStringExtra("path");
        this.packStore = new StickerSelectionManager(this.hostActivity);
        // Each entry is a pack directory path from the packs folder; "New Pack" is then inserted
        // at index 0 so the first grid cell is the create entry.
        ArrayList<String> arrayList = StickerFileScanner.listFiles(StickerPaths.getPacksDir(this.hostActivity));
        arrayList.add(0, "New Pack");
        Log.i(this.logTag, "initData: " + arrayList.size());
        this.adapter = new StickerPackAdapter(this.hostActivity, Boolean.valueOf(false), Boolean.valueOf(true), new PositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // Position 0 is the "New Pack" entry. Without a source file it opens
                // WAStickersActivity in its creation mode; with one it asks for a pack name.
                if (position == 0) {
                    if (PackSelectionActivity.this.sourcePath == null) {
                        PackSelectionActivity packSelectionActivity = PackSelectionActivity.this;
                        packSelectionActivity.hostActivity.startActivity(WAStickersActivity.createIntent(packSelectionActivity.hostActivity, Boolean.valueOf(true), Boolean.valueOf(false), null));
                        return;
                    }
                    PackSelectionActivity.this.showNewPackDialog(PackSelectionActivity.this.hostActivity, new PackDialogUtils.PackNameCallback() {
                        @Override
                        public void onPackName(String str) {
                            // The new pack is a directory named by the user inside the packs
                            // folder.
                            File file = new File(StickerPaths.getPacksDir(PackSelectionActivity.this.hostActivity), str);

                            Log.i(PackSelectionActivity.this.logTag, "createPack: " + file.getPath());
                            // An existing directory with that name stops the flow with a toast, so
                            // no files are copied over an existing pack.
                            if (file.exists()) {
                                Toast.makeText(PackSelectionActivity.this.hostActivity, "Pack Already Exists..", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            file.mkdir();

                            // The destination keeps the source's file name inside the new pack.
                            // For example, a source of /x/s.webp and the name Cats gives
                            // packs/Cats/s.webp.
                            new CopyFilesTask( PackSelectionActivity.this.sourcePath, file.getPath() + File.separator + new File(PackSelectionActivity.this.sourcePath).getName()).execute(new Void[0]);

                        }
                    });
                } else if (StickerFileScanner.listFiles(PackSelectionActivity.this.adapter.packPaths.get(position)).size() == 10) {
                    Toast.makeText(PackSelectionActivity.this, "This pack already has 10 stickers, Choose another pack or create new.", Toast.LENGTH_SHORT).show();
                } else if (PackSelectionActivity.this.sourcePath == null) {

                    // The sticker is added under a fresh random identifier. Success or failure,
                    // Nav_ZenneZaActivity is then restarted with the flags below.
                    new AddStickerTask(PackSelectionActivity.this.hostActivity, new File(PackSelectionActivity.this.adapter.packPaths.get(position)), WAFileUtils.generateRandomIdentifier(), new AddStickerTask.Callback() {
                        @Override
                        public void onFinished(boolean success) {
                            if (success) {
                                Toast.makeText(PackSelectionActivity.this.hostActivity, "Sticker Added successfully..", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PackSelectionActivity.this.hostActivity, "Failed..", Toast.LENGTH_SHORT).show();
                            }
                            Intent intent = new Intent(PackSelectionActivity.this.hostActivity, Nav_ZenneZaActivity.class);
                            // Whatever the result, this screen hands over to Nav_ZenneZaActivity.
                            intent.setFlags(268468224);
                            PackSelectionActivity.this.hostActivity.startActivity(intent);

                        }
                    }).execute(new Void[0]);
                } else {

                    // Target is the chosen pack directory plus the source's file name, built the
                    // same way as for a new pack.
                    String path = PackSelectionActivity.this.adapter.packPaths.get(position) + File.separator + new File(PackSelectionActivity.this.sourcePath).getName();
                    new CopyFilesTask( PackSelectionActivity.this.sourcePath, path).execute(new Void[0]);
                }

            }
        });
        // The adapter receives the filtered list, so adapter positions index into that list rather
        // than the raw listing.
        this.adapter.setPackPaths(filterPacks(arrayList));
        this.packsRecycler.setAdapter( this.adapter);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing the same value as flags and mask switches that window flag bit on and leaves all
        // other bits untouched.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.emoji_activity_pack_selection);


        this.bannerLayout = findViewById(R.id.bannerUnit);
        hideView();
        checkAndShowAdWithRemote();
        // An interstitial is preloaded here so CreatePackClickListener can find one ready.
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onDestroy() {
        // Failures while destroying the ads are ignored so super.onDestroy still runs.
        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed together with the activity.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    /**
     * Copies one file off the UI thread while a progress dialog blocks the screen. onPreExecute
     * shows the dialog, doInBackground calls copyFiles, and onPostExecute closes the dialog and
     * acts on the result.
     */
    public class CopyFilesTask extends AsyncTask<Void, Void, Boolean> {
        public String sourcePath;
        public String destinationPath;
        public ProgressDialog progressDialog;

        public CopyFilesTask(String str, String str2) {
            this.sourcePath = str;
            this.destinationPath = str2;
        }

        /**
         * Returns false when the copy throws. An IOException is logged with both paths; any other
         * Throwable is printed.
         */
        public Boolean copyFiles() {
            try {
                StickerFileScanner.copyFile(this.sourcePath, this.destinationPath);
            } catch (Throwable th) {
                // copyFile does not declare IOException, so it is told apart here
                if (th instanceof IOException) {
                    Log.i(PackSelectionActivity.this.logTag, "doInBackground: Source path: " + this.sourcePath);
                    Log.i(PackSelectionActivity.this.logTag, "doInBackground: Destination path: " + this.destinationPath);
                    Log.e(PackSelectionActivity.this.logTag, "doInBackground: Error: " + th.toString());
                    return false;
                }
                th.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected Boolean doInBackground(Void... voidArr) {
            return copyFiles();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            this.progressDialog = new ProgressDialog(PackSelectionActivity.this.hostActivity);
            this.progressDialog.setMessage("Please wait...");
            // The dialog can't be cancelled, so the user waits until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();


        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            this.progressDialog.dismiss();
            // On success the pack directory, which is the destination's parent, is opened in
            // WAStickersActivity and this activity finishes, so back does not return here. On
            // failure only a toast is shown and the picker stays open.
            if (bool.booleanValue()) {
                PackSelectionActivity packSelectionActivity = PackSelectionActivity.this;
                packSelectionActivity.hostActivity.startActivity(WAStickersActivity.createIntent(packSelectionActivity.hostActivity, Boolean.valueOf(false), Boolean.valueOf(false), new File(this.destinationPath).getParent()));
                PackSelectionActivity.this.finish();

                return;
            }
            Toast.makeText(PackSelectionActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setupExtras() {
    }
}
