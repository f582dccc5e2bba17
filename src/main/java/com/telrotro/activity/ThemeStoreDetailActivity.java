/*
 * Shows one online keyboard theme, downloads its zip into a folder named after the theme, checks
 * the extracted files, and applies the theme by writing file paths and settings into preferences
 * before opening a keyboard test screen. Theme details come from the JSON in the launching intent
 * or, when the fromThemeStore preference is set, from an HTTP POST whose answer overwrites the
 * name, preview and links. The text of button_downloaddir doubles as state: QuickDownloadText
 * starts a download, APPLY runs the keyboard checks and the apply step, and any other label opens
 * the test screen. A preview (GIF, looping video or image) is sized from the screen height, and a
 * Retrofit call fills a grid with other themes that are not yet downloaded. Ads load unless
 * is_remove_ads is set.
 */
package com.telrotro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.b;
import cn.refactor.lib.colordialog.k;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.OnlineThemeModel;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Model.ThemeStoreModel;
import com.telrotro.Retrofit.ApiClient;
import com.telrotro.Retrofit.ApiService;
import com.telrotro.Utility.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloader.DownloadManager;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.downloader.DownloadProgress;
import com.telrotro.downloader.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.google.gson.Gson;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.view.ExpandableHeightGridView;
import com.telrotro.view.FontTextView;
import com.telrotro.view.ThemeDetailTemplateView;
import com.telrotro.fileutil.FileCopyUtil;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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

