/*
 * Shows a list of fancy fonts and applies the tapped one to the app's keyboard. Rows whose font
 * name is "AD" hold a native ad, and every other row shows a preview, a selection mask and a lock
 * while the font's text file is not on disk. A tap first checks that the keyboard is enabled and
 * selected, and otherwise guides the user to the system screens. Applying a font reuses the saved
 * file or downloads it, then decodes its lines, maps letters to them and writes the result to
 * shared preferences and static fields the keyboard reads. The folder field `file` is set while
 * binding a row, so applying depends on at least one bind having run.
 */
package com.telrotro.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.b;
import cn.refactor.lib.colordialog.k;

import com.telrotro.Model.FontFreeModel;
import com.telrotro.Utility.ObjectSerializer;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.db.DBManager;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.imageloader.ImageLoader;
import com.google.gson.Gson;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.view.DonutProgress;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.i;
import com.makeramen.roundedimageview.RoundedImageView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Position 0 of fontitems is treated as the built-in default font throughout: it gets a bundled
 * preview, never shows a lock, and applying it resets preferences instead of reading a file.
 */
public class FontDataTabAdpter extends RecyclerView.Adapter<FontDataTabAdpter.ViewHolder> {

    Context con;
    /**
     * The theme preferences holding selected_name, selected_pos, isapply_fancy, FancyList,
     * from_font and font_style; saveMap opens the same file by name to store hashString.
     */
    SharedPreferences prefs;
    /**
     * The Fancy_Font folder, reassigned on every bind and later read by setTelroTro and the
     * download task to locate font files.
     */
    File file;
    File file_exist;
    LayoutInflater inflater;
    ArrayList<FontFreeModel> fontitems;
    private Activity activity;
    private ViewGroup parentView;
    private i nativeAd;
    private DBManager dbManager;
    /**
     * One editor is shared by all writes, so keys put without a commit, such as from_font and
     * font_style, are only saved by the next commit in setFancyFont or SelectFancyFonts.
     */
    private SharedPreferences.Editor edit;

    private static final int AD_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    /**
     * Replaced by setFancyFont with a one-element list holding the latest decoded line array;
     * SelectFancyFonts reads element 0 from it.
     */
    public static ArrayList<String[]> stringarr = new ArrayList<String[]>();
    /**
     * Static map from character code to replacement text; every constructor call replaces it with
     * an empty map, and SelectFancyFonts clears and refills it.
     */
    public static HashMap<Integer, String> myValues = null;
    /**
     * Created on the first tap that finds the keyboard not enabled, then reused, so later taps
     * keep one polling handler.
     */
    private ImeSettingsHandler handler;
    private RelativeLayout adView1;

