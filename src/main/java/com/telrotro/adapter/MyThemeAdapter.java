/*
 * Shows the list of keyboard themes in a BaseAdapter backed by the static list staticThemeData,
 * drawing a preview, title and check mark for each row and, at position 1, an optional native ad
 * row. A tap on a row first checks that this app's input method is enabled and set as the default,
 * prompting the user (and polling the input settings) when it is not. Once both hold, it opens a
 * preview dialog whose handlers apply, edit, share or delete the theme. Applying writes many
 * preference keys and the shared Utils.themeSaveModel, finishes the rest in an AsyncTask, then
 * opens KeyboardOpenTestActivity after 200 ms. onDestroy must be called by the owner to stop
 * polling and dismiss the shared progress dialog.
 */
package com.telrotro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.b;
import cn.refactor.lib.colordialog.k;
import cn.refactor.lib.colordialog.l;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.activity.DiyActivity;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.ads.BannerAdLoader;
import com.telrotro.ads.AdUnits;
import com.telrotro.ads.RemoteFlags;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.prefixAd.ThemelistNativeAdLoader;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.FabricLogKey;
import com.telrotro.staticData.allURL;
import com.telrotro.view.TemplateView;
import com.telrotro.utils.FileUtils;
import com.tenor.android.core.loader.GlideLoader;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyThemeAdapter extends BaseAdapter {
    /**
     * Static and replaced by every constructor call, so all adapters and any other class reading
     * MyThemeAdapter.staticThemeData see the last list passed in. Every handler indexes it by the
     * position captured when the row was bound, so a removal shifts the entries that follow.
     */
    public static ArrayList<StaticThemeModel> staticThemeData;
    private final Activity activity;
    /**
     * Only read here, through contains, to choose the " (Default)" title suffix and the value
     * handed to the dialog's g setter in setTemplateTheme.
     */
    private final ArrayList<String> defaultThemeName = new ArrayList<>();
    private final SharedPreferences prefs;
    LayoutInflater inflater;
    /**
     * One editor for the theme preferences, shared by checkbg_alert and its background task, which
     * both commit through it.
     */
    private SharedPreferences.Editor edit;
    /**
     * A single dialog reused by every apply path; it is dismissed by the apply tasks'
     * onPostExecute, by the exception path of the template apply handler, or by onDestroy.
     */
    private ProgressDialog progressDialog;
    private int tmpPos = 0;
    /**
     * Recomputed from scratch on each bind in handleDiractThemeView, so its value carries nothing
     * between rows.
     */
    private int downloadPos = 0;
    /**
     * The most recent polling handler, kept so a new enable prompt can cancel the old loop and
     * onDestroy can stop it.
     */
    private ImeSettingsPollingHandler imeSettingsPollingHandler;

    /**
     * Keeps the activity for every later dialog, intent and preference call. It opens the theme
     * preferences in private mode and builds the progress dialog up front, so the apply paths can
     * show it without a null check.
     */
    public MyThemeAdapter(Activity activity, ArrayList<StaticThemeModel> orders) {
        this.activity = activity;
        staticThemeData = orders;
        prefs = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        edit = prefs.edit();
        this.progressDialog = new ProgressDialog(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Decides by a substring test: the enabled input method list is turned into text and searched
     * for this package name. Any exception leaves the text empty, so the method then reports not
     * enabled.
     */
    private boolean KeyboardIsEnabled() {
        String str = "";
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            str = imm.getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + str);
        } catch (Exception e) {
        }
        return str.contains(activity.getPackageName());
    }

    /**
     * True only when the system default input method setting parses to exactly the SimpleIME
     * component of this package; a different keyboard, even another one from this app, gives
     * false.
     */
    private boolean KeyboardIsSet() {
        ComponentName defaultInput = ComponentName
                .unflattenFromString(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        ComponentName myInput = new ComponentName(activity, SimpleIME.class);
        return myInput.equals(defaultInput);
    }

    /**
     * Applies a built-in theme by number. It first commits the selection keys synchronously,
     * clearing the background and key names and storing themeNo as theme_no, then starts a task
     * that clears bg_select and calls Utils.setPhoto off the main thread. Callers show
     * progressDialog before calling, and the task's onPostExecute dismisses it.
     */
    private void checkbg_alert(final int themeNo) {

        // Copies the folder name held in ListOnlineThemeActivity's static field into the
        // preferences; it is not taken from the selected row.
        edit.putString("folderName", ListOnlineThemeActivity.folderName);
        edit.putBoolean("onlineThemeSelected", false);
        edit.putString("packName", activity.getPackageName());
        Utils.onlineThemeSelected = false;
        edit.putBoolean("DiyActivity.key", false);
        edit.putBoolean("key_select", false);
        edit.putBoolean("color_select", false);
        edit.putInt("theme_no", themeNo);
        edit.putString("bg_name_tmp", "");
        edit.putString("bg_name", "");
        edit.putString("key_name", "");
        edit.putString("key_name_tmp", "");
        edit.putInt("selected_pos", 0);
        // commit writes synchronously, so the values are stored before the background task below
        // starts and adds bg_select.
        edit.commit();
        class ApplyBackgroundTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    edit.putBoolean("bg_select", false);
                    edit.commit();
                    // Exceptions from the photo step are swallowed; onPostExecute still runs, so
                    // the dialog is dismissed and the test screen still opens.
                    Utils.setPhoto(activity.getApplicationContext(), themeNo);
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // onPostExecute runs on the main thread, so this Handler posts to the main
                    // looper; the 200 ms delay lets the dismissal finish before the next activity
                    // starts.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, KeyboardOpenTestActivity.class);
                            activity.startActivity(intent);
                        }
                    }, 200);

                } catch (Exception e) {
                }

            }
        }

        new ApplyBackgroundTask().execute();

    }

    /**
     * Shows an interstitial-style ad first when one is already loaded, and only applies the theme
     * inside the ad's finish callback. It also requests the next ad there. With no ad loaded it
     * applies at once. Both branches run the same steps: show progress, refresh the fragment's
     * adapter, apply through checkbg_alert, reset the theme manager's default theme, and refresh
     * this list.
     */
    private void loadDataWithAds(final int position) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(activity, Data.remoteConfig.getBoolean(Data.is_setlist_admob_enabled))) {
            DownloadClickIntAdmobAdLoader.showAd(activity, Data.remoteConfig.getBoolean(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(activity, true);
                    progressDialog.setTitle("Set Photo");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The fragment adapter is refreshed before the apply and this adapter after
                    // it, so both lists redraw their check marks against the updated selection.
                    MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                    checkbg_alert(position);
                    ThemePrefrenceManager.setDefaultTheme(activity);
                    notifyDataSetChanged();
                }
            });
        } else {
            progressDialog.setTitle("Set Photo");
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
            checkbg_alert(position);
            ThemePrefrenceManager.setDefaultTheme(activity);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the entry at index 1, the slot getView can use for the ad row, and only when the list
     * has at least two entries. Any exception is ignored.
     */
    private void removePos() {
        try {
            if (staticThemeData.size() >= 2) {
                staticThemeData.remove(1);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Routes a row tap. When the keyboard is both enabled and the default, static rows open
     * setStaticTheme and template or Diy rows open setTemplateTheme, and any exception from either
     * is dropped. When it is enabled but not the default, the user is offered the input method
     * picker. When it is not enabled, the user is sent to the input method settings while a
     * handler polls for the change.
     */
    private void setKeyboardClick(final ViewHolder holder, final int position, StaticThemeModel name) {
        if (KeyboardIsEnabled() && KeyboardIsSet()) {
            // The size check keeps an out-of-range position out of staticThemeData.get; such a
            // position falls to the else branch, which calls setTemplateTheme inside a try.
            if (position < staticThemeData.size() && !staticThemeData.get(position).from.equals("template") && !staticThemeData.get(position).from.equals("Diy")) {
                try {
                    setStaticTheme(holder, position);
                } catch (Exception e) {
                }
            } else {
                try {
                    setTemplateTheme(position);
                } catch (Exception e) {
                }
            }
        } else {
            if (KeyboardIsEnabled()) {
                // isFirstSetup is false on this path and true on the enable path below, recording
                // which of the two prompts was shown.
                PreferenceManager.saveData(activity, "isFirstSetup", false);
                k dialog_prog = new k(activity);
                dialog_prog.l(3);
                dialog_prog.j(true);
                dialog_prog.p("Switch Font Keyboard \uD83C\uDF1F \uD83C\uDF1F \uD83C\uDF1F ");
                dialog_prog.m("");
                dialog_prog.o("Go to Switch", new k.c() {
                    @Override
                    public void onClick(k dialog) {
                        dialog.dismiss();
                        // The picker is the only way offered here to switch the default; a null
                        // manager just shows an error toast.
                        InputMethodManager imm_inner = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm_inner != null)
                            imm_inner.showInputMethodPicker();
                        else
                            Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
                    }
                });
                dialog_prog.show();
            } else {
                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Built before the dialog is shown, but it starts polling only after the user taps
                // the button and the settings screen has been launched.
                final ImeSettingsPollingHandler mHandler = new ImeSettingsPollingHandler(activity, imm);

                PreferenceManager.saveData(activity, "isFirstSetup", true);
                b dialog_prog = new b(activity);
                dialog_prog.l(3);
                dialog_prog.j(true);
                dialog_prog.p("Enable Font Keyboard \uD83C\uDF1F \uD83C\uDF1F \uD83C\uDF1F ");
                dialog_prog.m("");
                dialog_prog.o("Go to Enable", new b.c() {
                    @Override
                    public void onClick(b dialog) {
                        dialog.dismiss();
                        Log.w("msg", "invokeLanguageAndInputSettings== ");
                        Intent intent = new Intent();
                        intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        activity.startActivity(intent);
                        // Cancelling the previous handler keeps repeated taps from leaving several
                        // 200 ms polling loops running at once.
                        if (imeSettingsPollingHandler != null) {
                            imeSettingsPollingHandler.cancelPollingImeSettings();
                        }
                        imeSettingsPollingHandler = mHandler;
                        mHandler.startPollingImeSettings();
                    }
                });
                dialog_prog.show();
            }
        }
    }

    /**
     * Opens the preview dialog for a built-in theme. isImageChange is true when the saved theme's
     * name equals this row's name, with a single-space name on either side treated as no match.
     * The dialog's listeners apply the theme, open it in DiyActivity for editing, or share the
     * app.
     */
    void setStaticTheme(final ViewHolder holder, final int position) {
        boolean isImageChange = false;

        if (Utils.themeSaveModel.getThemeName() != null && !Utils.themeSaveModel.getThemeName().equals(" ") && !staticThemeData.get(position).getName().equals(" ")) {
            isImageChange = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());
        }

        String finalName = null;
        // The title drops every "Keyboard" substring: for example "Neon Keyboard" becomes "Neon ",
        // and becomes "Neon  (Default)" when the name is in defaultThemeName.
        if (!defaultThemeName.contains(staticThemeData.get(position).name)) {
            finalName = staticThemeData.get(position).getName().replace("Keyboard", "");

        } else {
            finalName = staticThemeData.get(position).getName().replace("Keyboard", "") + " (Default)";

        }
        l gifDialog = new l(activity);
        gifDialog.i(true);
        gifDialog.j(isImageChange);
        gifDialog.g(false);
        gifDialog.v(finalName);

        // The big preview comes from the row's path with "staticTheme" replaced: for example
        // "a/staticTheme/3.jpg" becomes "a/staticThemeBigPreview/3.jpg". Every occurrence is
        // replaced, not only the folder part.
        gifDialog.r(staticThemeData.get(position).getItemPath().replace("staticTheme", "staticThemeBigPreview"), R.drawable.theme_loding);

        // The apply handler skips the ad step when the is_remove_ads flag is set. Otherwise it
        // goes through loadDataWithAds, which runs the same steps shown in the else branch.
        gifDialog.k(new l.j() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                if (!PreferenceManager.getBooleanData(activity, "is_remove_ads")) {
                    loadDataWithAds(position);
                } else {
                    progressDialog.setTitle("Set Photo");
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                    checkbg_alert(position);
                    ThemePrefrenceManager.setDefaultTheme(activity);
                    notifyDataSetChanged();
                }
            }
        });

        // The edit handler passes the row position with fromTheme "static" and white text and hint
        // colours, so DiyActivity starts from this built-in theme.
        gifDialog.q(new l.l_2() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();

                Intent intent = new Intent(activity, DiyActivity.class);
                intent.putExtra("thmeEdit", true);
                intent.putExtra("position", position);
                intent.putExtra("fromTheme", "static");
                intent.putExtra("fromDiyList", false);
                intent.putExtra("textColor", Color.parseColor("#ffffff"));
                intent.putExtra("hintColor", Color.parseColor("#ffffff"));
                activity.startActivity(intent);
            }
        });


        // Shares the app link; for type "static" shareApp ignores the name and package arguments.
        gifDialog.t(new l.m() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                shareApp(activity, staticThemeData.get(position).getName(), activity.getPackageName(), position, "static");
            }
        });

        gifDialog.show();

        // Once the preview closes, a banner ad is requested when the remote flag reads exactly
        // "true"; both callbacks are empty, so the result only affects the ad loader's own state.
        gifDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (RemoteFlags.get(activity, "themeDialog_smallad_native_banner_ad_enabled").equals("true")) {

                    Log.w("msg", " pre Adlod loadAd----");
                    if (RemoteFlags.get(activity, "themeDialog_smallad_native_banner_ad_enabled").equals("true")) {
                        Log.w("msg", " pre Adlod loadAd----");
                        BannerAdLoader.loadAd(activity, AdUnits.Placement.unitFor(AdUnits.BANNER), new BannerAdLoader.AdCallback() {
                            @Override
                            public void adLoaded() {

                            }

                            @Override
                            public void adFaildToLoad() {

                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Opens the preview dialog for a downloaded template or Diy theme whose files live under
     * Data.Theme_Download_Path. Unlike setStaticTheme, it reads the saved theme name without a
     * null check, so a missing name throws out of this method; setKeyboardClick catches that.
     */
    private void setTemplateTheme(final int position) {

        boolean isImageChange = false;
        isImageChange = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());

        String finalName = null;
        String previewPath = null;
        boolean isNotDefault;


        // The preview falls back in the order album_icon.gif, ThemePreview.webp, DiyBg.jpg; the
        // final album_icon.webp is used without checking that it exists.
        if (new File(staticThemeData.get(position).folderName + "/album_icon.gif").exists()) {
            previewPath = staticThemeData.get(position).folderName + "/album_icon.gif";
        } else if (new File(staticThemeData.get(position).folderName + "/ThemePreview.webp").exists()) {
            previewPath = staticThemeData.get(position).folderName + "/ThemePreview.webp";
        } else if (new File(staticThemeData.get(position).folderName + "/DiyBg.jpg").exists()) {
            previewPath = staticThemeData.get(position).folderName + "/DiyBg.jpg";
        } else {
            previewPath = staticThemeData.get(position).folderName + "/album_icon.webp";
        }


        // isNotDefault is handed to the dialog's g setter, while setStaticTheme always passes
        // false there.
        if (!defaultThemeName.contains(staticThemeData.get(position).name)) {
            finalName = staticThemeData.get(position).getName().replace("Keyboard", "");
            isNotDefault = true;

        } else {
            finalName = staticThemeData.get(position).getName().replace("Keyboard", "") + " (Default)";
            isNotDefault = false;

        }

        // A row counts as animated only when itemPath is non-empty and its extension is gif,
        // case-insensitive; that path is then passed on as the animated image.
        Boolean isGifTheme = false;
        String gifImage = "";
        if (!staticThemeData.get(position).itemPath.equals("") && FileUtils.getExtension(staticThemeData.get(position).itemPath).equalsIgnoreCase("gif")) {
            gifImage = staticThemeData.get(position).itemPath;
            isGifTheme = true;
        }

        l gifDialog = new l(activity);
        gifDialog.i(true);
        gifDialog.j(isImageChange);
        gifDialog.g(isNotDefault);
        gifDialog.h(false);
        gifDialog.n(isGifTheme, gifImage);
        gifDialog.v(finalName);
        gifDialog.r(previewPath, R.drawable.theme_loding);


        // isGifTheme is reassigned above, so it is not effectively final; this copy lets the
        // anonymous listener read it.
        Boolean finalIsGifTheme = isGifTheme;
        // The apply handler resets the online and Diy flags and the stored background and key
        // names. It then finds the theme folder, records the config, font, background and effect
        // paths, builds the saved theme model, and finishes the key images in ThemeLoadTask, which
        // opens the test screen when done.
        gifDialog.k(new l.j() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                progressDialog.setTitle("Set Photo");
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                MyThemeFragment.customThemeAdapter.notifyDataSetChanged();
                String jsonPath = null;
                progressDialog.setTitle("Set Photo");
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                try {
                    PreferenceManager.saveData(activity, PreferenceKeys.IMAGE_PREVIEW_COLOR, false);
                    PreferenceManager.saveData(activity, "onlineThemeSelected", true);
                    PreferenceManager.saveData(activity, "diy_bg", false);
                    PreferenceManager.saveData(activity, "DiyActivity.key", false);
                    PreferenceManager.saveData(activity, "custom_theme", true);
                    PreferenceManager.saveData(activity, "bg_name_tmp", "");
                    PreferenceManager.saveData(activity, "bg_name", "");
                    PreferenceManager.saveData(activity, "key_name_tmp", "");
                    PreferenceManager.saveData(activity, "key_name", "");
                    // Scans every folder under the download path for one named exactly like the
                    // theme. For a match it stores the folder as custom_theme_path and the config
                    // path without extension, since loadJSONFromAsset adds ".json". When several
                    // font files are present, the last one listed overwrites font_path.
                    File getDirectory = new File(Data.Theme_Download_Path);
                    File[] files = getDirectory.listFiles();
                    if (getDirectory.listFiles().length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            File[] files1 = files[i].listFiles();
                            if (staticThemeData.get(position).getName().equals(files[i].getName())) {

                                jsonPath = Data.Theme_Download_Path + files[i].getName() + "/config";

                                PreferenceManager.saveData(activity, "custom_theme_path", Data.Theme_Download_Path + files[i].getName());

                                for (int j = 0; j < files1.length; j++) {
                                    File file = files1[j];
                                    if (file.getName().endsWith(".ttf") || file.getName().endsWith(".otf")
                                            || file.getName().endsWith(".TTF") || file.getName().endsWith(".OTF")) {
                                        PreferenceManager.saveData(activity, "font_path", Data.Theme_Download_Path + files[i].getName() + "/" + file.getName());
                                    }
                                }


                            }

                        }
                    }

                    // Still images take keyboard_image.webp first and DiyPreview.jpg second, and
                    // store neither when both are missing. GIF themes store the DiyGifBg.gif and
                    // DiyPreview.gif paths without checking that they exist.
                    if (!finalIsGifTheme.equals(true)) {

                        if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".webp").exists()) {
                            PreferenceManager.saveData(activity, "iv_img_bg", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".webp");
                        } else if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview" + ".jpg").exists()) {
                            PreferenceManager.saveData(activity, "iv_img_bg", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview" + ".jpg");
                        }


                    } else {

                        PreferenceManager.saveData(activity, "keyboardGif_bg_image", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyGifBg" + ".gif");
                        PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview" + ".gif");

                    }

                    PreferenceManager.saveData(activity, "effect_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/gravity_object");
                    PreferenceManager.saveData(activity, "touch_effect_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Effect");

                    // Both effect flags are switched on for every template apply, whether or not
                    // the gravity_object or Effect folders exist.
                    PreferenceManager.saveData(activity, "effect_on", true);
                    PreferenceManager.saveData(activity, "touch_effect_on", true);

                    // A Key subfolder marks a downloaded layout, whose model is built from the
                    // row's own fields. Otherwise the model comes from the config JSON. When no
                    // folder matched, jsonPath is null, the read returns null, addDataTODataModel
                    // throws, and the catch below dismisses the progress dialog without starting
                    // the task.
                    File newDirectory = new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Key");
                    if (newDirectory.exists()) {
                        addDataTODataModelDownload(position);
                    } else {
                        addDataTODataModel(loadJSONFromAsset(jsonPath), position);
                    }
                    // Picks the key image layout by folder structure: a Top_Icons folder means
                    // images at the theme root (setTemplate), otherwise a Key folder means
                    // setTemplateDownload. It then stores keyboard_bg_path with the same
                    // webp-then-jpg preference used above. Running it after the model is saved
                    // means the preferences written here follow the ones setTheme wrote.
                    class ThemeLoadTask extends AsyncTask<Void, Void, Void> {

                        @Override
                        protected Void doInBackground(Void... params) {

                            try {
                                if (staticThemeData != null) {
                                    File file = new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Top_Icons");
                                    if (file.exists()) {
                                        setTemplate(staticThemeData.get(position).getName());

                                    } else {
                                        File file1 = new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/Key");
                                        if (file1.exists()) {
                                            setTemplateDownload(staticThemeData.get(position).getName());
                                        }

                                    }
                                }
                                if (staticThemeData != null && position < staticThemeData.size()) {
                                    if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".webp").exists()) {
                                        PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".webp");
                                    } else if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview" + ".jpg").exists()) {
                                        PreferenceManager.saveData(activity, "keyboard_bg_path", Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/DiyPreview" + ".jpg");
                                    }
                                }

                            } catch (Exception ex) {
                                // Any failure while writing the key images resets the theme
                                // manager's default theme; onPostExecute still runs and opens the
                                // test screen.
                                ThemePrefrenceManager.setDefaultTheme(activity);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Refreshes this list so the check mark moves to the newly applied row
                            // before the test screen opens.
                            notifyDataSetChanged();

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, KeyboardOpenTestActivity.class);
                                    activity.startActivity(intent);
                                }
                            }, 200);
                        }
                    }

                    new ThemeLoadTask().execute();
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }


            }
        });


        // The edit handler opens DiyActivity for this downloaded theme with fromTheme "sdcard",
        // the theme folder as keyPath, and its folderName. It adds the font path when the folder
        // has a font file, plus the text and hint colours and the package name from the config;
        // every exception is dropped.
        gifDialog.q(new l.l_2() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();


                try {
                    String jsonPath = null;

                    Activity activity1 = activity;
                    Intent intent = new Intent(activity1, DiyActivity.class);
                    intent.putExtra("thmeEdit", true);
                    intent.putExtra("position", position);
                    intent.putExtra("fromTheme", "sdcard");
                    intent.putExtra("fromDiyList", false);
                    intent.putExtra("keyPath", Data.Theme_Download_Path + staticThemeData.get(position).getName());
                    intent.putExtra("folderName", staticThemeData.get(position).folderName);

                    File getDirectory = new File(Data.Theme_Download_Path);
                    File[] files = getDirectory.listFiles();
                    if (getDirectory.listFiles().length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            File[] files1 = files[i].listFiles();
                            if (staticThemeData.get(position).getName().equals(files[i].getName())) {

                                jsonPath = Data.Theme_Download_Path + files[i].getName() + "/config";

                                for (int j = 0; j < files1.length; j++) {
                                    File file = files1[j];
                                    if (file.getName().endsWith(".ttf") || file.getName().endsWith(".otf")
                                            || file.getName().endsWith(".TTF") || file.getName().endsWith(".OTF")) {

                                        intent.putExtra("fontPath", Data.Theme_Download_Path + files[i].getName() + "/" + file.getName());
                                        // The font is copied into the shared font folder by
                                        // downloading it under the same file name. The task runs
                                        // in the background and is not awaited, so DiyActivity can
                                        // start before the file exists.
                                        String downpath = Data.file_path + Data.font_file_path + file.getName();
                                        if (!new File(downpath).exists()) {
                                            new FontDownloadTask(file.getName()).execute();
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // getDirectThemePackName also writes textColor and hintColor into this intent,
                    // so it must run before startActivity; a null config leaves packName null and
                    // adds no colours.
                    String packname = getDirectThemePackName(loadJSONFromAsset(jsonPath), intent);
                    intent.putExtra("packName", packname);
                    activity.startActivity(intent);

                } catch (Exception e) {
                }
            }
        });


        gifDialog.t(new l.m() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                if (FabricLogKey.isLogAviable) {

                }
                // Unlike the static dialog, this passes the row's packName, though shareApp does
                // not use it.
                shareApp(activity, staticThemeData.get(position).getName(), staticThemeData.get(position).packName, position, "static");
            }
        });

        gifDialog.p(new l.k() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                // The type "downloadedTheme" is not "plugintheme", so uninstallAppData takes the
                // branch that deletes the theme folder from storage.
                uninstallAppData(position, "downloadedTheme", staticThemeData.get(position).packName);
            }
        });


        gifDialog.show();
    }

    /**
     * Shares a text message made of the share_text string and a store link built from this app's
     * package name. The subject is fixed as "Keyboard Theme", and themeNo plays no part in the
     * message. Failures, including running out of memory, end in a "Share File Failed" toast.
     */
    public class Share_Static_Theme extends AsyncTask<Void, Void, Uri> {

        int themeNo;
        String type;
        Context con;
        Uri bitmapUri;

        public Share_Static_Theme(Context con, int themeNo, String type) {
            this.type = type;
            this.themeNo = themeNo;
            this.con = con;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Intent share = new Intent(Intent.ACTION_SEND);
            if (!type.matches("all"))
                share.setPackage(type);
        }

        @Override
        protected Uri doInBackground(Void... params) {
            con.getAssets();
            return bitmapUri;
        }

        @Override
        protected void onPostExecute(Uri bitmapUri) {
            super.onPostExecute(bitmapUri);

            try {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Keyboard Theme");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, new StringBuilder(con.getApplicationContext().getResources().getString(R.string.share_text)).append("\n\nhttps://play.google.com/store/apps/details?id=" + con.getApplicationContext().getPackageName()).toString());
                con.startActivity(intent);
            } catch (Resources.NotFoundException e) {
                Toast.makeText(con, "Share File Failed", Toast.LENGTH_LONG).show();
            } catch (Exception | OutOfMemoryError ex) {
                Toast.makeText(con, "Share File Failed", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Sends anything only when type matches "static" exactly as a regular expression. The message
     * is always the share_text string plus a store link for this app's own package, whatever name,
     * packname or themeNo are passed. Any other type does nothing.
     */
    @SuppressLint("WrongConstant")
    public void shareApp(Context context, String name, String packname, int themeNo, String type) {
        if (type != null && type.matches("static")) {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Keyboard Theme");
            String str = context.getApplicationContext().getResources().getString(R.string.share_text) +
                    "\n\nhttps://play.google.com/store/apps/details?id=" +
                    context.getApplicationContext().getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder(str).toString());
            context.startActivity(sendIntent);
        }
    }

    /**
     * True only when all 15 listed files exist: eight key images, six top icons and popup_bg.png.
     * The && chain stops at the first missing file.
     */
    public boolean CheckZIPisReady(String name) {
        return new File(Data.Theme_Download_Path + name + "/key_unpresed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/key_presed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/delkey_unpresed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/delkey_presed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/dotkey_unpresed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/dotkey_presed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/spacekey_unpresed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/spacekey_presed.png").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_theme11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_fancy11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_setting11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_emoji11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_voice11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/Top_Icons/ic_keyboard11.webp").exists()
                && new File(Data.Theme_Download_Path + name + "/popup_bg.png").exists();

    }

    /**
     * Writes the root-level layout, whose key images sit at the theme root and icons under
     * Top_Icons. The keys are the FabricLogKey constants, and both source flags are set to
     * "sdcard".
     */
    private void setTemplate(String str) {
        PreferenceManager.saveData(activity, FabricLogKey.from_key, "sdcard");
        PreferenceManager.saveData(activity, FabricLogKey.from_bg, "sdcard");
        PreferenceManager.saveData(activity, FabricLogKey.key_unpresed_bitmap, Data.Theme_Download_Path + str + "/key_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.key_presed_bitmap, Data.Theme_Download_Path + str + "/key_presed.png");
        PreferenceManager.saveData(activity, FabricLogKey.del_unpresed_bitmap, Data.Theme_Download_Path + str + "/delkey_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.delkey_presed_bitmap, Data.Theme_Download_Path + str + "/delkey_presed.png");
        PreferenceManager.saveData(activity, FabricLogKey.dot_unpresed_bitmap, Data.Theme_Download_Path + str + "/dotkey_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.dotkey_presed_bitmap, Data.Theme_Download_Path + str + "/dotkey_presed.png");
        PreferenceManager.saveData(activity, FabricLogKey.spacekey_presed, Data.Theme_Download_Path + str + "/spacekey_presed.png");
        PreferenceManager.saveData(activity, FabricLogKey.spacekey_unpresed, Data.Theme_Download_Path + str + "/spacekey_unpresed.png");
        PreferenceManager.saveData(activity, FabricLogKey.ic_menu, Data.Theme_Download_Path + str + "/Top_Icons/ic_setting11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_theme, Data.Theme_Download_Path + str + "/Top_Icons/ic_theme11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_fancy, Data.Theme_Download_Path + str + "/Top_Icons/ic_fancy11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_emoji, Data.Theme_Download_Path + str + "/Top_Icons/ic_emoji11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_voice, Data.Theme_Download_Path + str + "/Top_Icons/ic_voice11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.ic_keyboard, Data.Theme_Download_Path + str + "/Top_Icons/ic_keyboard11.webp");
        PreferenceManager.saveData(activity, FabricLogKey.popup_bg, Data.Theme_Download_Path + str + "/popup_bg.png");

    }

    /**
     * Writes the Key-folder layout under literal preference names, including extra icons (zoom,
     * user, glf, art, volume). popup_bg.png is still read from the theme root, not from Key.
     */
    private void setTemplateDownload(String str) {
        PreferenceManager.saveData(activity, FabricLogKey.from_key, "sdcard");
        PreferenceManager.saveData(activity, FabricLogKey.from_bg, "sdcard");
        PreferenceManager.saveData(activity, "key_unpresed_bitmap", Data.Theme_Download_Path + str + "/Key/key_unpresed.png");
        PreferenceManager.saveData(activity, "key_presed_bitmap", Data.Theme_Download_Path + str + "/Key/key_presed.png");
        PreferenceManager.saveData(activity, "del_unpresed_bitmap", Data.Theme_Download_Path + str + "/Key/delkey_unpresed.png");
        PreferenceManager.saveData(activity, "delkey_presed_bitmap", Data.Theme_Download_Path + str + "/Key/delkey_presed.png");
        PreferenceManager.saveData(activity, "dot_unpresed_bitmap", Data.Theme_Download_Path + str + "/Key/dotkey_unpresed.png");
        PreferenceManager.saveData(activity, "dotkey_presed_bitmap", Data.Theme_Download_Path + str + "/Key/dotkey_presed.png");
        PreferenceManager.saveData(activity, "spacekey_unpresed", Data.Theme_Download_Path + str + "/Key/spacekey_unpresed.png");
        PreferenceManager.saveData(activity, "spacekey_presed", Data.Theme_Download_Path + str + "/Key/spacekey_presed.png");
        PreferenceManager.saveData(activity, "ic_menu", Data.Theme_Download_Path + str + "/Key/ic_menu.png");
        PreferenceManager.saveData(activity, "ic_zoom", Data.Theme_Download_Path + str + "/Key/ic_zoom.png");
        PreferenceManager.saveData(activity, "ic_user", Data.Theme_Download_Path + str + "/Key/ic_user.png");
        PreferenceManager.saveData(activity, "ic_glf", Data.Theme_Download_Path + str + "/Key/ic_glf.png");
        PreferenceManager.saveData(activity, "ic_theme", Data.Theme_Download_Path + str + "/Key/ic_theme.png");
        PreferenceManager.saveData(activity, "ic_fancy", Data.Theme_Download_Path + str + "/Key/ic_fancy.png");
        PreferenceManager.saveData(activity, "ic_setting", Data.Theme_Download_Path + str + "/Key/ic_setting.png");
        PreferenceManager.saveData(activity, "ic_emoji", Data.Theme_Download_Path + str + "/Key/ic_emoji.png");
        PreferenceManager.saveData(activity, "ic_art", Data.Theme_Download_Path + str + "/Key/ic_art.png");
        PreferenceManager.saveData(activity, "ic_volume", Data.Theme_Download_Path + str + "/Key/ic_volume.png");
        PreferenceManager.saveData(activity, "ic_voice", Data.Theme_Download_Path + str + "/Key/ic_voice.png");
        PreferenceManager.saveData(activity, "ic_keyboard", Data.Theme_Download_Path + str + "/Key/ic_keyboard.png");
        PreferenceManager.saveData(activity, "popup_bg", Data.Theme_Download_Path + str + "/popup_bg.png");

    }

    /**
     * Deletes depth first, because File.delete cannot remove a directory that still has entries; a
     * plain file skips the loop and is deleted directly.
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
     * Called by the polling handler once the keyboard is enabled. CLEAR_TOP with SINGLE_TOP brings
     * an existing ListOnlineThemeActivity to the front and closes the activities above it, instead
     * of stacking a new copy.
     */
    void invokeSetupWizardOfThisIme() {
        final Intent intent = new Intent();
        intent.setClass(activity, ListOnlineThemeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Asks for confirmation, then removes the theme at pos. A "plugintheme" starts the system
     * uninstall screen for the row's package; any other type deletes the row's folder from
     * storage. In both cases, when the removed theme is the one in use, the selection falls back
     * to default theme 0, and the row is dropped from the list at once.
     */
    public void uninstallAppData(final int pos, final String type, final String packageName1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setMessage(R.string.download_alert2);
        builder.setNegativeButton(getSpannableString(Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getSpannableString(Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // String.matches needs the whole string to match the pattern, so only the exact
                // value "plugintheme" takes this branch.
                if (type.matches("plugintheme")) {
                    boolean isImageChange = false;

                    isImageChange = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(pos).getName());

                    if (isImageChange) {
                        Utils.setPhoto(activity, 0);
                        ThemePrefrenceManager.setDefaultTheme(activity);
                        PreferenceManager.saveData(activity, "onlineThemeSelected", false);
                        PreferenceManager.saveData(activity, "diy_bg", false);
                        notifyDataSetChanged();
                    }
                    Intent delete = new Intent("android.intent.action.DELETE");
                    // ACTION_DELETE with a "package:" URI only opens the system uninstall prompt;
                    // the row below is removed whether or not the user goes on to uninstall.
                    delete.setData(Uri.parse("package:" + staticThemeData.get(pos).getPackName()));
                    delete.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(delete);

                    staticThemeData.remove(pos);
                    notifyDataSetChanged();
                } else {

                    // The folder is deleted before the active-theme check, which still works
                    // because it reads the name from the row, which is removed only afterwards.
                    deleteRecursive(new File(staticThemeData.get(pos).folderName));
                    try {
                        boolean isImageChange = false;
                        isImageChange = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(pos).getName());
                        if (isImageChange) {
                            Utils.setPhoto(activity, 0);
                            ThemePrefrenceManager.setDefaultTheme(activity);
                            PreferenceManager.saveData(activity, "onlineThemeSelected", false);
                            PreferenceManager.saveData(activity, "diy_bg", false);
                            PreferenceManager.saveData(activity, "DiyActivity.key", false);
                            PreferenceManager.saveData(activity, "ic_menu", "");
                        }
                    } catch (Exception ex) {
                    }
                    staticThemeData.remove(pos);
                    notifyDataSetChanged();
                }


            }
        });
        builder.create().show();
    }

    /**
     * Copies the resource text through a SpannableStringBuilder and returns the whole range as a
     * CharSequence for the dialog buttons.
     */
    public CharSequence getSpannableString(Typeface typ, int s) {
        SpannableString hintTxt = new SpannableString(this.activity.getResources().getString(s));
        SpannableStringBuilder start = new SpannableStringBuilder().append(hintTxt);
        CharSequence charSz = start.subSequence(0, start.length());
        return charSz;
    }

    @Override
    public int getCount() {
        return staticThemeData.size();
    }

    @Override
    public Object getItem(int pos) {
        return staticThemeData.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change for every row after a removal.
        return position;
    }

    /**
     * Reuses a recycled row through the ViewHolder kept in its tag, so view lookups run only once
     * per inflated row. Each bind sets the ad or theme visibility, marks the active theme, and
     * fills the row through the template or static path. All three tap targets get handlers that
     * capture this bind's position and model.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_default_theme, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = mViewHolder;
        boolean isImageChange = false;


        // The ad row appears only at position 1, and only when that entry is named "ads_data", the
        // remote flag is on and ads have not been removed. The loader stays visible until the
        // callback shows the ad or hides the whole ad layout.
        if (position == 1 && staticThemeData.get(position).getName().equals("ads_data") && Data.remoteConfig.getBoolean(Data.listdefaultTheme_native_ad_enabled) && !PreferenceManager.getBooleanData(activity, "is_remove_ads")) {
            mViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
            mViewHolder.cardviewTheme.setVisibility(View.GONE);
            mViewHolder.admob_native_template.setVisibility(View.GONE);
            mViewHolder.loaderContainer.setVisibility(View.VISIBLE);
            mViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);

            ThemelistNativeAdLoader.loadAd(activity, true, new ThemelistNativeAdLoader.adCallback() {
                @Override
                public void adLoaded() {
                    Log.w("msg", "theme_list== " + ThemelistNativeAdLoader.AdmobNativeAd);
                    // A loaded ad can still be not ready to show; in that case the ad layout is
                    // hidden instead of left showing the loader.
                    if (ThemelistNativeAdLoader.isreadytoshow(Data.remoteConfig.getBoolean(Data.is_setlist_admob_enabled))) {
                        finalViewHolder.admob_native_template.setNativeAd(ThemelistNativeAdLoader.AdmobNativeAd);
                        finalViewHolder.admob_native_template.setVisibility(View.VISIBLE);
                        finalViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                        finalViewHolder.loaderContainer.setVisibility(View.GONE);
                    } else {
                        finalViewHolder.admob_native_main_layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void adFaildToLoad() {
                    finalViewHolder.admob_native_main_layout.setVisibility(View.GONE);
                }
            });
        } else {
            mViewHolder.admob_native_main_layout.setVisibility(View.GONE);
            mViewHolder.cardviewTheme.setVisibility(View.VISIBLE);
        }

        try {
            // Wrapped in a try because the saved model or its name may be null; the row is then
            // drawn as not selected.
            isImageChange = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());
        } catch (Exception e) {
        }

        StaticThemeModel name = (StaticThemeModel) getItem(position);

        // Template and Diy rows are drawn by handleDiractThemeView; every other source, including
        // the "ads_data" entry, goes through handleStaticThemeView.
        if (staticThemeData.get(position).from.equals("template") || staticThemeData.get(position).from.equals("Diy")) {
            handleDiractThemeView(mViewHolder, name, position, isImageChange);

            // Cleared first so a recycled row never keeps the previous row's animated preview when
            // this row is not a GIF.
            mViewHolder.imagePreviewBg.setImageDrawable(null);
            if (!staticThemeData.get(position).itemPath.equals("") && FileUtils.getExtension(staticThemeData.get(position).itemPath).equalsIgnoreCase("gif")) {
                try {
                    GlideTaskParams taskParams = new GlideTaskParams<ImageView, Drawable>(mViewHolder.imagePreviewBg, "" + Uri.fromFile(new File(name.getItemPath())));
                    taskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                        @Override
                        public void success(ImageView target, Drawable drawable) {
                        }

                        // On failure the drawable handed back by the loader is placed in the view;
                        // success adds nothing more.
                        @Override
                        public void failure(ImageView target, Drawable drawable) {
                            target.setImageDrawable(drawable);
                        }
                    });
                    ImageRequest imageRequest = ImageLoader.with(activity)
                            .load(taskParams.getPath())
                            .build();
                    imageRequest.diskCacheStrategy(CachePolicy.SOURCE);
                    GlideLoader.load(GlideLoader.applyDimens(imageRequest, taskParams), taskParams);
                } catch (Exception e) {
                }
            }

        } else {
            handleStaticThemeView(mViewHolder, name, position, isImageChange);
        }


        // All three tap areas run the same handler; position and name are fixed at bind time, so a
        // recycled view is rebound with fresh values.
        mViewHolder.set_layout_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardClick(finalViewHolder, position, name);
            }
        });

        mViewHolder.cardviewTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardClick(finalViewHolder, position, name);
            }
        });

        mViewHolder.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboardClick(finalViewHolder, position, name);
            }
        });
        return convertView;
    }

    public void handleDiractThemeView(ViewHolder mViewHolder, StaticThemeModel name, int position, boolean isImageChange) {


        // The name must be non-empty, or charAt(0) throws. The number counts the digit-named
        // template and Diy rows up to this position, so a row keeps its number when rebound.
        if (Character.isDigit(name.getName().charAt(0))) {
            // For example, with template "1a" at position 1, Diy "Blue" at 2 and template "2b" at
            // 3, the row for "2b" counts "1a" and "2b" and is titled "Download Theme 2".
            downloadPos = 0;
            for (int k = 0; k <= position; k++) {
                StaticThemeModel m = staticThemeData.get(k);
                if ((m.from.equals("template") || m.from.equals("Diy")) && m.getName().length() > 0 && Character.isDigit(m.getName().charAt(0))) {
                    downloadPos++;
                }
            }
            mViewHolder.textView1.setText("Download Theme " + downloadPos);
        } else {
            mViewHolder.textView1.setText(name.getName());
        }
        // A background path ending in ".gif" (case-sensitive) is played as an animation from the
        // file; any other path loads as a still image with the loading placeholder.
        if (staticThemeData.get(position).getBgPath().endsWith(".gif")) {
            GifImageLoader gifRequest = GifImageLoader.into(mViewHolder.image);
            gifRequest.loadFile(new File(staticThemeData.get(position).getBgPath()));
            gifRequest.start();
        } else {
            ImageRequestBuilder gifRequest = ImageLoader.with(activity).load(staticThemeData.get(position).getBgPath());
            gifRequest.placeholder(R.drawable.theme_loding);
            gifRequest.into(mViewHolder.image);
        }
        try {
            // The check mark and dark mask are shown together, only on the row whose name equals
            // the saved theme name.
            if (isImageChange == true) {
                mViewHolder.iv_checkbox.setVisibility(View.VISIBLE);
                mViewHolder.vMask.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.iv_checkbox.setVisibility(View.GONE);
                mViewHolder.vMask.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Draws a built-in row. The extension is the text after the last dot: "a/3.jpg" gives "jpg". A
     * path without a dot yields the whole path, and any extension other than jpg or gif loads
     * nothing, so a recycled ImageView keeps its previous image.
     */
    public void handleStaticThemeView(ViewHolder mViewHolder, StaticThemeModel name, int position, boolean isImageChange) {
        String[] str_arr = name.getItemPath().split("\\.");
        String extension = str_arr[str_arr.length - 1];
        mViewHolder.textView1.setText(name.getName());

        if (extension.equalsIgnoreCase("jpg")) {
            try {
                // jpg paths are parsed as a Uri, while gif paths below are passed to the GIF
                // loader as a plain path string.
                ImageRequestBuilder gifRequest = ImageLoader.with(activity).loadUri(Uri.parse(name.getItemPath()));
                gifRequest.placeholder(R.drawable.theme_loding);
                gifRequest.into(mViewHolder.image);
            } catch (Exception e) {
            }

        } else if (extension.equalsIgnoreCase("gif")) {

            GifImageLoader gifRequest = GifImageLoader.into(mViewHolder.image);
            gifRequest.loadPath(name.getItemPath());
            gifRequest.start();
        }
        if (isImageChange == true) {
            mViewHolder.iv_checkbox.setVisibility(View.VISIBLE);
            mViewHolder.vMask.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.iv_checkbox.setVisibility(View.GONE);
            mViewHolder.vMask.setVisibility(View.GONE);
        }
        mViewHolder.textView1.setText(name.getName());
    }

    /**
     * Despite its name, jsonPath holds JSON text, as returned by loadJSONFromAsset. Only the first
     * object of the "Themes" array is read. The colours are put into the intent before pkg_name is
     * read, so a missing pkg_name can leave colours set while the method returns null. Any parse
     * or colour error also gives null.
     */
    public String getDirectThemePackName(String jsonPath, Intent i) {
        String p_name = null;
        if (jsonPath != null && jsonPath.length() != 0) {
            String str2 = "Themes";
            try {
                JSONObject obj = new JSONObject(jsonPath);
                JSONArray m_jArry = obj.getJSONArray(str2);
                if (m_jArry.length() > 0) {
                    // The bound of 1 limits the loop to index 0, and the length check above keeps
                    // an empty array out of getJSONObject.
                    for (int i2 = 0; i2 < 1; i2++) {

                        JSONObject jo_inside = m_jArry.getJSONObject(i2);
                        i.putExtra("textColor", Color.parseColor(jo_inside.getString("text_color")));
                        i.putExtra("hintColor", Color.parseColor(jo_inside.getString("hint_color")));
                        p_name = jo_inside.getString("pkg_name");
                    }
                }
            } catch (Exception ex) {
                p_name = null;
            }
        }
        return p_name;
    }

    /**
     * Reads from the file system, not from app assets: the path gets ".json" appended, so
     * "/x/Neon/config" is read as "/x/Neon/config.json". A null path becomes "null.json". The file
     * is memory-mapped read-only and decoded with the platform default charset, and any failure
     * returns null.
     */
    public String loadJSONFromAsset(String path) {
        String json = null;
        path = path + ".json";
        try {
            File file = new File(path);
            FileInputStream is = new FileInputStream(file);
            String content;
            try {
                FileChannel fc = is.getChannel();
                content = Charset.defaultCharset().decode(fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size())).toString();
            } catch (Exception ex) {
                // The finally block still closes the stream before this early return takes effect.
                return json;
            } finally {
                is.close();
            }
            json = content;
        } catch (IOException e) {
        }
        return json;
    }

    /**
     * Builds the saved theme straight from the list entry, without reading a config. For a GIF
     * item the item path becomes the background, and the small preview and GIF background are
     * derived from folderName: "/x/Neon" gives "/x/Neon/DiySmallPreview.gif" and
     * "/x/Neon/DiyGifBg.gif". The model is stored in Utils.themeSaveModel before being persisted,
     * so readers of that field see it at once.
     */
    public void addDataTODataModelDownload(int position) {
        PreferenceManager.saveData(activity, "folderName", MyThemeAdapter.staticThemeData.get(position).packName);
        PreferenceManager.saveData(activity, "onlineTheme", MyThemeAdapter.staticThemeData.get(position).packName);
        String str = FileUtils.getExtension(MyThemeAdapter.staticThemeData.get(position).itemPath);
        String s = MyThemeAdapter.staticThemeData.get(position).folderName;
        ThemeSaveModel themeSaveModel = new ThemeSaveModel(activity, MyThemeAdapter.staticThemeData.get(position).name, str.equalsIgnoreCase("gif") ? MyThemeAdapter.staticThemeData.get(position).itemPath : MyThemeAdapter.staticThemeData.get(position).bgPath, false, "sd_card", MyThemeAdapter.staticThemeData.get(position).packName, MyThemeAdapter.staticThemeData.get(position).textColor, MyThemeAdapter.staticThemeData.get(position).hintColor, MyThemeAdapter.staticThemeData.get(position).fontPath, MyThemeAdapter.staticThemeData.get(position).isPreviewColorChange, MyThemeAdapter.staticThemeData.get(position).menu_color_check_save, MyThemeAdapter.staticThemeData.get(position).text_shadow, false, false, MyThemeAdapter.staticThemeData.get(position).prevEnable, MyThemeAdapter.staticThemeData.get(position).live_preview_color, MyThemeAdapter.staticThemeData.get(position).menu_color_final, MyThemeAdapter.staticThemeData.get(position).KeyTrans, MyThemeAdapter.staticThemeData.get(position).selectedSountID, 0, 0, MyThemeAdapter.staticThemeData.get(position).suggestiontextsize, MyThemeAdapter.staticThemeData.get(position).textsize, MyThemeAdapter.staticThemeData.get(position).text_shadow_value, MyThemeAdapter.staticThemeData.get(position).keyboard_gif_bigPreview, str.equalsIgnoreCase("gif") ? s + "/DiySmallPreview.gif" : MyThemeAdapter.staticThemeData.get(position).keyboard_gif_smallPreview, str.equalsIgnoreCase("gif") ? s + "/DiyGifBg.gif" : MyThemeAdapter.staticThemeData.get(position).gif_bg_image, "", "", Utils.DynamicKeyboardHeight);
        Utils.themeSaveModel = themeSaveModel;
        ThemePrefrenceManager.setTheme(activity, themeSaveModel, false);
    }

    /**
     * Needs non-null JSON text, since length() is called first. Every object in "Themes" builds
     * and saves a model in turn, so with several objects the last one wins. An exception stops the
     * loop silently and keeps whatever was saved before it. The background is keyboard_image.gif
     * when that file exists, otherwise the keyboard_image.webp path, which is not checked.
     */
    public void addDataTODataModel(String jsonPath, int position) {
        if (jsonPath.length() != 0) {
            String str2 = "Themes";
            try {
                JSONArray m_jArry = new JSONObject(jsonPath).getJSONArray(str2);
                int i2 = 0;
                while (i2 < m_jArry.length()) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i2);
                    try {
                        PreferenceManager.saveData(activity, "folderName", jo_inside.getString("pkg_name"));
                        PreferenceManager.saveData(activity, "onlineTheme", jo_inside.getString("pkg_name"));
                    } catch (NullPointerException ex2) {

                    }
                    if (new File(Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".gif").exists()) {

                        Utils.themeSaveModel = new ThemeSaveModel(activity, staticThemeData.get(position).getName(), Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".gif",
                                false, "sd_card", jo_inside.getString("pkg_name"), Color.parseColor(jo_inside.getString("text_color")), Color.parseColor(jo_inside.getString("hint_color")), Data.Theme_Download_Path +
                                staticThemeData.get(position).getName() + "/" + jo_inside.getString("font_file"), false, false, false, false, false, PreferenceManager.getBooleanData(activity, "prevEnable", true), -1, -1, 255, PreferenceManager.getIntData(activity, "selectedSountID", 0), 0, 0, 50, 14, -1, "", "", "", "", "", 0);

                    } else {

                        Utils.themeSaveModel = new ThemeSaveModel(activity, staticThemeData.get(position).getName(), Data.Theme_Download_Path + staticThemeData.get(position).getName() + "/keyboard_image" + ".webp",
                                false, "sd_card", jo_inside.getString("pkg_name"), Color.parseColor(jo_inside.getString("text_color")), Color.parseColor(jo_inside.getString("hint_color")), Data.Theme_Download_Path +
                                staticThemeData.get(position).getName() + "/" + jo_inside.getString("font_file"), false, false, false, false, false, PreferenceManager.getBooleanData(activity, "prevEnable", true), -1, -1, 255, PreferenceManager.getIntData(activity, "selectedSountID", 0), 0, 0, 50, 14, -1, "", "", "", "", "", 0);

                    }

                    ThemePrefrenceManager.setTheme(activity, Utils.themeSaveModel, false);
                    i2++;
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Dismisses the progress dialog so it is not left attached to a finishing activity, and stops
     * any enable polling.
     */
    public void onDestroy() {
        if (imeSettingsPollingHandler != null) {
            imeSettingsPollingHandler.cancelPollingImeSettings();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads one font by file name from allURL.Download_Font plus that name, writing to
     * Data.file_path plus font_file_path plus the same name. It reports progress as a percentage
     * of the content length, though nothing here displays it.
     */
    private class FontDownloadTask extends AsyncTask<Integer, String, String> {
        String font_path;
        private int count;

        public FontDownloadTask(String font_path) {
            this.font_path = font_path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... integers) {


            try {
                Log.w("msg", "Download_Font url== " + allURL.Download_Font + font_path);

                URL url = new URL(allURL.Download_Font + font_path);
                // This connection is used only to read the content length; url.openStream below
                // opens a second connection for the data.
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                // The streams are closed even on failure, but a broken transfer leaves the bytes
                // written so far in the font file.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(Data.file_path + Data.font_file_path + font_path)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // For example, 50000 of 200000 bytes gives 25. An unknown length of -1
                        // gives negative values, and a length of 0 throws ArithmeticException,
                        // which ends in the log call below.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
                Log.w("msg", "Download_Font failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);


        }


    }

    /**
     * Extends RecyclerView.ViewHolder, but is used here only as a tag cache for BaseAdapter rows;
     * it holds every view getView and the handle methods touch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        ImageView iv_checkbox;
        ImageView vMask;
        TextView textView1;
        ImageView image;
        ImageView imagePreviewBg;
        RelativeLayout liner1;
        MaterialRippleLayout set_layout_click;
        LinearLayout optionLayout;
        CardView cardviewTheme;
        TemplateView admob_native_template;
        RelativeLayout admob_native_main_layout;
        LinearLayout loaderContainer;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            this.image = v.findViewById(R.id.imageView1);
            this.imagePreviewBg = this.v.findViewById(R.id.imagePreviewBg);
            this.textView1 = this.v.findViewById(R.id.textView1);
            this.liner1 = this.v.findViewById(R.id.liner1);
            this.vMask = this.v.findViewById(R.id.rl_black_mask);
            this.iv_checkbox = this.v.findViewById(R.id.iv_checkbox);
            this.optionLayout = this.v.findViewById(R.id.optionLayout);
            this.cardviewTheme = this.v.findViewById(R.id.cardviewTheme);
            admob_native_template = this.v.findViewById(R.id.admob_native_template);
            admob_native_main_layout = this.v.findViewById(R.id.admob_native_main_layout);
            loaderContainer = this.v.findViewById(R.id.admob_ad_loader_layout);
            set_layout_click = this.v.findViewById(R.id.set_layout_click);
        }
    }

    /**
     * Checks every 200 ms whether the keyboard has been enabled. Once it is, it opens
     * ListOnlineThemeActivity and stops; otherwise it schedules the next check, so the loop runs
     * until the keyboard is enabled, a newer prompt cancels it, or onDestroy does. It reads the
     * adapter's activity field rather than the context passed to its superclass.
     */
    private final class ImeSettingsPollingHandler extends WeakContextHandler<Context> {
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200;
        private static final int MSG_POLLING_IME_SETTINGS = 0;
        private final InputMethodManager mImmInHandler;

        public ImeSettingsPollingHandler(Context context, InputMethodManager imm) {
            super(context);
            this.mImmInHandler = imm;
        }

        public void startPollingImeSettings() {
            // Each call queues one delayed message; handleMessage re-queues it, which makes the
            // repeating loop.
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
        }

        public void cancelPollingImeSettings() {
            // Removes only the pending check; a check already running can still re-queue once
            // more.
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    if (ImeStatusChecker.isImeEnabled(activity, mImmInHandler)) {
                        // Returning without re-queueing is what ends the loop after the setup
                        // screen is launched.
                        invokeSetupWizardOfThisIme();
                        return;
                    } else {
                        startPollingImeSettings();
                    }
            }
        }
    }
}