public class ThemeStoreDetailActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult; a result carrying this code starts download_theme.
     */
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1994;
    /**
     * Size in bytes of the buffer that unzip reads each archive entry through.
     */
    private int BUFFER_SIZE = 8192;
    /**
     * Endpoint for the theme detail POST. The host comes from the telrotro.content.host system
     * property and falls back to api.example when that property is unset.
     */
    private String THEME_URL = "http://" + System.getProperty("telrotro.content.host", "api.example") + "/TelroTro/getnotificationGravityTheme.php";
    public FontTextView app_title;
    private ThemeStoreDetailAdapter adapter;
    private FrameLayout admob_banner;
    ThemeDetailTemplateView admob_native_template;
    FontTextView button_downloaddir;
    FrameLayout contentmove_framelayout;
    private String effect;
    private String effect_download_link;
    private String effect_name;
    private String folder_name;
    /**
     * Compared with "Animated" to choose keyboard_image.gif or keyboard_image.webp as the
     * background file. getExtras replaces it with the intent extra.
     */
    private String from_flg = "";
    int height;
    private String img_preview;
    /**
     * Holds the id returned by the last DownloadTask.start. onBackPressed and onDestroy cancel
     * downloads only when it is non-zero.
     */
    private int downloadId = 0;
    /**
     * True from the moment download_theme starts until the download completes, fails, is cancelled
     * or is skipped. The quick download branch checks it so that a second tap does not start
     * another download.
     */
    public boolean isDowloading = false;
    /**
     * Recommended themes collected by GetRetroTheme. The list is never cleared, so each response
     * appends to what is already there.
     */
    private ArrayList<OnlineThemeModel> models = new ArrayList<>();
    /**
     * Time of the last accepted tap on the apply button, in elapsedRealtime milliseconds, used for
     * the 500 ms debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Set only when the preview is a video file. onResume then reloads the video and restarts it.
     */
    private boolean isGif = false;
    private PackageManager pm;
    ProgressBar progress;
    private ProgressDialog progressDialog;
    ProgressBar progressBar;
    OnlineThemeModel obj;
    RelativeLayout lay_downloaddir;
    MaterialRippleLayout ripple_download_direct;
    private ScrollView scroll_view1;
    ImageView small_preview;
    MaterialRippleLayout theme_back_lay;
    private ExpandableHeightGridView theme_grid;
    private String theme_name;
    private String theme_direct_download_link;
    VideoView video_preview;
    TextView more_theme;
    int width;
    /**
     * The click handler tests the label with contains, so this text also marks the state in which
     * a tap starts a download.
     */
    String QuickDownloadText = "QUICK DOWNLOAD";
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_store_detail);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters. Views must be bound before anything touches them, and getExtras must
        // set theme_name and the links before initData checks the theme folder and before the
        // preview task reads img_preview.
        findViewByIds();
        initializeView();
        getExtras();
        initData();
        replaceData();
        themeDataLoad();
        checkAndShowAdWithRemote();

        // The thread only posts back to handler, so loadService and loadData run on the main
        // thread after onCreate has returned, not in the background.
        LoadServiceRunnable mRunnable = new LoadServiceRunnable();
        new Thread(mRunnable).start();
        setAllClick();
    }

    /**
     * Hands the recommendation request and the native ad load to the UI thread through handler.
     */
    class LoadServiceRunnable implements Runnable {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadService();
                    loadData();
                }
            });
        }
    }

    /**
     * Binds every view field. It must run before any other setup step, because those steps
     * dereference these fields.
     */
    void findViewByIds() {
        small_preview = findViewById(R.id.small_preview);
        video_preview = findViewById(R.id.video_preview);
        lay_downloaddir = findViewById(R.id.lay_downloaddir);
        theme_back_lay = findViewById(R.id.theme_back_lay);
        button_downloaddir = findViewById(R.id.button_downloaddir);
        ripple_download_direct = findViewById(R.id.ripple_download_diract);
        scroll_view1 = findViewById(R.id.scroll_view1);
        app_title = findViewById(R.id.app_title);
        contentmove_framelayout = findViewById(R.id.contentmove_framelayout);
        progress = findViewById(com.mopub.mobileads.R.id.progress);
        theme_grid = findViewById(R.id.theme_grid);
        progressBar = findViewById(R.id.progressBar);
        more_theme = findViewById(R.id.more_theme);
        admob_banner = findViewById(R.id.admob_banner);
        admob_native_template = findViewById(R.id.admob_native_template);
    }

    /**
     * Reports whether this app's package name appears in the text of the enabled input method
     * list. If the list cannot be read, the string becomes empty and the result is false.
     */
    private boolean KeyboardIsEnabled() {
        String enabledimes = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            List<InputMethodInfo> custom = imm.getEnabledInputMethodList();
            enabledimes = custom.toString();
            Log.w("msg", "KeyboardIsEnabled list " + enabledimes);
        } catch (Exception e) {
            enabledimes = "";
        }

        return enabledimes.contains(getApplicationContext().getPackageName());
    }

    /**
     * True only when the default input method in secure settings names the SimpleIME component of
     * this package.
     */
    private boolean KeyboardIsSet() {
        ComponentName cn = ComponentName.unflattenFromString(android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        return new ComponentName(this, SimpleIME.class).equals(cn);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through PermissionManager and starts the effect download
     * once it is granted. A refusal does nothing, and any exception thrown while asking is
     * swallowed.
     */
    private void ZipRequest() {
        Log.w("msg", "Gravbox ZipRequest1---");
        try {
            PermissionManager.doPermissionTask(ThemeStoreDetailActivity.this, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    Log.w("msg", "Gravbox download_theme1---");
                    download_gravityzip();
                }

                @Override
                public void noPermission(boolean doNotAskAgain) {
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } catch (Exception e) {
        }
    }

    private void applyMove() {

    }

    private void initializeView() {
        theme_grid.setExpanded(true);
        theme_grid.setFocusable(false);
    }

    /**
     * Runs after getExtras, so theme_name is known here. A theme counts as downloaded when its
     * keyboard_image.webp exists. It is shown as APPLIED when the ic_menu preference, which
     * SetThemeInBgTask points into the theme folder, already contains this folder path.
     */
    private void initData() {
        pm = getPackageManager();
        if (new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
            if (PreferenceManager.getStringData(ThemeStoreDetailActivity.this, "ic_menu").contains(Data.Theme_Download_Path + theme_name + "/")) {
                button_downloaddir.setText("APPLIED");
            } else {
                button_downloaddir.setText("APPLY");
            }
            ripple_download_direct.setClickable(false);
        }
    }

    /**
     * Returns true when PackageManager finds the package and false on NameNotFoundException.
     * initData must set pm first.
     */
    private boolean isAppInsatlled(String packageName) {
        boolean bln;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            bln = true;
        } catch (PackageManager.NameNotFoundException e) {
            bln = false;
        }
        return bln;
    }

    private void replaceData() {

    }

    /**
     * Reads the theme model JSON, from_flg and name from the intent. With fromThemeStore unset,
     * the preview and download link come from the model. Otherwise ThemeDetailAsyncTask fetches
     * them and fills the fields when it finishes, and they stay null until then.
     */
    private void getExtras() {
        obj = new Gson().fromJson(getIntent().getStringExtra("OnlineThemeModel"), OnlineThemeModel.class);
        from_flg = getIntent().getStringExtra("from_flg");
        theme_name = getIntent().getStringExtra("name");

        if (!PreferenceManager.getBooleanData(ThemeStoreDetailActivity.this, "fromThemeStore")) {
            Log.w("msg", "themestore detial get ");
            img_preview = obj.getTheme_small_preview();
            theme_direct_download_link = obj.getTheme_direct_download_link();
        } else {
            Log.w("msg", "themestore detial get else ");
            // AsyncTask.execute runs tasks one after another on its default serial executor, and
            // this task starts before the PreviewSizeLoadTask launched later in onCreate. Its
            // onPostExecute therefore runs first, and loadImg sees the fetched preview.
            ThemeDetailAsyncTask myAsyncTask = new ThemeDetailAsyncTask();
            myAsyncTask.execute(THEME_URL);
        }

        Log.w("msg", "effect_download_link -" + effect_download_link);
        Log.w("msg", "from_flg -" + from_flg);
        Log.w("msg", "img_preview -" + img_preview);
        Log.w("msg", "theme_name -" + theme_name);
        Log.w("msg", "theme_direct_download_link -" + theme_direct_download_link);
    }

    private void loadService() {
        GetRetroTheme();
    }

    /**
     * Chooses the kind of preview from the text after the last dot of img_preview. It relies on
     * width and height already computed by PreviewSizeLoadTask.
     */
    public void loadImg() {

        try {
            String extension;
            int i = img_preview.lastIndexOf(".");
            extension = "" + img_preview.substring(img_preview.lastIndexOf("."));
            if (i != -1 && extension.matches(".gif")) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                small_preview.setLayoutParams(lp);
                // GIFs load through GifLoader, and the drawable is set on success. A failure
                // leaves the view unchanged.
                GlideTaskParams params = new GlideTaskParams<>(small_preview, "" + img_preview);
                params.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                    @Override
                    public void success(ImageView imageView, Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void failure(ImageView imageView, Drawable drawable) {
                    }
                });

                video_preview.setVisibility(View.GONE);
                GifLoader.loadGif(this, params);
            } else if (i != -1 && (extension.matches(".webm") || extension.matches(".mp4") || extension.matches(".mov") || extension.matches(".3gp"))) {
                // Video previews loop: onPrepared turns on looping, and onCompletion also restarts
                // playback.
                isGif = true;
                video_preview.setVisibility(View.VISIBLE);
                video_preview.setVideoPath(img_preview);
                video_preview.start();
                video_preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.wtf("msg", "onCompletion ");
                        mp.start();
                    }
                });
                video_preview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.wtf("msg", "onPrepared ");
                        mp.setLooping(true);
                    }
                });

            } else {
                video_preview.setVisibility(View.GONE);
                // Any other file goes through ImageLoader, resized to width by height, with
                // theme_loding shown while loading and on error.
                ImageRequest imageRequest = ImageLoader.with(this).load(img_preview);
                imageRequest.placeholder(R.drawable.theme_loding);
                imageRequest.error(R.drawable.theme_loding);
                imageRequest.resize(width, height);
                imageRequest.into(small_preview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            video_preview.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the large native ad unless is_remove_ads is true. The template is shown only if the
     * loader reports the ad ready; a failed load leaves it unchanged.
     */
    private void loadData() {
        if (!PreferenceManager.getBooleanData(ThemeStoreDetailActivity.this, "is_remove_ads", false)) {

            BigNativeAdLoader.loadAd(this, true, new BigNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    if (BigNativeAdLoader.isreadytoshow(true)) {
                        admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                        admob_native_template.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void adFaildToLoad() {

                }
            });
        } else {
            admob_native_template.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the screen on a worker thread, then sizes the video view and loads the preview on
     * the UI thread.
     */
    private class PreviewSizeLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Both sides are a third of the screen height, so a 1920-pixel-high screen gives a 640
            // by 640 preview box.
            width = displayMetrics.heightPixels / 3;
            height = displayMetrics.heightPixels / 3;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            video_preview.setLayoutParams(lp);

            // loadImg is called from here so that it always sees the width and height just
            // computed.
            loadImg();
        }
    }


    /**
     * The scroll is posted so it runs after layout and leaves the page at its top.
     */
    private void setAllClick() {
        theme_back_lay.setOnClickListener(new BackButtonClickListener());
        ripple_download_direct.setOnClickListener(new ApplyButtonClickListener());

        scroll_view1.post(new Runnable() {
            @Override
            public void run() {
                scroll_view1.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private class BackButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ThemeStoreDetailActivity.this.finish();
        }
    }

    /**
     * Routes each tap according to the current label of button_downloaddir.
     */
    private class ApplyButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps within 500 ms of the last accepted one are ignored. For example, a tap at
            // 10,300 ms after one at 10,000 ms is dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Log.w("msg", "themedetail KeyboardIsSet  else- ");
            // APPLY path: all 15 theme files must exist. The theme is then applied only if the
            // keyboard is both enabled and the default; otherwise the user is first sent to pick
            // it or enable it.
            if (button_downloaddir.getText().equals("APPLY")) {
                if (CheckZIPisReady()) {
                    if (KeyboardIsEnabled() && KeyboardIsSet()) {
                        setDownloadedThemeInBg();
                    } else {
                        // Enabled but not the default: the dialog opens the system input method
                        // picker.
                        if (KeyboardIsEnabled()) {
                            final k dialog = new k(ThemeStoreDetailActivity.this);
                            dialog.l(3);
                            dialog.j(true);
                            dialog.p("Switch Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                            dialog.m("");
                            dialog.o("Go to Switch", new k.c() {
                                @Override
                                public void onClick(k colorDialog) {
                                    colorDialog.dismiss();

                                    InputMethodManager imeManager =
                                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (null != imeManager) {
                                        imeManager.showInputMethodPicker();
                                    } else {
                                        Toast.makeText(ThemeStoreDetailActivity.this, "Error", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // Not enabled: the dialog opens the input method settings and starts
                            // polling, so this screen comes back once the keyboard has been
                            // enabled.
                            final InputMethodManager manager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            final ImeSettingsPollingHandler mHandler =
                                    new ImeSettingsPollingHandler(ThemeStoreDetailActivity.this, manager);

                            final b dialog = new b(ThemeStoreDetailActivity.this);
                            dialog.l(3);
                            dialog.j(true);
                            dialog.p("Enable Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                            dialog.m("");
                            dialog.o("Go to Enable", new b.c() {
                                @Override
                                public void onClick(b colorDialog) {
                                    colorDialog.dismiss();
                                    Log.w("msg", "invokeLanguageAndInputSettings== ");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    startActivity(intent);
                                    mHandler.startPollingImeSettings();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            } else {
                // Quick download path: the permission prompt runs first, and isDowloading is
                // checked again inside doNext because the state can change while the prompt is
                // shown. If an interstitial is loaded, the download starts after the ad closes and
                // a new interstitial is loaded.
                if (button_downloaddir.getText().toString().contains(QuickDownloadText)) {
                    try {
                        if (!isDowloading) {
                            PermissionManager.doPermissionTask(ThemeStoreDetailActivity.this, new PermissionManager.callBack() {
                                @Override
                                public void doNext() {
                                    try {
                                        if (!isDowloading) {
                                            Log.w("msg", "themedetail theme Download");
                                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(ThemeStoreDetailActivity.this, true)) {
                                                DownloadClickIntAdmobAdLoader.showAd(ThemeStoreDetailActivity.this, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                                                    @Override
                                                    public void adfinished() {
                                                        DownloadClickIntAdmobAdLoader.loadAd(ThemeStoreDetailActivity.this, true);
                                                        download_theme();
                                                    }
                                                });
                                            } else {
                                                download_theme();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void noPermission(boolean doNotAskAgain) {
                                }
                            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Any other label, such as APPLIED or a percentage set during a download,
                    // opens the keyboard test screen.
                    showSoftKeyboard();
                }
            }
        }
    }

    /**
     * Checks every 200 ms whether this input method is enabled, reaching the activity through
     * WeakContextHandler. Once the method is enabled it brings the activity back; otherwise it
     * queues the next check, so polling continues until then or until getOwnerInstance returns
     * null.
     */
    private static final class ImeSettingsPollingHandler extends WeakContextHandler<ThemeStoreDetailActivity> {
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200;
        private static final int MSG_POLLING_IME_SETTINGS = 0;
        private final InputMethodManager mImmInHandler;

        public ImeSettingsPollingHandler(
                final ThemeStoreDetailActivity me, InputMethodManager imm) {
            super(me);
            mImmInHandler = imm;
        }

        public void cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        public void startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS),
                    IME_SETTINGS_POLLING_INTERVAL);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null owner means the activity is gone. Returning here without queueing a message
            // ends the polling.
            final ThemeStoreDetailActivity me = getOwnerInstance();
            if (me == null) {
                return;
            }
            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    if (ImeStatusChecker.isThisImeEnabled(me, mImmInHandler)) {
                        me.invokeSetupWizardOfThisIme();
                        return;
                    }
                    startPollingImeSettings();
                    break;
            }
        }
    }

    /**
     * Starts this activity class with CLEAR_TOP and SINGLE_TOP, so a running instance on top of
     * the task is brought forward instead of a new one being stacked.
     */
    void invokeSetupWizardOfThisIme() {
        final Intent intent = new Intent();
        intent.setClass(this, ThemeStoreDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Resets the key text size, the text shadow and the key transparency (255), then opens
     * KeyboardOpenTestActivity after 200 ms.
     */
    private void showSoftKeyboard() {
        Utils.keypadtextSize = (int) Utils.dp2px(getResources(), 6);

        PreferenceManager.saveData(this, "text_shadow_value", 0);
        PreferenceManager.saveData(this, "text_shadow", false);
        PreferenceManager.saveData(ThemeStoreDetailActivity.this, "KeyTrans", 255);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ThemeStoreDetailActivity.this, KeyboardOpenTestActivity.class);
                startActivity(intent);
            }
        }, 200);
    }

    /**
     * Writes every preference the keyboard needs to draw the downloaded theme, behind a spinner
     * that cannot be cancelled. setDownloadedThemeInBg starts it only after finding the background
     * image, so the theme folder exists when it is listed.
     */
    public class SetThemeInBgTask extends AsyncTask<Void, Void, Boolean> {

        public ProgressDialog p;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                p.setMessage("Saving image to SD Card");
                p.setIndeterminate(false);
                p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                p.setCancelable(false);
                p.show();
            }
        }

        public SetThemeInBgTask(Context context) {
            p = new ProgressDialog(context);
        }

        @Override
        protected Boolean doInBackground(Void... params) {


            // Background path: keyboard_image.gif for Animated themes and keyboard_image.webp for
            // all others, saved under both keys.
            if (!from_flg.equals("Animated")) {
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "keyboard_bg_path", Data.Theme_Download_Path + theme_name + "/keyboard_image.webp");
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "iv_img_bg", Data.Theme_Download_Path + theme_name + "/keyboard_image.webp");
            } else {
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "keyboard_bg_path", Data.Theme_Download_Path + theme_name + "/keyboard_image.gif");
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "iv_img_bg", Data.Theme_Download_Path + theme_name + "/keyboard_image.gif");
            }

            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "DiyActivity.key", false);
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "custom_theme", true);
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "onlineThemeSelected", true);
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "diy_bg", true);

            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "effect_path", Data.Theme_Download_Path + theme_name + "/gravity_object");

            // touch_effect_path is the theme's Effect folder when that folder exists, and an empty
            // string otherwise.
            if (new File(Data.Theme_Download_Path + theme_name + "/Effect/").exists()) {
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "touch_effect_path", Data.Theme_Download_Path + theme_name + "/Effect");
            } else {
                PreferenceManager.saveData(ThemeStoreDetailActivity.this, "touch_effect_path", "");
            }

            // Finds the subfolder whose name equals theme_name and takes the config file and
            // custom_theme_path from it. If no folder matches, folder_name keeps its previous
            // value.
            File mFile = new File(Data.Theme_Download_Path);
            File[] files = mFile.listFiles();
            if (mFile.listFiles().length > 0) {
                for (int i = 0; i < files.length; i++) {
                    Log.w("msg", "Theme_pkg_name==" + theme_name);
                    Log.w("msg", "Theme_getName==" + files[i].getName());
                    if (theme_name.equals(files[i].getName())) {
                        folder_name = Data.Theme_Download_Path + files[i].getName() + "/config";
                        PreferenceManager.saveData(ThemeStoreDetailActivity.this, "custom_theme_path", Data.Theme_Download_Path + files[i].getName());
                    }
                }
            }
            // When the config file cannot be read, loadJSONFromAsset returns null and
            // addDataTODataModel throws on it. This catch lets the remaining paths be saved
            // anyway.
            try {
                addDataTODataModel(loadJSONFromAsset(folder_name));
            } catch (Exception e) {
            }

            // Key, icon and popup images are addressed by fixed names inside the theme folder.
            // CheckZIPisReady checks for these same names.
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "key_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/key_unpresed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "key_presed_bitmap", Data.Theme_Download_Path + theme_name + "/key_presed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "del_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/delkey_unpresed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "delkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/delkey_presed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "dot_unpresed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_unpresed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "dotkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_presed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "dotkey_presed_bitmap", Data.Theme_Download_Path + theme_name + "/dotkey_presed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "spacekey_unpresed", Data.Theme_Download_Path + theme_name + "/spacekey_unpresed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "spacekey_presed", Data.Theme_Download_Path + theme_name + "/spacekey_presed.png");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_menu", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_setting11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_theme", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_theme11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_fancy", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_fancy11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_emoji", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_emoji11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_voice", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_voice11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "ic_keyboard", Data.Theme_Download_Path + theme_name + "/Top_Icons/ic_keyboard11.webp");
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "popup_bg", Data.Theme_Download_Path + theme_name + "/popup_bg.png");

            PreferenceManager.saveData(ThemeStoreDetailActivity.this, PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
            PreferenceManager.saveData(ThemeStoreDetailActivity.this, "KeyTrans", 255);

            // onPostExecute does not read this result.
            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            p.dismiss();
            button_downloaddir.setText("APPLIED");
            ripple_download_direct.setClickable(false);
            showSoftKeyboard();
        }
    }

    /**
     * Parses the theme config JSON, a Themes array, into a ThemeSaveModel that is stored in
     * Utils.themeSaveModel and passed to ThemePrefrenceManager.setTheme. Each entry overwrites the
     * previous one, so the last entry wins. Colors go through Color.parseColor, so a text_color of
     * #FF0000 becomes 0xFFFF0000. A bad color or a missing key throws, and the catch ends the
     * loop. An empty string is skipped.
     */
    public void addDataTODataModel(String object) {
        if (object.length() != 0) {
            JSONObject mainJSONObjTabs;
            try {
                mainJSONObjTabs = new JSONObject(object);
                JSONArray mainResultTabs = mainJSONObjTabs.getJSONArray("Themes");
                Log.w("msg", "mainResultTabs==" + mainResultTabs);
                for (int i = 0; i < mainResultTabs.length(); i++) {
                    JSONObject mainObjDetailTab = mainResultTabs.getJSONObject(i);
                    PreferenceManager.saveData(this, "folderName", mainObjDetailTab.getString("pkg_name"));
                    PreferenceManager.saveData(ThemeStoreDetailActivity.this, "effect_on", true);
                    if (!from_flg.equals("Animated")) {
                        // The two constructor calls differ only in the background file: webp here,
                        // gif for Animated themes. The font path joins the theme folder and
                        // font_file.
                        Utils.themeSaveModel = new ThemeSaveModel(ThemeStoreDetailActivity.this,
                                theme_name,
                                Data.Theme_Download_Path + theme_name + "/keyboard_image.webp",
                                false, "sd_card",
                                mainObjDetailTab.getString("pkg_name"),
                                Color.parseColor(mainObjDetailTab.getString("text_color")),
                                Color.parseColor(mainObjDetailTab.getString("hint_color")),
                                Data.Theme_Download_Path + theme_name + "/" + mainObjDetailTab.getString("font_file"),
                                false, false, false, false, false,
                                PreferenceManager.getBooleanData(ThemeStoreDetailActivity.this, "prevEnable", true), -1, -1,
                                255,
                                PreferenceManager.getIntData(ThemeStoreDetailActivity.this, "selectedSountID", 0), 0, 0, 50, 14, -1, "", "", "", "",
                                "", 0);
                    } else {
                        Utils.themeSaveModel = new ThemeSaveModel(ThemeStoreDetailActivity.this,
                                theme_name,
                                Data.Theme_Download_Path + theme_name + "/keyboard_image.gif",
                                false, "sd_card",
                                mainObjDetailTab.getString("pkg_name"),
                                Color.parseColor(mainObjDetailTab.getString("text_color")),
                                Color.parseColor(mainObjDetailTab.getString("hint_color")),
                                Data.Theme_Download_Path + theme_name + "/" + mainObjDetailTab.getString("font_file"),
                                false, false, false, false, false,
                                PreferenceManager.getBooleanData(ThemeStoreDetailActivity.this, "prevEnable", true), -1, -1,
                                255,
                                PreferenceManager.getIntData(ThemeStoreDetailActivity.this, "selectedSountID", 0), 0, 0, 50, 14, -1, "", "", "", "",
                                "", 0);
                    }

                    ThemePrefrenceManager.setTheme(ThemeStoreDetailActivity.this, Utils.themeSaveModel, false);
                }


            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads folder_name plus .json, so a path ending in /config becomes /config.json. It maps the
     * file into memory and decodes it with the default charset. Returns null when the file cannot
     * be opened or closed, and also when mapping or decoding fails.
     */
    public String loadJSONFromAsset(String folder_name) {
        String json = null;
        File nFile = new File(folder_name + ".json");
        try {
            FileInputStream stream = new FileInputStream(nFile);
            try {
                FileChannel fc = stream.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                json = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {

            } finally {
                stream.close();
            }

        } catch (IOException ex) {
            return null;
        }

        return json;
    }


    /**
     * Returns true only when all 15 key, icon and popup files exist in the theme folder, stopping
     * at the first missing one. keyboard_image is not on the list; setDownloadedThemeInBg checks
     * it separately.
     */
    public boolean CheckZIPisReady() {
        String[] arr_str = {
                "/key_unpresed.png",
                "/key_presed.png",
                "/delkey_unpresed.png",
                "/delkey_presed.png",
                "/dotkey_unpresed.png",
                "/dotkey_presed.png",
                "/spacekey_unpresed.png",
                "/spacekey_presed.png",
                "/Top_Icons/ic_theme11.webp",
                "/Top_Icons/ic_fancy11.webp",
                "/Top_Icons/ic_setting11.webp",
                "/Top_Icons/ic_emoji11.webp",
                "/Top_Icons/ic_voice11.webp",
                "/Top_Icons/ic_keyboard11.webp",
                "/popup_bg.png"
        };
        for (int i = 0; i < arr_str.length; i++) {
            Log.w("msg", "ThemeDeatil==" + new File(Data.Theme_Download_Path + theme_name + arr_str[i]).exists());

            if (!new File(Data.Theme_Download_Path + theme_name + arr_str[i]).exists()) {
                Log.w("msg", "ThemeDeatil==");
                return false;
            }
        }
        return true;
    }

    /**
     * Downloads the theme zip into Data.Theme_Download_Path as theme_name.zip, then extracts and
     * verifies it. A null link means the details have not arrived yet. If keyboard_image.webp
     * already exists, the download is skipped and the label is set to APPLY.
     */
    private void download_theme() {
        if (theme_direct_download_link == null) {
            isDowloading = false;
            Toast.makeText(ThemeStoreDetailActivity.this, "Theme is not ready yet try again ! ", Toast.LENGTH_LONG).show();
            return;
        }
        // file_Name is only logged. For a link ending in /Blue.zip it becomes /Blue.
        String file_Name = theme_direct_download_link.substring(theme_direct_download_link.lastIndexOf("/"));
        file_Name = file_Name.replace(".zip", "");
        Log.w("msg", "file_Name=== " + file_Name);
        isDowloading = true;
        // mkdir creates only the last folder of the path, not any missing parents.
        if (!new File(Data.Theme_Download_Path).exists()) {
            new File(Data.Theme_Download_Path).mkdir();
        }

        if (new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
            button_downloaddir.setText("APPLY");
            isDowloading = false;
        } else {
            if (!button_downloaddir.getText().equals("APPLY")) {
                Log.w("msg", "Theme_Download_Path==" + Data.Theme_Download_Path + theme_name + ".zip");

                DownloadTask downloadTask = DownloadManager.download(theme_direct_download_link,
                        Data.Theme_Download_Path,
                        theme_name + ".zip")
                        .build();
                downloadTask.setOnStartOrResumeListener(new DownloadStartListener() {
                    @Override
                    public void onStartOrResume() {
                        isDowloading = true;
                        showProgressDialog();
                    }
                });

                downloadTask.setOnPauseListener(new DownloadPauseListener() {
                    @Override
                    public void onPause() {

                    }
                });

                downloadTask.setOnCancelListener(new DownloadCancelListener() {
                    @Override
                    public void onCancel() {
                        isDowloading = false;
                    }
                });

                downloadTask.setOnProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress downloadProgress) {
                        button_downloaddir.setVisibility(View.GONE);

                        // Both byte counts are narrowed to int. For 3,500,000 of 7,000,000 bytes
                        // the percentage is 50. With 0 of 0 the float result is NaN, which casts
                        // to 0, so the label is shown again.
                        Integer total = (int) downloadProgress.totalBytes;
                        Integer progress = (int) downloadProgress.currentBytes;

                        final int percentage = (int) (progress * 100f / total);
                        // From 1 to 99 the label stays hidden while its text is updated with the
                        // number. At 100 the label reappears showing Extracting...
                        if (percentage > 0) {
                            button_downloaddir.setText("" + percentage);
                        } else {
                            button_downloaddir.setVisibility(View.VISIBLE);
                        }
                        if (percentage == 100) {
                            button_downloaddir.setVisibility(View.VISIBLE);
                            button_downloaddir.setText("Extracting...");
                        }
                    }
                });

                // downloadId keeps the id that start returns, so leaving the screen can cancel the
                // transfer.
                downloadId = downloadTask.start(new DownloadCompleteListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onDownloadComplete() {
                        Log.w("msg", "onDownloadComplete");
                        dismissProgressDialog();
                        try {
                            button_downloaddir.setVisibility(View.VISIBLE);
                            // The zip is deleted in finally whether or not extraction succeeds.
                            // unzip's return value is not checked; CheckZIPisReady decides whether
                            // the download succeeded.
                            String zipFile = Data.Theme_Download_Path + theme_name + ".zip";
                            String unzipLocation = Data.Theme_Download_Path + theme_name;
                            File zip = new File(zipFile);
                            try {
                                unzip(zipFile, unzipLocation);
                            } finally {
                                zip.delete();
                            }

                            // On success the label becomes APPLY and Data.isMyThemeRefreshNeeded
                            // is set. On failure the partly extracted folder is removed and the
                            // label returns to QuickDownloadText.
                            if (CheckZIPisReady()) {
                                isDowloading = false;
                                Data.isMyThemeRefreshNeeded = true;
                                button_downloaddir.setText("APPLY");
                            } else {
                                isDowloading = false;
                                deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
                                Toast.makeText(ThemeStoreDetailActivity.this, "Can not Downloaded  try again later ! ", Toast.LENGTH_LONG).show();
                                button_downloaddir.setText(QuickDownloadText);
                            }
                            // This runs after either outcome above, and only once effect_name is
                            // known: with the folder Data.Theme_Download_Path + effect_name missing,
                            // copyDirectory throws and the catch resets the label to
                            // QuickDownloadText even when the check passed.
                            if (effect_name != null) copyDirectory(new File(Data.Theme_Download_Path + effect_name), new File(Data.Theme_Download_Path + theme_name + "/gravity_object"));
                        } catch (Exception e) {
                            isDowloading = false;
                            button_downloaddir.setText(QuickDownloadText);
                        }
                    }

                    @Override
                    public void onError(DownloadError error) {
                        // A failed download closes the dialog, clears the flag and restores the
                        // download label and its layout.
                        dismissProgressDialog();
                        isDowloading = false;
                        Toast.makeText(ThemeStoreDetailActivity.this, "Server not connected !", Toast.LENGTH_SHORT).show();
                        button_downloaddir.setText(QuickDownloadText);
                        lay_downloaddir.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Checks for the background image that the Animated flag calls for, gif or webp. If it is
     * missing, any partial theme folder is deleted and the user is told to retry. Otherwise
     * SetThemeInBgTask writes the preferences.
     */
    @SuppressLint("WrongConstant")
    public void setDownloadedThemeInBg() {
        if (!from_flg.equals("Animated")) {
            Log.w("msg", "Keyboard_image== " + new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists());
            if (!new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.webp").exists()) {
                if (new File(Data.Theme_Download_Path + theme_name).exists()) {
                    deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
                }
                Toast.makeText(ThemeStoreDetailActivity.this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            if (!new File(Data.Theme_Download_Path + theme_name + "/keyboard_image.gif").exists()) {
                if (new File(Data.Theme_Download_Path + theme_name).exists()) {
                    deleteRecursive(new File(Data.Theme_Download_Path + theme_name));
                }
                Toast.makeText(ThemeStoreDetailActivity.this, "Theme is not downloaded yet try again ! ", Toast.LENGTH_LONG).show();
                return;
            }
        }

        SetThemeInBgTask mAsyncTaskRunner = new SetThemeInBgTask(ThemeStoreDetailActivity.this);
        mAsyncTaskRunner.execute();
    }

    /**
     * Deletes children first, because File.delete fails on a folder that is not empty.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Extracts the archive at destinationFilePath into the folder zipLocation. Returns false on
     * any IOException; entries written before the failure stay on disk.
     */
    public boolean unzip(String destinationFilePath, String zipLocation) {
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(destinationFilePath)));
            byte[] buffer = new byte[BUFFER_SIZE];
            String basePath = new File(zipLocation).getCanonicalPath();
            for (ZipEntry ze; (ze = zin.getNextEntry()) != null; ) {
                // Entries are extracted without their top-level folder
                String filenameOnly = ze.getName();
                // Everything up to the first slash is dropped. MyTheme/Top_Icons/a.webp becomes
                // Top_Icons/a.webp, a name without a slash stays as it is, and MyTheme/ becomes
                // empty, which resolves to zipLocation itself.
                filenameOnly = filenameOnly
                        .substring(filenameOnly.indexOf("/") + 1);

                File unzipFile = new File(zipLocation, filenameOnly);
                String unzipPath = unzipFile.getCanonicalPath();
                // A resolved path must be zipLocation or lie inside it. An entry such as a/../../x
                // resolves outside, which ends extraction with FileNotFoundException, and unzip
                // turns that into false.
                if (!unzipPath.equals(basePath)
                        && !unzipPath.startsWith(basePath + File.separator)) {
                    throw new FileNotFoundException("Invalid path: "
                            + unzipFile.getAbsolutePath());
                }
                // A directory entry creates itself and a file entry creates its parent, so
                // archives without explicit folder entries still extract.
                File dir = ze.isDirectory() ? unzipFile : unzipFile
                        .getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: "
                            + dir.getAbsolutePath());
                }

                if (ze.isDirectory()) {
                    continue;
                }

                FileOutputStream fileout = new FileOutputStream(unzipFile);
                try {
                    // The stream is positioned at the current entry, so reading until -1 copies
                    // exactly that entry.
                    for (int n; (n = zin.read(buffer)) != -1; ) {
                        fileout.write(buffer, 0, n);
                    }
                } finally {
                    fileout.close();
                }

            }
        } catch (IOException e) {
            Log.w("msg", "Error_Theme" + e.getMessage());
            return false;
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Copies the contents of sourceLocation into targetLocation, creating the target first. Throws
     * IllegalArgumentException when the source is missing or either side is a file.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation) {

        if (!targetLocation.exists()) {
            targetLocation.mkdirs();
        }

        if (!sourceLocation.exists()) {
            throw new IllegalArgumentException("sourceDir does not exist");
        } else {
            if (sourceLocation.isFile() || targetLocation.isFile()) {
                throw new IllegalArgumentException("Either sourceDir or destDir is not a directory");
            }
            copyDirectoryImpl(sourceLocation, targetLocation);
        }
    }

    /**
     * Subfolders are created and copied through copyDirectory. Files go through copyFiles, which
     * prints any IOException and moves on to the next file.
     */
    private static void copyDirectoryImpl(File source, File destination) {
        final File[] files = source.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    final File newDir = new File(destination, file.getName());
                    System.out.println("CREATED DIR: " + newDir.getAbsolutePath());
                    newDir.mkdir();
                    copyDirectory(file, newDir);
                } else {
                    copyFiles(file, new File(destination + "/", file.getName()));
                }
            }
        }
    }

    /**
     * Copies source to dest in 1024-byte chunks until read reports the end of the stream, then
     * closes both streams.
     */
    public static void copyFile(File source, File dest) throws IOException {
        InputStream input = new FileInputStream(source);
        OutputStream output = new FileOutputStream(dest);
        byte[] buf = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buf)) > 0) {
            output.write(buf, 0, bytesRead);
        }
        input.close();
        output.close();
    }


    static void copyFiles(File newDir, File file) {
        try {
            FileCopyUtil.copyFile(newDir, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner into admob_banner unless is_remove_ads is set, in which case the banner
     * layout is hidden.
     */
    public void checkAndShowAdWithRemote() {
        if (!PreferenceManager.getBooleanData(ThemeStoreDetailActivity.this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(ThemeStoreDetailActivity.this, admob_banner, true);
        } else {
            BannerAds.hideLay(ThemeStoreDetailActivity.this, admob_banner, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the storage permission request code restarts the download; other results are
        // ignored.
        if (requestCode == MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE) {
            download_theme();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // downloadId becomes non-zero once a theme or effect download has started, and only then
        // are downloads cancelled.
        if (downloadId != 0) {
            DownloadManager.cancelAll();
        }
        ThemeStoreDetailActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not stay attached to a window
        // that is being torn down.
        dismissProgressDialog();
        if (downloadId != 0) {
            DownloadManager.cancelAll();
        }
        BannerAds.destroyAd(true);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAds.pauseAd(true);
    }

    @Override
    public void onResume() {
        try {
            // A video preview does not restart on resume alone. When isGif is true, the video is
            // reloaded and its looping listeners are set again.
            if (video_preview != null) {
                video_preview.resume();
                if (isGif && img_preview != null) {
                    video_preview.setVideoPath(img_preview);
                    video_preview.start();
                    video_preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.wtf("msg", "onCompletion ");
                            mp.start();
                        }
                    });

                    video_preview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Log.wtf("msg", "onPrepared ");
                            mp.setLooping(true);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
        BannerAds.resumeAd(true);
        super.onResume();
    }

    /**
     * Maps densityDpi to a drawable bucket name. 420 and 480 give xxhdpi; 560, 640 and above give
     * xxxhdpi; 320 or less, such as 240, gives xhdpi. Any exception returns the xhdpi default.
     */
    private String checkdensity(Activity activity) {
        String drabable_value = "xhdpi";
        try {
            int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
            if (densityDpi > 320) {
                if (densityDpi == 560) {
                    drabable_value = "xxxhdpi";
                } else if (densityDpi < 640) {
                    drabable_value = "xxhdpi";
                } else {
                    drabable_value = "xxxhdpi";
                }
            } else {
                drabable_value = "xhdpi";
            }
            return drabable_value;
        } catch (Exception e) {
            return drabable_value;
        }
    }

    /**
     * Downloads the effect zip after replacing density in the link with the bucket from
     * checkdensity, so .../density/box.zip on a 480 dpi screen becomes .../xxhdpi/box.zip. On
     * completion it extracts into Data.Effect_Download_Path plus effect_name, deletes the zip,
     * reloads the preview and records the folder in effect_path_tmp and effect_on_tmp. On error it
     * shows the error and reloads the preview.
     */
    private void download_gravityzip() {

        Log.w("data", "Gravbox not download_theme---");
        // As with the theme folder, mkdir creates only the last folder of this path.
        if (!new File(Data.Effect_Download_Path).exists()) {
            new File(Data.Effect_Download_Path).mkdir();
        }
        DownloadTask downloadTask = DownloadManager.download(effect_download_link.replace("density", checkdensity(ThemeStoreDetailActivity.this)),
                Data.Effect_Download_Path,
                effect).build();
        downloadTask.setOnStartOrResumeListener(new DownloadStartListener() {
            @Override
            public void onStartOrResume() {
            }
        });

        downloadTask.setOnPauseListener(new DownloadPauseListener() {
            @Override
            public void onPause() {
            }
        });

        downloadTask.setOnCancelListener(new DownloadCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        downloadId = downloadTask.start(new DownloadCompleteListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onDownloadComplete() {
                // Exceptions from extraction or from the preference writes are swallowed, which
                // leaves the temporary effect preferences unchanged.
                progress.setVisibility(View.GONE);
                try {
                    String zipFile = Data.Effect_Download_Path + effect;
                    String unzipLocation = Data.Effect_Download_Path + effect_name;
                    File zip = new File(zipFile);
                    try {
                        unzip(zipFile, unzipLocation);
                    } finally {
                        zip.delete();
                    }
                    themeDataLoad();
                    Log.w("data", " Gravbox final comp---" + Data.Effect_Download_Path + effect_name);

                    PreferenceManager.saveData(ThemeStoreDetailActivity.this, "effect_path_tmp", Data.Effect_Download_Path + effect_name);
                    PreferenceManager.saveData(ThemeStoreDetailActivity.this, "effect_on_tmp", true);
                    applyMove();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(DownloadError error) {
                Toast.makeText(ThemeStoreDetailActivity.this, "Server not connected try again !" + error.toString(), Toast.LENGTH_SHORT).show();
                themeDataLoad();
            }
        });
    }

    /**
     * Starts a new PreviewSizeLoadTask, which sizes and loads the preview, and sets the title to
     * theme_name. It runs in onCreate and again after each effect download.
     */
    private void themeDataLoad() {

        if (Build.VERSION.SDK_INT >= 3) {
            PreviewSizeLoadTask mAsyncTask = new PreviewSizeLoadTask();
            mAsyncTask.execute();
        }
        try {
            app_title.setText("" + theme_name);
        } catch (Exception e) {
        }
    }

    /**
     * POSTs name=theme_name to THEME_URL with 5-second timeouts and copies the theme details from
     * the answer into the activity's fields.
     */
    private class ThemeDetailAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... uri) {
            // Stays null on IOException or when the response has no body, and onPostExecute treats
            // null as no data.
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(uri[0]);
                HttpParams httpParameters = httpclient.getParams();
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);

                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                try {
                    parameters.add(new BasicNameValuePair("name", theme_name));

                } catch (Exception e) {
                }
                httpPost.setEntity(new UrlEncodedFormEntity(parameters));
                HttpResponse response = httpclient.execute(httpPost);
                HttpEntity responseEntity = response.getEntity();

                if (responseEntity != null)
                    responseString = EntityUtils.toString(responseEntity).trim();

            } catch (IOException e) {
            } finally {
                // The connection manager is shut down in finally, so the client is released after
                // both success and failure.
                httpclient.getConnectionManager().shutdown();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            Log.w("msg", "result_isServerReachable ");
            Log.w("msg", "result " + result);
            // The error text is matched as a regular expression against the whole response.
            if (result != null && !result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        JSONArray jsonArray = jsonObj.getJSONArray("notification_theme_list");

                        // Each entry overwrites img_preview, the download link,
                        // effect_download_link (taken from gravity) and theme_name, so with
                        // several entries the last one wins. A missing theme_small_preview or
                        // theme_direct_download_link leaves null. A missing name, preview_img,
                        // user_hit or gravity throws and stops the loop.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject catObj = jsonArray.getJSONObject(i);

                            String theme_name = catObj.getString("name");
                            String preview_img = catObj.getString("preview_img");
                            String user_hit = catObj.getString("user_hit");
                            String theme_small_preview = null;
                            String theme_direct_download_link = null;
                            try {
                                theme_small_preview = catObj.getString("theme_small_preview");
                            } catch (JSONException e) {
                            }
                            try {
                                theme_direct_download_link = catObj.getString("theme_direct_download_link");
                            } catch (JSONException e) {
                            }
                            String gravity = catObj.getString("gravity");

                            Log.w("msg", "models size : " + models.size());

                            img_preview = theme_small_preview;
                            ThemeStoreDetailActivity.this.theme_direct_download_link = theme_direct_download_link;
                            effect_download_link = gravity;
                            ThemeStoreDetailActivity.this.theme_name = theme_name;
                            more_theme.setVisibility(View.VISIBLE);

                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }
    }

    /**
     * Asks the API for recommended themes for this package, theme name and stored version code.
     * Retrofit delivers its callbacks on the main thread, so the views are updated directly. A
     * failure, a null body or any exception hides more_theme.
     */
    public void GetRetroTheme() {
        try {
            Log.w("msg", "Theme_NAme== " + theme_name);
            ApiClient.getClient().create(ApiService.class)
                    .getRecommThemeList(getPackageName(), theme_name, "" + PreferenceManager.getStringData(this, PreferenceKeys.APP_VERSION_CODE))
                    .enqueue(new Callback<ThemeStoreModel>() {
                        @Override
                        public void onFailure(Call<ThemeStoreModel> call, Throwable throwable) {
                            more_theme.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(Call<ThemeStoreModel> call, Response<ThemeStoreModel> response) {
                            try {
                                List<ThemeStoreModel> movies = response.body().getRecommended_theme_list();
                                Log.w("msg", "Number of movies received: " + movies.size());

                                for (int i = 0; i < movies.size(); i++) {

                                    String theme_name = movies.get(i).getName();
                                    String preview_img = movies.get(i).getPreviewImg();
                                    String user_hit = movies.get(i).getUserHit();
                                    String theme_small_preview = null;
                                    String theme_direct_download_link = null;
                                    String gravity = null;
                                    try {
                                        gravity = movies.get(i).getGravity();
                                    } catch (Exception e) {
                                    }

                                    try {
                                        theme_small_preview = movies.get(i).getThemeSmallPreview();
                                    } catch (Exception e) {
                                    }
                                    try {
                                        theme_direct_download_link = movies.get(i).getThemeDirectDownloadLink();
                                    } catch (Exception e) {
                                    }
                                    Log.w("msg", "theme detail-- " + ThemeStoreDetailActivity.this.theme_name);
                                    Log.w("msg", "theme name-- " + theme_name);

                                    // The field theme_name is compared with the local variable of
                                    // the same name. A theme is listed only if it is not the one
                                    // shown and has no folder in the download path yet. With a
                                    // null field this throws, and the catch hides more_theme.
                                    if (!ThemeStoreDetailActivity.this.theme_name.equals(theme_name) && !new File(Data.Theme_Download_Path + theme_name).exists()) {
                                        models.add(new OnlineThemeModel(theme_name, preview_img, user_hit, theme_small_preview, theme_direct_download_link, gravity));
                                    }

                                    if (models.size() != 0) {
                                        more_theme.setVisibility(View.VISIBLE);
                                    } else {
                                        more_theme.setVisibility(View.GONE);
                                    }

                                    // The adapter is rebuilt on every pass, so after the loop it
                                    // shows the full list.
                                    adapter = new ThemeStoreDetailAdapter(ThemeStoreDetailActivity.this, models);
                                    theme_grid.setAdapter(adapter);
                                }

                            } catch (Exception e) {
                                more_theme.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            more_theme.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created once and reused for later downloads. It is shown only while the
     * activity is not finishing.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Downloading Theme");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both the download
     * callbacks and onDestroy can call it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
