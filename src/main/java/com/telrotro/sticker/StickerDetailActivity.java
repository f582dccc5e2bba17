/*
 * Shows one sticker pack and walks it through download, extraction and registration with WhatsApp.
 * The pack comes from StickerOnlineFragment.displayedStickers at the intent's position, or, when
 * the "fromSticker" preference is set, from a server lookup by name that fills models. The
 * download button's label acts as the state. "Download" fetches Name.zip into DIRPath and extracts
 * it, which switches the label to "Add to Whatsapp". That label makes addPack hand the files to a
 * worker thread running createStickerPack, which registers the pack and sends the enable intent. A
 * successful result (request 104) sets "Done", and the next tap finishes. Name, DIRPath, Position
 * and models are shared by every stage, and Download_Emoji must run before addPack because only it
 * assigns DIRPath.
 */
package com.telrotro.sticker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerContentProvider;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPack;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPacksManager;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.identities.StickerPacksContainer;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAConstants;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloader.DownloadManager;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.download.DownloadProgress;
import com.telrotro.download.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.imageresource.GifResource;
import com.telrotro.utils.FileUtils;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imagetarget.ImageTarget2;
import com.google.gson.Gson;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.MediationHelper;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.utils.PermissionSettingsUtils;
import com.telrotro.utils.StickerFileScanner;
import com.telrotro.view.CustomProgress;
import com.telrotro.view.FontTextView;
import com.telrotro.ziputil.ZipExtractor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerDetailActivity extends AppCompatActivity {
    /**
     * Premium flag, parsed with Integer.valueOf from the model's islock string; the value 1 (with
     * the remote premium switch on) selects the premium badge and reward-video icon.
     */
    private int isLock;
    /**
     * Root folder for downloaded packs, assigned from Data.sticker_sdcard_path only inside
     * Download_Emoji; addPack and every download callback build their paths from it, so it is null
     * until Download_Emoji has run.
     */
    private File DIRPath;
    /**
     * Pack name, used as the zip file name, the extracted folder name, the WhatsApp pack name and
     * the prefix of the publisher string.
     */
    String Name;
    String theme_name;
    ProgressBar progress_sticker;
    private RelativeLayout adView11;
    FrameLayout nativeUnit, nativeUnit1;
    /**
     * The text of button_download doubles as state: "Download", "Extracting...", "Add to Whatsapp"
     * and "Done" each select a different branch in the click listener and Download_Emoji.
     */
    FontTextView button_download, button_send, diy_title, txt_pack_name;

    ProgressDialog dialog;
    CustomProgress customProgress;
    /**
     * Filled by NotificationStickerTask from the server reply; only element 0 is ever read, both
     * for display and for the zip URL in Download_Emoji.
     */
    private ArrayList<EmojiModel> models = new ArrayList<>();

    private RelativeLayout lay_preview;
    private ImageView img_preview, img_premium, img_sample;
    MaterialRippleLayout sticker_ripple_lay, share_ripple_lay,rel_remove_ad;

    public final String TAG = StickerDetailActivity.class.getSimpleName();
    /**
     * The host comes from the system property telrotro.content.host, with a fallback when the
     * property is unset; NotificationStickerTask posts the pack name to this address.
     */
    private String THEME_URL = "http://" + System.getProperty("telrotro.content.host", "stickerstore.example") + "/TelroTro/getnotificationStickerStoreData.php";

    /**
     * Only changes visibility: it hides the bottom native-ad container and reveals the banner
     * holder and its frame. onCreate calls it when remote config enables a bottom ad of type
     * "banner".
     */
    private void LoadAds() {


        admob_native_bottom_main_layout.setVisibility(View.GONE);

        rel_banner.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Index into StickerOnlineFragment.displayedStickers, read from the "position" intent extra
     * with 0 as default; Download_Emoji uses it again to pick the model to download.
     */
    private int Position;
    private String link;
    FrameLayout frameLayout;
    private ImageView iv_videoad_icon;
    RelativeLayout admob_native_main_layout,admob_native_bottom_main_layout,rel_banner;
    TemplateView admob_native_template;
    ThemeDetailBottomTemplateView admob_native_template_bottom;

    /**
     * Gathers the extracted sticker files, requires at least three, checks that either the
     * consumer or the business WhatsApp package can be launched, turns each file into a file Uri,
     * and passes them to saveStickerPack with a unique publisher string.
     */
    private void addPack() {

        // The scan goes two levels deep under the same name: with DIRPath /data/stickers and Name
        // "Cats" it lists /data/stickers/Cats/Cats/, so the extracted archive must produce that
        // nested folder.
        ArrayList<String> stickers = StickerFileScanner.listFiles(DIRPath.getAbsolutePath() + File.separator + Name + File.separator + Name + File.separator);
        Log.w("msg", "whastapp loadFiles 1 ---- " + DIRPath.getAbsolutePath() + File.separator + Name + File.separator + Name + File.separator);
        // Two files, or an empty folder, stop here with a toast; three or more continue.
        if (stickers.size() < 3) {
            Toast.makeText(this, "Pack must have at least 3 stickers to add on WhatsApp", Toast.LENGTH_SHORT).show();
            return;
        }

        // The pack is offered only if at least one of the two packages has a launch intent; when
        // both lookups return null the user just gets a toast.
        if (this.getPackageManager().getLaunchIntentForPackage("com.whatsapp") == null && getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b") == null) {
            Toast.makeText(this, "WhatsApp have not been installed...", Toast.LENGTH_SHORT).show();
        } else {
            List<Uri> stickerUris = new ArrayList<>();
            for (int i = 0; i < stickers.size(); i++) {

                Log.w("msg", "whastapp add 1 ---- " + stickers.get(i));
                Log.w("msg", "whastapp add size ---- " + stickers.size());
                Uri stickerUri = null;
                try {
                    stickerUri = Uri.fromFile(new File(stickers.get(i).toString()));
                } catch (Exception e) {
                }
                Log.w("msg", "whastapp add ---- " + stickerUri);
                stickerUris.add(stickerUri);
                Log.i("TAGGGG", "onActivityResult: " + stickerUri);
            }

            String packName = Name;
            String publisher = "";
            // Publisher is the pack name, an underscore and the current epoch milliseconds, e.g.
            // Name "Cats" at 123456 ms gives "Cats_123456", so repeated adds of one pack get
            // different publisher values.
            publisher = FileUtils.newBuilder(packName, "_").append(System.currentTimeMillis()).toString();

            saveStickerPack(stickerUris, packName, publisher);
        }
    }


    /**
     * Serialises the whole pack with Gson into a single "stickerPack" value and inserts it through
     * the app's StickerContentProvider authority URI.
     */
    private void insertStickerPackInContentProvider(StickerPack newStickerPack) {
        String stickerPackAsJson = new Gson().toJson(newStickerPack);
        ContentValues contentValues = new ContentValues();
        contentValues.put("stickerPack", stickerPackAsJson);
        getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, contentValues);
    }

    /**
     * Skipped entirely if the activity is finishing, so no dialog is attached to a dying window.
     * Otherwise it shows a blocking dialog and starts a plain Thread. createStickerPack dismisses
     * that dialog when it ends, whether or not registration succeeded.
     */
    private void saveStickerPack(final List<Uri> list, final String name, final String publisher) {
        Log.w("msg", "whastapp saveStickerPack ---- " + list);
        try {
            if (!isFinishing()) {
                ProgressDialog progressDialog = new ProgressDialog(this);


                progressDialog.setMessage("Wait TouchA moment while we process your stickers...");
                progressDialog.setTitle("Processing images");
                // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner rather than a
                // percentage bar.
                progressDialog.setProgressStyle(0);
                progressDialog.show();
                progressDialog.setCancelable(false);
                new Thread(new SaveStickerPackRunnable(this, name, publisher, list, progressDialog)).start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap as PNG to a fixed file, Share_Image.png, in the app's external Pictures
     * folder, replacing the previous share image each time. Returns a content Uri from
     * FileProvider using the authority packageName + ".provider", or null if writing throws
     * IOException.
     */
    private Uri saveImageExternal(Bitmap image) {
        Uri uri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Share_Image.png");
            FileOutputStream stream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        } catch (IOException e) {
        }
        return uri;
    }

    /**
     * Carries the pack arguments and the dialog to a background thread; its run method only
     * forwards them to createStickerPack, so all pack file work happens off the UI thread.
     */
    public final class SaveStickerPackRunnable implements Runnable {


        public SaveStickerPackRunnable(StickerDetailActivity stickerDetailActivity, String name, String publisher, List list, ProgressDialog progressDialog) {

            this.activity = stickerDetailActivity;
            this.name = name;
            this.publisher = publisher;
            this.files = list;
            this.dialog = progressDialog;
        }

        private final StickerDetailActivity activity;
        private final String name;
        private final String publisher;
        private final List files;
        private final ProgressDialog dialog;


        @Override
        public final void run() {

            this.activity.createStickerPack(this.name, this.publisher, this.files, this.dialog);
        }
    }


    /**
     * Entry point for the download button once connectivity and permissions are confirmed. It
     * ensures DIRPath exists and then branches on the button label: add the pack, finish, or start
     * a download. Failures inside the branches are logged or shown as toasts rather than thrown.
     */
    public void Download_Emoji() {
        Log.w("msg", "Download_Emoji ---");
        StickerOnlineFragment.isrefreshneeded = true;
        DIRPath = new File(Data.sticker_sdcard_path + "/");
        Log.w("msg", "DIRPath ---" + DIRPath);
        if (!DIRPath.exists()) {
            // mkdir creates only the last path segment, so this succeeds only if the parent of
            // Data.sticker_sdcard_path already exists.
            DIRPath.mkdir();
        }

        try {
            // This label is set only after an extracted folder was found or produced. addPack is
            // posted on the current looper one second later, so it runs after this click handler
            // returns.
            if (button_download.getText().equals("Add to Whatsapp")) {
                try {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addPack();
                        }
                    }, 1000);


                } catch (Exception e) {
                    button_download.setText("Download");
                    Toast.makeText(StickerDetailActivity.this, "Download Fail,Retry Sometime Later...", Toast.LENGTH_SHORT).show();
                }
            } else if (button_download.getText().equals("Done")) {
                finish();
            } else {
                // A download starts only when neither the zip check nor the extracted DIRPath/Name
                // folder finds a file; otherwise this branch does nothing and the label stays as
                // it was.
                if (!new File(Name + ".zip").exists() && !new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {
                    Log.w("msg", "DIRPath file ---");

                    EmojiModel emojiModel = null;

                    // The model source must match the one used in onCreate: the notification path
                    // reads models[0], the list path reads displayedStickers at Position.
                    if (PreferenceManager.getBooleanData(StickerDetailActivity.this, "fromSticker")) {
                        emojiModel = models.get(0);
                    } else {
                        emojiModel = StickerOnlineFragment.displayedStickers.get(Position);
                    }

                    // Saves to DIRPath/Name.zip. The source URL is the model's zip data, which
                    // already carries allURL.URL_PREFIX when the model came from
                    // NotificationStickerTask.
                    DownloadTask downloadTask = DownloadManager.createRequest(
                            emojiModel.getZipData(), DIRPath.getAbsolutePath(), Name + ".zip")
                            .build();
                    downloadTask.setStartListener(new DownloadStartListener() {
                        @Override
                        public void onStartOrResume() {

                            Log.w("msg", "onStartOrResume ---");
                        }
                    });
                    downloadTask.setPauseListener(new DownloadPauseListener() {
                        @Override
                        public void onPause() {
                            Log.w("msg", "onPause ---");
                        }
                    });

                    downloadTask.setCancelListener(new DownloadCancelListener() {
                        @Override
                        public void onCancel() {
                            Log.w("msg", "onCancel ---");
                        }
                    });

                    downloadTask.setProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(DownloadProgress progress) {
                            // Progress is shown only while the extracted folder is absent. The
                            // first callback swaps both buttons out for customProgress; if the
                            // folder already exists, the button is re-enabled as "Add to Whatsapp"
                            // instead.
                            if (!new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {

                                if (customProgress.getVisibility() == View.GONE) {
                                    customProgress.setVisibility(View.VISIBLE);
                                    button_download.setVisibility(View.GONE);
                                    button_send.setVisibility(View.GONE);
                                }

                                // Percent is computed in float and truncated: 2,500,000 of
                                // 10,000,000 bytes gives 2,500,000 * 100 / 10,000,000 = 25.0,
                                // shown as 25.
                                Integer total_i = (int) progress.total;
                                Integer downloaded_i = (int) progress.downloaded;

                                float received = downloaded_i * 100.0F / total_i;
                                float proggg = received;
                                int total = (int) proggg;

                                customProgress.setSpeed(total);


                                // Only the exact value 100 switches to "Extracting...", and the
                                // click listener ignores taps while that label is shown.
                                // Extraction itself happens in onDownloadComplete.
                                if (total == 100) {
                                    customProgress.setVisibility(View.GONE);
                                    button_download.setVisibility(View.VISIBLE);
                                    button_download.setText("Extracting...");
                                }
                            } else {
                                button_download.setClickable(true);
                                button_download.setText("Add to Whatsapp");
                            }
                        }
                    });
                    downloadTask.setCompleteListener(new DownloadCompleteListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.w("msg", "onDownloadComplete ---");
                            if (!new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {
                                button_download.setText("Extracting...");
                                customProgress.setVisibility(View.GONE);
                                button_download.setVisibility(View.VISIBLE);

                                // Extraction runs synchronously in the callback into DIRPath, so
                                // the archive's own top-level folder decides the final path that
                                // addPack later scans.
                                ZipExtractor.extract(DIRPath.getAbsolutePath() + File.separator + Name + ".zip", DIRPath.getAbsolutePath(), "");
                                try {
                                    // After one second the zip is deleted and the button becomes
                                    // "Add to Whatsapp". If any of that throws, the label falls
                                    // back to "Download" so the user can retry.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                new File(DIRPath.getAbsolutePath() + File.separator + Name + ".zip").delete();
                                                Toast.makeText(StickerDetailActivity.this, "Pack " + Name + " Downloaded..", Toast.LENGTH_SHORT).show();


                                                button_download.setClickable(true);
                                                button_download.setText("Add to Whatsapp");

                                            } catch (Exception e) {
                                                button_download.setText("Download");
                                                Toast.makeText(StickerDetailActivity.this, "Download Fail,Retry Sometime Later...", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, 1000);
                                } catch (Exception e) {
                                    // When posting the delayed task fails, the existence of the
                                    // extracted folder decides whether to offer a retry or the add
                                    // step.
                                    if (!new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {
                                        button_download.setText("Download");
                                        Toast.makeText(StickerDetailActivity.this, "Download Fail,Retry Sometime Later..", Toast.LENGTH_SHORT).show();
                                    } else {
                                        button_download.setClickable(true);
                                        button_download.setText("Add to Whatsapp");
                                    }
                                }

                            } else {
                                // The folder already existed when the download finished, so
                                // nothing is extracted and the button goes straight to the add
                                // step.
                                button_download.setClickable(true);
                                if (!new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {
                                    button_download.setText("Add to Whatsapp");
                                } else {
                                    button_download.setText("Add to Whatsapp");
                                }
                            }

                        }

                        @Override
                        public void onError(DownloadError error) {
                            // On error the label returns to "Download" if no extracted folder
                            // exists, which re-enters the download branch on the next tap; an
                            // existing folder still allows adding the pack.
                            Log.w("msg", "onError ---" + error.getMessage());
                            Log.w("msg", "onError1 ---" + error.getDetails());
                            if (!new File(DIRPath.getAbsolutePath() + File.separator + Name).exists()) {

                                button_download.setText("Download");

                                Toast.makeText(StickerDetailActivity.this, "Download Fail,Retry Sometime Later", Toast.LENGTH_SHORT).show();
                            } else {
                                button_download.setClickable(true);
                                button_download.setText("Add to Whatsapp");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.w("msg", "error ---" + e.toString());
        }


    }

    /**
     * Runs on the worker thread started by saveStickerPack. It builds a StickerPack whose
     * identifier is "." followed by a random id and copies the sticker files under that id. It
     * creates a tray icon from the first Uri, adds the pack to the shared container, saves the
     * container to JSON and inserts the pack into the content provider. Only then does it send the
     * enable intent. Any exception is logged and the remaining steps are skipped, but the dialog
     * is always dismissed.
     */
    public void createStickerPack(String name, String publisher, List list, ProgressDialog progressDialog) {
        try {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(".");
            stringBuilder.append(WAFileUtils.generateRandomIdentifier());
            // Place the bundled sample sticker into the new pack's directory
            StickerPacksManager.moveFile(Data.file_path_without + "/.emojiPack/Dinosaur/Dinosaur/", "1618540382.webp", WAConstants.STICKERS_DIRECTORY_PATH + stringBuilder.toString() + "/");
            // array[0] and list.get(0) below both need a non-empty list; addPack only calls this
            // path with three or more Uris.
            Object[] array = list.toArray();
            array.getClass();

            // The first sticker's Uri string is passed as the fourth constructor argument; the
            // stored sticker list is set in the next steps.
            StickerPack stickerPack = new StickerPack(stringBuilder.toString(), name, publisher, array[0].toString(), "", "", "", "");


            StickerPack aa = stickerPack;

            stickerPack.setStickers(StickerPacksManager.saveStickerPackFilesLocally(stickerPack.identifier, list, this));
            StringBuilder packDirBuilder = new StringBuilder();
            packDirBuilder.append(WAConstants.STICKERS_DIRECTORY_PATH);
            packDirBuilder.append(stringBuilder.toString());


            Log.w("msg", " whatsapp web file aa--------" + packDirBuilder.toString());

            String packDir = packDirBuilder.toString();
            String trayIconName = WAFileUtils.generateRandomIdentifier() + ".png";
            // The tray icon is derived from the first sticker Uri and written as a randomly named
            // PNG inside the pack folder, e.g. STICKERS_DIRECTORY_PATH + ".abc/" + "xyz.png"; only
            // the file name is stored on the pack.
            StickerPacksManager.createStickerPackTrayIconFile((Uri) list.get(0), Uri.parse(packDir + "/" + trayIconName), this);
            stickerPack.trayImageFile = trayIconName;
            Log.w("msg", "stickerPack :: " + stickerPack);
            Log.w("msg", " StickerPacksManager.stickerPacksContainer :: " + StickerPacksManager.stickerPacksContainer);
            Log.w("msg", " StickerPacksManager.stickerPacksContainer11 :: " + StickerPacksManager.stickerPacksContainer);
            Log.w("msg", "sb6 :: " + trayIconName);
            // The pack is added to the static container before saveStickerPacksToJson, so the
            // saved JSON includes it. The provider insert also comes before the intent, so the
            // pack is registered before WhatsApp is asked to enable it.
            StickerPacksManager.stickerPacksContainer.addStickerPack(stickerPack);
            StickerPacksManager.saveStickerPacksToJson(StickerPacksManager.stickerPacksContainer);
            insertStickerPackInContentProvider(stickerPack);
            // The activity's Name is passed, the same value addPack supplied as the name
            // parameter.
            addStickerPackToWhatsApp(stringBuilder.toString(), Name);
        } catch (Exception e) {

            Log.w("msg", "aaa == " + e.toString());
        }
        progressDialog.dismiss();
    }

    /**
     * Sends WhatsApp's ENABLE_STICKER_PACK intent with the pack id, provider authority and display
     * name, using request code 104, which onActivityResult checks. If no app handles the action,
     * the user sees a toast instead.
     */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        Log.w("msg", "addStickerPackToWhatsApp == " + identifier);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // The authority names this app's sticker content provider, from which the receiving app
        // reads the pack registered by createStickerPack.
        intent.putExtra("sticker_pack_authority", "font.keyboard.fonts.Keyboard.fonts.emoji.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(StickerDetailActivity.this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Requests both storage permissions through Dexter and always continues past the rationale
     * prompt. Full grant calls addPack, a permanent denial opens the settings dialog, and any
     * other denial shows a toast.
     */
    public void checkReadWritePermission() {
        Dexter.withActivity(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    addPack();
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsUtils.showSettingsDialog(StickerDetailActivity.this);
                } else {
                    Toast.makeText(StickerDetailActivity.this, "Storage Permission not granted..", Toast.LENGTH_SHORT).show();
                }

            }
        }).check();
    }


    /**
     * Handles only request 104. Result 0 (RESULT_CANCELED) with a "validation_error" extra shows
     * the validation toast and logs the reason. Result 0 with an intent but no such extra returns
     * silently, and result 0 with a null intent shows the add-failed toast. Any code other than -1
     * (RESULT_OK) returns, so only success reaches the "Done" label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            Log.w("msg", "fffff onActivityResult intent -- " + intent);
            Log.w("msg", "fffff onActivityResult i, -- " + requestCode);
            Log.w("msg", "fffff onActivityResult i2k," + resultCode);
            if (requestCode != 104) {
                return;
            }
            Log.w("msg", "i == 104 ");
            FileUtils.logValue("onActivityResult: ", resultCode, this.TAG);
            if (resultCode == 0) {
                Log.w("msg", "i2 == 0 ");
                if (intent != null) {
                    Log.w("msg", "whastapp onActiv ---- ");
                    String stringExtra = intent.getStringExtra("validation_error");
                    if (stringExtra != null) {
                        Toast.makeText(StickerDetailActivity.this, R.string.title_validation_error, Toast.LENGTH_SHORT).show();
                        Log.e(this.TAG, "Validation failed:" + stringExtra);
                        return;
                    }
                    return;
                }
                Toast.makeText(StickerDetailActivity.this, R.string.add_pack_fail, Toast.LENGTH_SHORT).show();
                return;
            } else if (resultCode != -1) {
                return;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Setting "Done" makes the next tap on the button finish the activity, in both the
            // click listener and Download_Emoji.
            button_download.setText("Done");
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the shared sticker container if none exists and binds all views. It applies the
     * remote-config ad and premium switches, then loads the pack either synchronously from
     * displayedStickers or asynchronously through NotificationStickerTask. Finally it wires the
     * download, share and back handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail);

        // createStickerPack adds to this static container, so it must exist before any pack is
        // registered; the download click path repeats the same null check.
        if (StickerPacksManager.stickerPacksContainer == null)
            StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(StickerDetailActivity.this));

        img_preview = findViewById(R.id.img_preview);
        img_premium = findViewById(R.id.img_premium);
        img_sample = findViewById(R.id.img_sample);
        txt_pack_name = findViewById(R.id.txt_pack_name);
        button_download = findViewById(R.id.button_download);
        button_send = findViewById(R.id.button_send);
        sticker_ripple_lay = findViewById(R.id.sticker_ripple_lay);
        share_ripple_lay = findViewById(R.id.share_ripple_lay);
        lay_preview = findViewById(R.id.lay_preview);
        progress_sticker = findViewById(R.id.progresssticker);
        customProgress = findViewById(R.id.customProgress);
        rel_remove_ad=(MaterialRippleLayout)findViewById(R.id.rel_remove_ad);
        iv_videoad_icon = (ImageView)findViewById(R.id.iv_videoad_icon);
        diy_title = (FontTextView)findViewById(R.id.diy_title);
        frameLayout=(FrameLayout)findViewById(R.id.adView);
        nativeUnit=(FrameLayout)findViewById(R.id.nativeUnit);
        nativeUnit1=(FrameLayout)findViewById(R.id.nativeUnit1);

        admob_native_template_bottom = (ThemeDetailBottomTemplateView)findViewById(R.id.admob_native_template_bottom);
        admob_native_template = (TemplateView)findViewById(R.id.admob_native_template);
        admob_native_main_layout = (RelativeLayout)findViewById(R.id.admob_native_main_layout);
        admob_native_bottom_main_layout = (RelativeLayout)findViewById(R.id.admob_native_bottom_main_layout);
        rel_banner = (RelativeLayout)findViewById(R.id.rel_banner);

        // Remote-config flags only hide or show ad containers here; loading and filling the ads is
        // not done in this activity.
        if (!Data.remoteConfig.getBoolean(Data.is_theme_detail_ad_enabled)) {
            admob_native_main_layout.setVisibility(View.GONE);
            admob_native_template.setVisibility(View.GONE);
        }

        if (Data.remoteConfig.getBoolean(Data.is_all_activity_bottom_ad_enabled)) {
            if (Data.remoteConfig.getString(Data.all_activity_bottom_ad).equals("banner")) {
                LoadAds();
            }
        }


        // customProgress is configured once here; the download progress listener later feeds it
        // whole percentages through setSpeed.
        customProgress.setMaximumPercentage(1f);
        customProgress.useRectangleShape();
        customProgress.setShowingPercentage(true);

        dialog = new ProgressDialog(StickerDetailActivity.this);
        dialog.setTitle("Load Ad");
        dialog.setMessage("Please Wait, Video is Loading...");

        rel_remove_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.w("msg", "onlickPro");
            }
        });
        // The remove-ad ripple is shown only when the remote flag allows it, and its click handler
        // above only logs.
        if (Data.remoteConfig.getBoolean(Data.is_pro_app_enabled)) {
            rel_remove_ad.setVisibility(View.VISIBLE);
        } else {
            rel_remove_ad.setVisibility(View.GONE);
        }

        button_download.setClickable(true);


        // Premium packs get the badge and the reward-video icon; every other case gets the
        // free-download icon and no badge.
        if (isLock == 1 && Data.remoteConfig.getBoolean(Data.is_premium_theme_enabled)) {
            img_premium.setVisibility(View.VISIBLE);

            ImageLoader.with(StickerDetailActivity.this)
                    .load(R.drawable.ic_reward_video_ads)
                    .into(iv_videoad_icon);
        } else {

            ImageLoader.with(StickerDetailActivity.this)
                    .load(R.drawable.ic_theme_direct_download_free)

                    .into(iv_videoad_icon);
            img_premium.setVisibility(View.GONE);
        }

        try {
        // Without the "fromSticker" flag the pack comes from the in-memory list; a null or empty
        // list closes the activity, since there is nothing to show.
        if (!PreferenceManager.getBooleanData(StickerDetailActivity.this,"fromSticker")) {
            Log.w("msg", "sticker from adapter");
            if (StickerOnlineFragment.displayedStickers != null) {
                if (StickerOnlineFragment.displayedStickers.size() > 0) {
                    Position = getIntent().getIntExtra("position", 0);
                    Log.w("msg", "Sticker position : " + Position);
                    try {
                        // Name and isLock are read inside their own try, so a non-numeric islock
                        // string does not stop the preview loading below.
                        Name = StickerOnlineFragment.displayedStickers.get(Position).getName();
                        isLock = Integer.valueOf(StickerOnlineFragment.displayedStickers.get(Position).getIslock());
                    } catch (Exception e) {
                    }
                    txt_pack_name.setText(Name);
                    diy_title.setText(Name);

            try {
                ImageLoader.with(StickerDetailActivity.this)
                        .load(StickerOnlineFragment.displayedStickers.get(Position).getPreviewImage())
                        .placeholder(R.drawable.stickers_placeholder)
                        .into(img_preview);

            } catch (Exception e) {
            }

            // The big preview is relative and gets allURL.URL_PREFIX here. The spinner shown now
            // is hidden only in onResourceReady, and the listener returns false in both callbacks.
            link = allURL.URL_PREFIX + StickerOnlineFragment.displayedStickers.get(Position).getBigPreview();
            progress_sticker.setVisibility(View.VISIBLE);
            Log.w("msg", "preview Link== " + link);

            ImageRequestBuilder imageRequestBuilder = ImageLoader.with(StickerDetailActivity.this)
                    .load(link);

            imageRequestBuilder.listener(new RequestListener<String, GifResource>() {
                @Override
                public boolean onException(Exception e, String model, ImageTarget2<GifResource> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifResource resource, String model, ImageTarget2<GifResource> target, boolean isFirstResource, boolean isFromMemoryCache) {
                    progress_sticker.setVisibility(View.GONE);
                    return false;

                }
            });
            imageRequestBuilder.into(img_sample);
        }

            } else {
                finish();
            }
        }else{

            Log.w("msg", "sticker from notification");

            // The notification path knows only the pack name; NotificationStickerTask fetches the
            // full record, and the UI stays empty until its reply is parsed.
            theme_name = getIntent().getStringExtra("name");
            new NotificationStickerTask().execute(THEME_URL);
        }

        } catch (Exception e) {
            // Any unexpected failure while choosing or binding the pack closes the screen rather
            // than leaving it half filled.
            finish();
        }

        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first needs a connection; the button is made unclickable at once so
                // repeated taps cannot start parallel downloads, and the offline branch makes it
                // clickable again.
                if (Connectivity.isConnected(StickerDetailActivity.this)) {
                    button_download.setClickable(false);
                    if (button_download.getText().equals("Done")) {
                        finish();
                    } else if (button_download.getText().equals("Extracting...")) {

                    } else {
                        try {
                            PermissionManager.doPermissionTask(StickerDetailActivity.this,
                                    new PermissionManager.callBack() {
                                        @Override
                                        public void doNext() {
                                            // The container is rebuilt here in case it was cleared
                                            // after onCreate, since createStickerPack relies on
                                            // it.
                                            if (StickerPacksManager.stickerPacksContainer == null) {
                                                StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(StickerDetailActivity.this));
                                            }
                                            WAFileUtils.initializeDirectories(StickerDetailActivity.this);
                                            try {
                                                // Clickability is restored before Download_Emoji so
                                                // the later labels ("Add to Whatsapp", "Done") can
                                                // receive taps.
                                                button_download.setClickable(true);
                                                Download_Emoji();
                                            } catch (Exception e) {
                                                Toast.makeText(StickerDetailActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void noPermission(boolean forever) {

                                        }
                                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        } catch (Exception e) {
                            Toast.makeText(StickerDetailActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                        }



                    }
                } else {
                    button_download.setClickable(true);
                    Toast.makeText(StickerDetailActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shares a snapshot of the preview area together with the share text. The image goes
        // through saveImageExternal and a FileProvider Uri, with read permission granted on the
        // inner intent, and the chooser is started in a new task.
        share_ripple_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {

                lay_preview.setDrawingCacheEnabled(true);
                // The cached bitmap is copied before the drawing cache is disabled, because
                // disabling the cache releases the bitmap it held.
                Bitmap bitmap = Bitmap.createBitmap(lay_preview.getDrawingCache());
                lay_preview.setDrawingCacheEnabled(false);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setFlags replaces all flags on the inner send intent; the chooser built from it
                // gets its own flags set below.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)+"\nhttps://play.google.com/store/apps/details?id=my.photo.picture.keyboard.keyboard.theme\n");

                shareIntent.putExtra(Intent.EXTRA_STREAM, saveImageExternal(bitmap));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent = Intent.createChooser(shareIntent, "Share via");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);

            }
        });
        sticker_ripple_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the image loader only when the activity is really closing, not on a
        // configuration-change recreation.
        if (isFinishing()) {
            try {
                ImageLoader.with(StickerDetailActivity.this).onDestroy();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
    /**
     * Posts the form field name=theme_name to the URL it is given, with 5-second connect and read
     * timeouts. doInBackground returns the trimmed body, or null on an IOException or an empty
     * entity, and shuts the client down in every case. onPostExecute runs on the UI thread,
     * appends each entry of the "notification_sticker" array to models, and binds the screen to
     * models[0].
     */
    private class NotificationStickerTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... link) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(link[0]);

            HttpParams httpParameters = httpClient.getParams();
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            try {

                nameValuePairs.add(new BasicNameValuePair("name", theme_name));

            } catch (Exception ignored) {
            }

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();

                if (entity != null) {
                    return EntityUtils.toString(entity).trim();
                }

            } catch (IOException ignored) {
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.w("msg", "result_isServerReachable ");
            Log.w("msg", "result " + result);
            // A null reply or one matching the given server-error text is ignored, leaving the
            // screen unbound; a JSONException is swallowed the same way.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                try {

                    JSONObject jObj = new JSONObject(result);

                    JSONArray jArray = jObj.getJSONArray("notification_sticker");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);

                        // Each entry becomes a pack model, with the paths completed as StickerDataLoader does
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                        String preview_image = jsonObject.getString("preview_image");
                        String small_preview = jsonObject.getString("small_preview");
                        String big_preview = jsonObject.getString("big_preview");
                        String sticker_count = jsonObject.getString("sticker_count");
                        String zip_data = jsonObject.getString("zip_data");
                        String thumb_type = jsonObject.getString("thumb_type");
                        String islock = jsonObject.getString("islock");
                        // Only preview_image and zip_data get allURL.URL_PREFIX here; big_preview
                        // stays relative and is prefixed when the sample image is loaded below.
                        models.add(new EmojiModel(id, name, allURL.URL_PREFIX + preview_image, sticker_count, allURL.URL_PREFIX + zip_data, thumb_type, big_preview, islock, small_preview, big_preview));

                        Log.w("msg", "models size : " + models.size());

                        try {
                            // The loop rebinds the views on every entry but always to models[0],
                            // so with several entries the first one is shown and later entries
                            // only grow the list.
                            Name = models.get(0).getName();
                            isLock = Integer.valueOf(models.get(0).getIslock());
                        }catch (Exception e){}


                        txt_pack_name.setText(Name);
                        diy_title.setText(Name);
                        try {
                            ImageLoader.with(StickerDetailActivity.this)
                                    .load(models.get(0).getPreviewImage())
                                    .placeholder(R.drawable.stickers_placeholder)
                                    .into(img_preview);

                        } catch (Exception e) {
                        }

                        // Same preview loading as the list path in onCreate: the spinner is hidden
                        // once the big preview arrives.
                        link = allURL.URL_PREFIX + models.get(0).getBigPreview();
                        progress_sticker.setVisibility(View.VISIBLE);
                        Log.w("msg", "Link== " + link);

                        ImageRequestBuilder imageRequestBuilder = ImageLoader.with(StickerDetailActivity.this)
                                .load(link);

                        imageRequestBuilder.listener(new RequestListener<String, GifResource>() {


                            @Override
                            public boolean onResourceReady(GifResource resource, String model, ImageTarget2<GifResource> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                progress_sticker.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception exc, String model, ImageTarget2<GifResource> target, boolean isFirstResource) {
                                return false;
                            }
                        });
                        imageRequestBuilder.into(img_sample);

                    }

                } catch (JSONException e) {
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the ad mediation helper so it follows this activity's lifecycle;
        // onResume below does the same for resume.
        MediationHelper.onPause(StickerDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediationHelper.onResume(StickerDetailActivity.this);
    }
}