    public FontDataTabAdpter(Context con, Activity activity, ArrayList<FontFreeModel> fontitems) {
        this.con = con;
        this.activity = activity;
        this.fontitems = fontitems;
        // The editor is taken once here and kept for the adapter's lifetime rather than opened per
        // write.
        prefs = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.edit = prefs.edit();
        this.inflater = LayoutInflater.from(con);
        myValues = new HashMap<Integer, String>();


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept so onBindViewHolder can inflate the ad view with layout params from this parent; it
        // holds the parent from the most recent onCreateViewHolder call.
        parentView = parent;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_fancyfont, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return fontitems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder from one position to another; onCreateViewHolder ignores the type and inflates the
     * same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.w("msg", "Show Font position --- " + position);
        Log.w("msg", "Show Font NAme --- " + fontitems.get(position).getFont_name());




        // An ad row is recognised only by the literal font name "AD"; it hides the font content
        // and shows the ad container instead.
        if (!fontitems.get(position).getFont_name().equals("AD")) {

            holder.admob_native_main_layout.setVisibility(View.GONE);
            holder.setViewDetails(fontitems.get(position), position);

        } else {
            holder.admob_native_main_layout.setVisibility(View.VISIBLE);

            holder.liner.setVisibility(View.GONE);

                // A fresh ad view is inflated on every bind of an ad row and handed to
                // BigNativeAdLoader with the row's placeholder frame.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(
                        R.layout.admob_native1,
                        parentView, false);

            BigNativeAdLoader.loadNativeAdInto(activity.getString(R.string.admob_native_play), holder.adPlaceholder, adView);


        }


    }



    /**
     * Reached from the polling handler once the keyboard shows up as enabled; the flags bring an
     * existing ListOnlineThemeActivity to the front instead of stacking a new copy.
     */
    void invokeSetupWizardOfThisIme() {
        Intent intent = new Intent();
        intent.setClass(activity, ListOnlineThemeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    // Polls until this keyboard is enabled, then opens the theme list
    private final class ImeSettingsHandler extends WeakContextHandler<Context> {
        /**
         * Delay in milliseconds between checks, so an unenabled keyboard is checked five times per
         * second until it becomes enabled or the activity is destroyed.
         */
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200L;
        private static final int MSG_POLLING_IME_SETTINGS = 0;
        private final InputMethodManager mImmInHandler;

        public ImeSettingsHandler(Context context, InputMethodManager imm) {
            super(context);
            mImmInHandler = imm;
        }

        /**
         * Each call queues exactly one delayed check; handleMessage queues the next only when the
         * keyboard is still not enabled.
         */
        public void startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS),
                    IME_SETTINGS_POLLING_INTERVAL);
        }

        public void cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        @Override
        public void handleMessage(Message msg) {
            // The check uses the outer adapter's activity, not the context handed to the handler's
            // constructor.
            Context context = activity;

            // Returning here does not post another message, so polling ends with the screen.
            if (context == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    // Once the keyboard is enabled the chain stops, because no further message is
                    // posted after opening the theme list.
                    if (ImeStatusChecker.isImeEnabled(activity, mImmInHandler)) {
                        invokeSetupWizardOfThisIme();
                    } else {
                        startPollingImeSettings();
                    }
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout diy_image_lock;
        RoundedImageView font_image;
        RelativeLayout masking_aly;
        ImageView iv_checkbox;
        TextView font_txt;
        RelativeLayout liner;
        LinearLayout layoutad;
        RelativeLayout admob_native_main_layout;
        public FrameLayout adPlaceholder;


        public ViewHolder(View view) {
            super(view);

            diy_image_lock = view.findViewById(R.id.diy_image_lock);
            font_image = view.findViewById(R.id.font_image);
            masking_aly = view.findViewById(R.id.masking_aly);
            iv_checkbox = view.findViewById(R.id.iv_checkbox);
            font_txt = view.findViewById(R.id.font_txt);
            liner = view.findViewById(R.id.liner);
            layoutad = view.findViewById(R.id.layoutad);
            admob_native_main_layout = view.findViewById(R.id.admob_native_main_layout);
            adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        }


        /**
         * Fills one font row and installs its tap handler; the handler's three branches depend on
         * whether the keyboard is enabled and whether it is the current default input method.
         */
        public void setViewDetails(final FontFreeModel model, final int position) {

            Log.w("msg", "Show Fancy firstTimeDownload name----------------" + model.getFont_name());
            Log.w("msg", "Show Fancy firstTimeDownload name----------------" + prefs.getString("selected_name", "Default"));

            // The mask marks the applied font by comparing names with selected_name; with nothing
            // saved the default "Default" matches a font literally named Default.
            if (model.getFont_name().equals(prefs.getString("selected_name", "Default"))) {
                masking_aly.setVisibility(View.VISIBLE);
                Log.w("msg", "Show Fancy firstTimeDownload default----------------");

            } else {
                Log.w("msg", "Show Fancy firstTimeDownload extra----------------");
                masking_aly.setVisibility(View.GONE);
            }

            // Row 0 always shows the bundled preview and the label "Default", whatever its model
            // holds.
            if (position == 0) {
                font_txt.setText("Default");
                Log.w("msg", "Show Fancy firstTimeDownload default image----------------");
                font_image.setImageResource(R.drawable.default_preview_image0);
            } else {
                Log.w("msg", "Show Fancy firstTimeDownload  extra image----------------");
                ImageLoader.with(con).load(fontitems.get(position).getPreview_img()).into(font_image);
                font_txt.setText(model.getFont_name());
            }


            liner.setVisibility(View.VISIBLE);

            // The text file is named after the model's getName value, not its display name, so
            // both this check and the download must build the same path.
            file = new File(Data.file_path + "Fancy_Font");
            file_exist = new File(file + "/" + model.getName() + ".txt");


            Log.w("msg", "Show Fancy firstTimeDownload file_exist----------------" + file_exist);

            // The lock appears only for a non-default row whose text file is missing, for example
            // row 3 before its first download.
            if (!file_exist.exists()) {
                if (position == 0) {
                    diy_image_lock.setVisibility(View.GONE);
                } else {
                    diy_image_lock.setVisibility(View.VISIBLE);
                }

            } else {
                diy_image_lock.setVisibility(View.GONE);
            }


            liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Applying a font is allowed only when the keyboard is both enabled and the
                    // current default; both permission outcomes go on to setTelroTro.
                    if (KeyboardIsEnabled() && KeyboardIsSet()) {
                        PermissionManager.doPermissionTask(con, new PermissionManager.callBack() {
                            @Override
                            public void doNext() {
                                Log.w("msg", "permission check---");
                                setTelroTro(position);

                            }

                            @Override
                            public void noPermission(boolean b) {
                                Log.w("msg", "permission check else---");
                                setTelroTro(position);
                            }
                        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"});
                    } else if (KeyboardIsEnabled()) {

                        // isFirstSetup is saved as false here, where the keyboard is enabled but
                        // not selected, and as true in the branch below, where it is not enabled
                        // yet.
                        PreferenceManager.saveData(activity, "isFirstSetup", false);
                        k dialog = new k(activity);
                        dialog.l(3);
                        dialog.j(true);
                        dialog.p("Switch Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                        dialog.m("");
                        dialog.o("Go to Switch", new k.c() {
                            @Override
                            public void onClick(k dialog) {
                                dialog.dismiss();
                                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.showInputMethodPicker();
                                } else {
                                    Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
                                }

                            }
                        });

                        dialog.show();


                    } else {
                        // The InputMethodManager is captured only when the handler is first
                        // created; later taps reuse that handler as it stands.
                        final InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (handler == null) handler = new ImeSettingsHandler(activity, imm);
                        PreferenceManager.saveData(activity, "isFirstSetup", true);
                        b dialog = new b(activity);
                        dialog.l(3);
                        dialog.j(true);
                        dialog.p("Enable Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                        dialog.m("");
                        dialog.o("Go to Enable", new b.c() {
                            @Override
                            public void onClick(b dialog) {
                                dialog.dismiss();
                                Log.w("msg", "invokeLanguageAndInputSettings== ");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);

                                activity.startActivity(intent);
                                // Cancelling before starting leaves at most one queued poll, even
                                // when the button is pressed after earlier taps.
                                handler.cancelPollingImeSettings();
                                handler.startPollingImeSettings();
                            }
                        });
                        dialog.show();


                    }
                }
            });
        }

    }


    /**
     * Detection works by searching the text form of the enabled input-method list for this app's
     * package name; if the lookup throws, s stays empty and the result is false.
     */
    private boolean KeyboardIsEnabled() {
        String s = "";
        InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            List<InputMethodInfo> ims = imm.getEnabledInputMethodList();
            s = ims.toString();

            Log.w("msg", "KeyboardIsEnabled list " + s);

        } catch (Exception e) {
        }
        return s.contains(con.getPackageName());
    }

    private boolean KeyboardIsSet() {
        // The secure setting holds the default input method as a flattened component name; it is
        // parsed and compared with the SimpleIME component of this package.
        ComponentName curr_keyboard = ComponentName.unflattenFromString(Settings.Secure.getString(con.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        return new ComponentName(con, SimpleIME.class).equals(curr_keyboard);

    }


    /**
     * Applies the font at position: row 0 resets to the plain keyboard, any other row is recorded
     * in the database and then loaded from its saved file or downloaded.
     */
    private void setTelroTro(int position) {
        // hideKeyboard casts con to AppCompatActivity, so this adapter must be built with such an
        // activity as its context.
        hideKeyboard(con);

        if (position == 0) {

            Utils.CurrentLang = 0;
            Utils.SelectedFancyFont = 0;
            SimpleIME.isFancyFontDisplay = false;

            // Turning isapply_fancy off and saving selected_name as "Default" moves the mask back
            // to row 0 once notifyDataSetChanged rebinds the rows.
            edit.putBoolean("isapply_fancy", false);
            edit.commit();

            edit.putInt("selected_pos", position);
            edit.putString("selected_name", "Default");

            edit.commit();
            notifyDataSetChanged();

            // The test screen opens one second later on the main thread; setFancyFont uses the
            // same delay after applying a downloaded font.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(con, KeyboardOpenTestActivity.class);
                    con.startActivity(intent);
                }
            }, 1000L);


        } else {
            // Only write permission is asked for here; when it is refused noPermission does
            // nothing, so the font is neither stored nor applied.
            PermissionManager.doPermissionTask(con, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    Data.checkFolderisEmpty(Data.file_path + "Fancy_Font");

                    edit.putString("from_font", "online");
                    edit.putString("font_style", "online");
                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdir();
                    }
                    Log.w("msg", "Show Font Path --- " + Data.file_path);


                    try {
                        dbManager = new DBManager(con);
                        dbManager.open();

                        FontFreeModel model = fontitems.get(position);


                        // A row is inserted only when the lookup by the model's name returns
                        // nothing, so repeated taps leave a single record; database errors are
                        // swallowed and applying continues.
                        if (dbManager.GetUserByUserId(model.getName()).size() <= 0) {

                            try {
                                dbManager.insert(model.getName(),
                                        model.getFont_name(), model.getFont_file(), model.getPreview_img());

                            } catch (Exception e) {
                            }

                        }

                        dbManager.close();

                    } catch (SQLException e) {
                    }


                    // The path is rebuilt from the shared folder field, and the canonical-path
                    // check below lets only a name that resolves inside that folder be reused.
                    File file_exist = new File(file + "/" + fontitems.get(position).getName() + ".txt");


                    // A font already on disk is applied directly without an ad or network call;
                    // otherwise it goes through the download path.
                    if (isInsideFolder(file, file_exist) && file_exist.exists()) {
                        Log.w("msg", "Show Fancy store file file_exist----------------" + file_exist);

                        alreadyDownloadFont(file_exist, position, fontitems.get(position).getFont_name());

                    } else {
                        Log.w("msg", "Show Fancy firstTimeDownload----------------");
                        // The download waits behind an interstitial only when the remote flag is
                        // on, is_remove_ads is false and DownloadClickIntAdmobAdLoader reports a
                        // loaded ad; every other case downloads at once.
                        if (Data.remoteConfig.e(Data.is_download_font_interstrial_enable) && !PreferenceManager.getBooleanData(con, "is_remove_ads")) {
                            if (DownloadClickIntAdmobAdLoader.isAdLoaded(con, Data.remoteConfig.e(Data.is_setlist_admob_enabled))) {
                                DownloadClickIntAdmobAdLoader.showAd(con, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                                    @Override
                                    public void adfinished() {
                                        // After the ad closes, the next ad is requested before the
                                        // download starts, so a later first-time download can show
                                        // one again.
                                        DownloadClickIntAdmobAdLoader.loadAd(con, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                                        Log.w("msg", "Fancy storefile  firstTimeDownload--------------");
                                        firstTimeDownload(position);

                                    }
                                });
                            } else {
                                Log.w("msg", "Fancy storefile  firstTimeDownload else--------------");
                                firstTimeDownload(position);
                            }

                        } else {
                            Log.w("msg", "Fancy storefile  firstTimeDownload else 1--------------");
                            firstTimeDownload(position);
                        }



                    }

                }

                @Override
                public void noPermission(boolean b) {

                }
            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    public void hideKeyboard(Context mContext) {
        try {
            View view = ((AppCompatActivity) mContext).getWindow().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                IBinder token = view.getWindowToken();
                InputMethodManager inputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        token, 0);
            }
        } catch (NullPointerException e) {
        }
    }

    // Copies the saved font file to the default font path and applies the lines read from it
    private void alreadyDownloadFont(File file, int s, String fontName) {
        // The saved font text is copied over Data.FONT_DEF_PATH, and the same bytes are parsed
        // into lines that become the letter mapping.
        String path = Data.FONT_DEF_PATH;
        int count;
        InputStream input;
        OutputStream output;
        byte data[];
        int i;
        // Holds one decoded line per slot, filled in file order: slots 0 to 25 feed 'a' to 'z' and
        // 26 to 51 feed 'A' to 'Z' in SelectFancyFonts.
        String arr[] = new String[54];
        String line;
        try {
            input = new FileInputStream(file);
            // Opening with append false truncates the destination, so it always ends up as an
            // exact copy of the source file.
            output = new FileOutputStream(path, false);

            Log.w("msg", "Show Fancy store output--------" + output);
            data = new byte[4096];

            i = 0;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            // If either stream cannot be opened, nothing is copied or applied.
            return;
        }
        while (true) {
            BufferedReader b;
            try {
                // Data is handled in 4096-byte chunks; each chunk is written to the copy first and
                // then parsed as text on its own.
                if ((count = input.read(data)) == -1) {
                    break;
                }
                output.write(data, 0, count);
                ByteArrayInputStream in = new

                        ByteArrayInputStream(data, 0, count);
                b = new

                        BufferedReader(new

                        InputStreamReader(in));
            } catch (IOException e) {
                // A failed read skips to the next loop pass and retries reading instead of ending
                // the copy.
                continue;
            }

            try {
                while ((line = b.readLine()) != null) {
                    try {
                        // If decoding throws, the raw line is kept, so one bad escape does not
                        // drop the line from the array.
                        line = decodeUnicode(line);
                    } catch (Exception e2) {
                    }
                    // The index i is not reset between chunks, so lines from later chunks continue
                    // after those already stored.
                    arr[i++] = line;
                }
            } catch (IOException e) {
                continue;
            }

            try {
                // The font is applied after every chunk with the lines gathered so far, so a
                // multi-chunk file is applied several times and the last pass sees all lines.
                setFancyFont(arr, s, fontName);
            } catch (Exception e) {
            }
        }
        try {
            input.close();
        } catch (IOException e) {
        }
        try {
            output.close();
        } catch (IOException e) {
        }

    }

    /**
     * Downloads the font text into the Fancy_Font folder and applies it only if the task returns
     * true. The progress dialog is shown only while the tapped font's file is missing.
     */
    private void firstTimeDownload(final int position) {
        try {
            new AsyncTask<Integer, Integer, Boolean>() {
                Dialog dialog;
                DonutProgress progress;
                String arr[];

                @Override
                protected void onPreExecute() {
                    arr = new String[54];
                    // The progress dialog is shown only while the file is missing, which leaves
                    // dialog null otherwise; onProgressUpdate and onPostExecute both check for
                    // null before using it.
                    if (!new File(file + "/" + fontitems.get(position).getName() + ".txt").exists()) {
                        dialog = new Dialog(con, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.setCancelable(false);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_dictionary_downloading_, null);

                        progress = dialogView.findViewById(R.id.donut_prog);

                        dialog.setContentView(dialogView);
                        dialog.show();
                    }
                    super.onPreExecute();
                }

                @Override
                protected Boolean doInBackground(Integer... params) {
                    // The Fancy_Font folder is created if absent, using the folder set during the
                    // last bind.
                    if (!file.exists()) {
                        (file).mkdir();
                    }
                    InputStream input = null;
                    OutputStream output = null;
                    File partFile = null;
                    HttpURLConnection connection = null;
                    URL url;
                    try {
                        try {
                            url = new URL(fontitems.get(position).getFont_file());
                            Log.w("msg", "Fancy store fonts pos url get -- " + url);
                            connection = (HttpURLConnection) url.openConnection();

                            // Asking for an uncompressed body keeps getContentLength equal to the
                            // bytes read, so the percentage below matches real progress.
                            connection.setRequestProperty("Accept-Encoding", "identity");

                            connection.connect();
                            // expect HTTP 200 OK
                            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                                return false;
                            }
                            // might be -1: server did not report the length
                            int fileLength = connection.getContentLength();
                            // download the file
                            input = connection.getInputStream();

                            FontFreeModel model = fontitems.get(position);

                            // The name check rejects paths that leave the folder, for example a
                            // name of "../x", whose canonical path no longer starts with the
                            // folder path plus a separator.
                            File fontFile = new File(file + "/" + model.getName() + ".txt");
                            if (!isInsideFolder(file, fontFile)) {
                                return false;
                            }
                            output = new FileOutputStream(fontFile, false);
                            // partFile marks a file being written; it is cleared only after a full
                            // successful write, so the finally block deletes the half-written file
                            // after any failure or cancellation.
                            partFile = fontFile;
                            Log.w("msg", "Show Fancy firstTimeDownload output----------------" + output);

                            int i = 0;
                            byte data[] = new byte[4096];
                            long total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {

                                // allow canceling
                                if (isCancelled()) {
                                    Log.w("msg", "Fancy store fonts download task -- ");
                                    input.close();
                                    return false;
                                }
                                total += count;
                                // publishing the progress....
                                if (fileLength > 0) // only if total length is known
                                    publishProgress((int) (total * 100 / fileLength));

                                // Each chunk is saved to disk and also parsed into lines for the
                                // task's own array, which onPostExecute hands to setFancyFont.
                                output.write(data, 0, count);
                                ByteArrayInputStream in = new

                                        ByteArrayInputStream(data, 0, count);
                                BufferedReader b = new

                                        BufferedReader(new

                                        InputStreamReader(in));


                                String line;
                                while ((line = b.readLine()) != null) {

                                    // Here a decoding failure is not caught per line; it reaches
                                    // the outer catch, the task returns false and the partial file
                                    // is deleted.
                                    line = decodeUnicode(line);
                                    arr[i++] = line;
                                }

                            }
                            output.close();
                            partFile = null;
                        } catch (MalformedURLException e) {
                            Log.w("msg", "Fancy store fonts download task e1 -- " + e.getMessage());
                            return false;
                        } catch (IOException e) {
                            Log.w("msg", "Fancy store fonts download task e2 -- " + e.getMessage());
                            return false;
                        } catch (Exception e) {
                            Log.w("msg", "Fancy store fonts download task e3 -- " + e.getMessage());
                            return false;
                        }
                    } finally {

                        try {
                            if (output != null)
                                output.close();
                        } catch (IOException ignored) {
                        }
                        // Runs on every exit path, including the early returns above, so streams
                        // are closed and the connection released however the download ends.
                        if (partFile != null)
                            partFile.delete();

                        try {
                            if (input != null)
                                input.close();
                        } catch (IOException ignored) {
                            return false;
                        }

                        if (connection != null)
                            connection.disconnect();
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean b) {
                    // The dialog is dismissed before the result is checked, so it also closes
                    // after a failed download.
                    if (dialog != null) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The font is applied only on success; a failed download leaves the current
                    // font, the preferences and the lock icon as they were.
                    if (b) {
                        Log.w("msg", "Fancy store fonts file  exist " + b);
                        try {
                            setFancyFont(arr, position, fontitems.get(position).getFont_name());

                        } catch (Exception e) {
                        }
                    }
                    super.onPostExecute(b);
                }

                @Override
                protected void onProgressUpdate(Integer... progress2) {
                    // Progress reaches the donut only when the dialog was created, for example
                    // 2048 of 8192 bytes gives 2048 * 100 / 8192 = 25 percent.
                    if (dialog != null) {
                        Log.w("msg", "Fancy store fonts file not  exist ");

                        try {
                            if (progress != null) {
                                progress.setProgress(progress2[0]);

                            }
                        } catch (Exception e) {
                        }
                    }
                    super.onProgressUpdate(progress2);
                }


            }.execute(position);
        } catch (Exception e) {
        }
    }

    private void setFancyFont(String[] arr, int position, String font_name) {

        // A new single-element list replaces the old one, so the serialized FancyList and
        // SelectFancyFonts both see only this font's lines.
        stringarr = new ArrayList<String[]>();
        stringarr.add(arr);

        try {
            Log.w("msg", "Fancy store fonts file stringarr size " + stringarr.size());
            // If serialization throws IOException, SelectFancyFonts is skipped, but the commit,
            // redraw, keyboard refresh and delayed test screen below still run.
            edit.putString("FancyList", ObjectSerializer.serialize(stringarr));
            SelectFancyFonts(position, font_name);
        } catch (IOException e) {
        }
        // This commit also saves from_font and font_style, which setTelroTro put into the shared
        // editor without committing.
        edit.commit();
        notifyDataSetChanged();



        ((SimpleIME) SimpleIME.ims).refreshKeyboard();

        // The keyboard is refreshed through the running SimpleIME instance before the test screen
        // is opened a second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(con, KeyboardOpenTestActivity.class);
                con.startActivity(intent);
            }
        }, 1000L);


    }

    /**
     * Appending the separator before comparing keeps a sibling folder such as Fancy_FontOld from
     * passing as inside Fancy_Font; any IOException counts as outside.
     */
    private static boolean isInsideFolder(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // Decodes unicode escape sequences and escaped tab, carriage return, newline and form feed
    private static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        int x = 0;
        // Walks the string once; a backslash consumes the next character and, for u, four more hex
        // digits.
        while (x < len) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex character among the four digits throws; a string that
                                // ends mid-escape throws when charAt runs past the end.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are turned into control characters; any other escaped
                    // character, such as a second backslash, is kept as written without its
                    // leading backslash.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    public void SelectFancyFonts(int position, String font_name) {
        Log.w("msg", "Fancy store fonts file SelectFancyFonts " + position);

        // The static map is cleared first, so no letter keeps a mapping from the previously
        // applied font.
        myValues.clear();
        Utils.CurrentLang = 0;
        Utils.SelectedFancyFont = 0;
        // The fancy flag, isapply_fancy and selected_name are committed before the letters are
        // mapped, so they stay saved even if the mapping below fails.
        SimpleIME.isFancyFontDisplay = true;
        edit.putBoolean("isapply_fancy", true);
        edit.putString("selected_name", font_name);

        edit.commit();

        try {
            if (stringarr != null) {
                String[] s = stringarr.get(0);
                int count = 0;
                for (int i = 97; i <= 122; i++) {
                    Log.w("msg", "Fancy store fonts file value first " + s[count]);
                    myValues.put(i, s[count]);
                    count++;
                }
                for (int i = 65; i <= 90; i++) {
                    Log.w("msg", "Fancy store fonts file value second " + s[count]);
                    myValues.put(i, s[count]);
                    count++;
                }
                if (position == 0) {
                    for (int i = 48; i <= 57; i++) {
                        Log.w("msg", "Fancy store fonts file value third " + s[count]);
                        myValues.put(i, s[count]);
                        count++;
                    }
                }

            }
            // Any exception while mapping is logged and skips saveMap, so the stored hashString
            // keeps its earlier value.
            saveMap(myValues);

        } catch (Exception e) {
            Log.w("msg", "Fancy store fonts file value error " + e.getMessage());
        }

    }

    private void saveMap(HashMap<Integer, String> inputMap) {

        Log.w("msg", "Fancy store fonts inputMap-- " + inputMap);
        Gson jsonConverter = new Gson();
        // Gson writes the integer keys as JSON strings, so the stored text looks like
        // {"97":"...","98":"..."}.
        String hashMapString = jsonConverter.toJson(inputMap);


        Log.w("msg", "Fancy store fonts hashMapString-- " + hashMapString);

        SharedPreferences prefs = con.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // The map is saved under hashString in the same theme preferences file the adapter's own
        // editor writes to.
        prefs.edit().putString("hashString", hashMapString).apply();
        prefs.edit().commit();

    }

}
