/*
 * Lists the user's saved custom keyboard themes as cards in a grid and handles applying, editing,
 * sharing and deleting each one. Binding a card loads its stored preview images, and tapping it
 * opens a details object whose callbacks lead to the apply, edit, share and delete paths. Applying
 * checks that this app's keyboard is enabled and selected as the default before writing the
 * theme's background, key images and flags to shared preferences; if not, it prompts the user to
 * enable or switch the keyboard, polling until it is enabled. All preference writes go through one
 * editor created in the constructor and shared by every method, and after changes both this
 * adapter and MyThemeFragment.adapter are refreshed so the two lists agree.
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
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import com.telrotro.activity.DiyActivity;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.ads.AdUnitIds;
import com.telrotro.ads.NativeAdLoader;
import com.telrotro.ads.RemoteConfigHelper;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backed directly by the caller's list: deleting a theme removes it from that same list, so the
 * caller sees the removal too.
 */
public class CustomThemeAdapter extends RecyclerView.Adapter<CustomThemeAdapter.ViewHolder> {
    Activity activity;
    ArrayList<StaticThemeModel> staticThemeData;
    private Bitmap[] BackImage;
    private ProgressDialog progressDialog;
    private SharedPreferences.Editor edit;
    /**
     * Theme preferences file that every method writes through the shared edit editor; the keys
     * written here are read by the keyboard service to draw the chosen theme.
     */
    private final SharedPreferences prefs1;

    /**
     * Opens the theme preferences and one editor for them. It preloads the interstitial used by
     * the apply button unless the user has the "is_remove_ads" flag, so an ad may already be ready
     * by the time loadDataWithAds checks.
     */
    public CustomThemeAdapter(Activity activity, ArrayList<StaticThemeModel> staticThemeData) {
        this.activity = activity;
        this.staticThemeData = staticThemeData;
        this.progressDialog = new ProgressDialog(activity);
        prefs1 = activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs1.edit();
        BackImage = new Bitmap[staticThemeData.size()];
        if (!PreferenceManager.getBooleanData(activity, "is_remove_ads")) {
            DownloadClickIntAdmobAdLoader.loadAd(activity, true);
        }
    }


    /**
     * Returns true when this package appears anywhere in the text of the enabled input method
     * list. If the lookup throws, the list is treated as empty, so the keyboard counts as not
     * enabled.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imeManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        String enabledList;
        try {
            enabledList = imeManager.getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + enabledList);
        } catch (Exception e) {
            enabledList = "";
        }

        return enabledList.contains(activity.getPackageName());
    }

    /**
     * Compares the system's default input method with this app's SimpleIME component. If the
     * setting is missing, unflattenFromString gives null and the equals check returns false, so
     * the keyboard counts as not set.
     */
    private boolean KeyboardIsSet() {
        ComponentName name = ComponentName.unflattenFromString(Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD));
        return new ComponentName(activity, SimpleIME.class).equals(name);
    }


    @Override
    public int getItemCount() {
        return staticThemeData.size();

    }

    private Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_theme, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView textView1;
        ImageView vMask;
        RelativeLayout liner1, rel_more, rel_bottom, liner;
        LinearLayout optionLayout;
        ImageView imagePreviewBg;
        ImageView iv_checkbox;
        CardView cardviewTheme;
        MaterialRippleLayout set_layout_click;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.image = rootView.findViewById(R.id.imageView1);
            this.textView1 = this.rootView.findViewById(R.id.textView1);
            this.liner1 = this.rootView.findViewById(R.id.liner1);
            this.rel_more = this.rootView.findViewById(R.id.rel_more);
            this.rel_bottom = this.rootView.findViewById(R.id.rel_bottom);
            this.liner = this.rootView.findViewById(R.id.liner);
            this.vMask = this.rootView.findViewById(R.id.rl_black_mask);
            this.optionLayout = this.rootView.findViewById(R.id.optionLayout);
            this.iv_checkbox = this.rootView.findViewById(R.id.iv_checkbox);
            this.imagePreviewBg = this.rootView.findViewById(R.id.imagePreviewBg);
            this.cardviewTheme = this.rootView.findViewById(R.id.cardviewTheme);
            this.set_layout_click = this.rootView.findViewById(R.id.set_layout_click);
        }
    }

    @Override
    public void onBindViewHolder(final CustomThemeAdapter.ViewHolder viewHolder, final int position) {
        // Applies the same window flag on every bind; repeating it has no further effect after the
        // first time.
        activity.getWindow().setFlags(32, 32);
        viewHolder.rel_more.setVisibility(View.GONE);
        final StaticThemeModel itemName = (StaticThemeModel) getItem(position);
        try {
            // Non-GIF themes clear imagePreviewBg first so a recycled holder does not keep
            // animating the previous item's GIF; GIF themes load the small GIF preview into it
            // instead.
            if (!staticThemeData.get(position).itemPath.endsWith(".gif")) {
                viewHolder.imagePreviewBg.setImageDrawable(null);
                ImageRequestBuilder me = ImageLoader.with(activity).load(new File(staticThemeData.get(position).resizebgPath));
                // Memory and disk caching are both disabled, so a theme file that is overwritten
                // under the same path is read again rather than shown from a cache.
                me.skipMemoryCache(true);
                me.setCachePolicy(CachePolicy.NONE);
                me.placeholder(R.drawable.theme_loding);
                me.into(viewHolder.image);
            } else {
                ImageRequestBuilder me = ImageLoader.with(activity).load(new File(staticThemeData.get(position).resizebgPath));
                me.skipMemoryCache(true);
                me.setCachePolicy(CachePolicy.NONE);
                me.placeholder(R.drawable.theme_loding);
                me.into(viewHolder.image);

                //gif preview
                GifImageLoader gfim = GifImageLoader.with(viewHolder.imagePreviewBg);
                gfim.load(staticThemeData.get(position).keyboard_gif_smallPreview);
                gfim.start();
            }

            viewHolder.textView1.setText(staticThemeData.get(position).name);
        } catch (Exception e) {
        }
        try {
            // The checkmark and dark mask mark the theme currently in use, found by matching
            // names. If the saved model or a name is null the exception path hides both, so no
            // card is marked.
            if (Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName())) {
                viewHolder.iv_checkbox.setVisibility(View.VISIBLE);
                viewHolder.vMask.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_checkbox.setVisibility(View.GONE);
                viewHolder.vMask.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            viewHolder.iv_checkbox.setVisibility(View.GONE);
            viewHolder.vMask.setVisibility(View.GONE);
        }
        // The card and its option strip open the same details object. Position and item are
        // captured at bind time, and deleting an item calls notifyDataSetChanged, which rebinds
        // every card with fresh positions.
        viewHolder.cardviewTheme.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                setKeyboardClick(position, itemName, viewHolder);
            }
        });

        viewHolder.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardClick(position, itemName, viewHolder);
            }
        });
    }

    /**
     * Utility class to poll for IME settings.
     */
    private final class ImeSettingsHandler extends WeakContextHandler<Context> {

        // The interval of IME settings polling is 200 msec.
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200;

        /**
         * The only message code used; the same code is used both to reschedule and to cancel, so
         * removeMessages clears any pending poll.
         */
        private static final int MSG_POLLING_IME_SETTINGS = 0;
        private final InputMethodManager mImmInHandler;

        public ImeSettingsHandler(Context context, InputMethodManager imm) {
            super(context);
            mImmInHandler = imm;
        }

        /**
         * Requests the handler to start polling IME settings. The polling
         * continues until this IME is enabled as an input method.
         *
         * @see #cancelPollingImeSettings
         */
        public void startPollingImeSettings() {
            // Schedules one check 200 ms later; handleMessage schedules the next one itself, so
            // each call starts a chain that ends only when the keyboard is enabled or the chain is
            // cancelled.
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
        }

        /**
         * Requests the handler to stop polling IME settings.
         *
         * @see #startPollingImeSettings
         */
        public void cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        /**
         * Each poll asks ImeStatusChecker whether this keyboard is enabled. Once it is, polling
         * stops and the list activity is brought forward; otherwise the next check is queued. For
         * example, if the user enables it after 1.1 s, about six checks run before the wizard
         * opens.
         */
        @Override
        public void handleMessage(Message msg) {
            final Activity activity = CustomThemeAdapter.this.activity;
            // With no activity there is nothing to launch, and returning without rescheduling ends
            // the polling.
            if (activity == null)
                return;
            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    if (ImeStatusChecker.isThisImeEnabled(activity, mImmInHandler)) {
                        invokeSetupWizardOfThisIme();
                        return;
                    }
                    startPollingImeSettings();
                    break;
            }
        }
    }

    /**
     * Called by the polling handler once the keyboard is enabled, to bring the user back from
     * system settings.
     */
    void invokeSetupWizardOfThisIme() {
        Intent intent = new Intent();
        intent.setClass(activity, ListOnlineThemeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ListOnlineThemeActivity and removes the
        // activities above it, so returning from settings does not pile up new copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
    }

    /**
     * Picks one of three paths. If the keyboard is enabled and set as default, the theme is
     * applied. If it is enabled but not the default, a prompt opens the input method picker. If it
     * is not enabled, a prompt opens the input method settings and starts polling. The
     * isFirstSetup flag is saved as true only on the not-enabled path.
     */
    private void completeProceessApply(l dialog, int position) {
        if (KeyboardIsEnabled() && KeyboardIsSet()) {
            progressDialog.setTitle("Set Photo");
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The background, key images and flags are all committed before the lists are
            // refreshed, so the rebind that follows reads the new state.
            setBgPath(staticThemeData.get(position).itemPath, staticThemeData.get(position).name, staticThemeData.get(position).gif_bg_image);
            setKeyPath(staticThemeData.get(position).keyPath);
            edit.putBoolean("onlineThemeSelected", true);
            edit.putBoolean("DiyActivity.key", true);
            edit.putBoolean("diy_bg", true);
            edit.commit();

            // Refreshes both lists because the apply path changes which card shows the
            // current-theme mark. The refresh happens before the config is read, so the mark
            // reflects Utils.themeSaveModel as it stood before this apply.
            notifyDataSetChanged();
            MyThemeFragment.adapter.notifyDataSetChanged();
            try {
                // Reads <folderName>/config.json and turns it into the saved theme model. A file
                // that can't be read yields null, which throws inside addDataTODataModelDiy and
                // lands in this catch, leaving only the preference writes above applied.
                addDataTODataModelDiy(loadJSONFromAsset(staticThemeData.get(position).folderName + "/config"), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is dismissed and the keyboard test screen opened 200 ms later on the main
            // thread. The progress dialog is closed right away because all the work above has
            // already run synchronously.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, KeyboardOpenTestActivity.class);
                    activity.startActivity(intent);
                }
            }, 200);
            progressDialog.dismiss();
        } else if (KeyboardIsEnabled()) {

            PreferenceManager.saveData(activity, "isFirstSetup", false);

            // Reached when the keyboard is enabled but another input method is the default. The
            // button opens the system picker so the user can switch; a toast shows if the service
            // is missing.
            k switchDialog = new k(activity);
            switchDialog.l(3);
            switchDialog.j(true);
            switchDialog.p("Switch Font Keyboard \uD83C\uDF1F \uD83C\uDF1F \uD83C\uDF1F ");
            switchDialog.m("");
            switchDialog.o("Go to Switch", new k.c() {
                @Override
                public void onClick(k dialog) {
                    dialog.dismiss();

                    InputMethodManager imeMgr = (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imeMgr != null)
                        imeMgr.showInputMethodPicker();
                    else {
                        Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
                    }
                }
            });
            switchDialog.show();
        } else {
            // Reached when the keyboard is not enabled at all. Polling begins only after the user
            // taps the button and settings open, and it is what later calls
            // invokeSetupWizardOfThisIme.
            final ImeSettingsHandler mHandler;
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            mHandler = new ImeSettingsHandler(activity, imm);

            PreferenceManager.saveData(activity, "isFirstSetup", true);
            b loadingDialog = new b(activity);
            loadingDialog.l(3);
            loadingDialog.j(true);
            loadingDialog.p("Enable Font Keyboard \uD83C\uDF1F \uD83C\uDF1F \uD83C\uDF1F ");
            loadingDialog.m("");
            loadingDialog.o("Go to Enable", new b.c() {
                @Override
                public void onClick(b dialog) {
                    dialog.dismiss();
                    Log.w("msg", "invokeLanguageAndInputSettings== ");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.startActivity(intent);
                    mHandler.startPollingImeSettings();

                }
            });
            loadingDialog.show();
        }
    }

    /**
     * Shows the preloaded interstitial if it is ready and runs the apply step only after the ad
     * finishes, loading the next ad first. If no ad is ready, it applies at once, so applying
     * never waits on an ad load.
     */
    private void loadDataWithAds(final l dialog, final int position) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(activity, true)) {
            DownloadClickIntAdmobAdLoader.showAd(activity, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(activity, true);
                    completeProceessApply(dialog, position);
                }
            });
        } else {
            completeProceessApply(dialog, position);
        }
    }

    /**
     * Picks the background keys by file type. A non-empty, non-GIF path, e.g. "themes/a/bg.png",
     * sets only keyboard_bg_path. A GIF path such as "themes/a/bg.gif", or an empty path, also
     * stores the GIF background image. A null itemPath throws, and the default DIY background is
     * stored instead.
     */
    private void setBgPath(String itemPath, String name, String gif_bg_image) {
        try {
            if (!itemPath.equals("") && !itemPath.endsWith(".gif")) {
                edit.putString("keyboard_bg_path", itemPath);
            } else {
                edit.putString("keyboardGif_bg_image", gif_bg_image);
                edit.putString("keyboard_bg_path", itemPath);
            }
        } catch (Exception e) {
            edit.putString("keyboard_bg_path", Data.Diy_Default_Bg_Path);
        }

        edit.commit();
    }


    /**
     * Stores the path of each key and toolbar image under fixed keys. For example, keyPath
     * "/t/keys" gives "/t/keys/key_presed.png" for key_presed_bitmap. Key names and file names
     * must stay exactly as spelled, including the mixed prefixes such as del_unpresed_bitmap and
     * delkey_presed_bitmap, because the reader looks them up by these names.
     */
    private void setKeyPath(String keythem_path) {

        edit.putString("key_presed_bitmap", keythem_path + "/key_presed.png");
        edit.putString("key_unpresed_bitmap", keythem_path + "/key_unpresed.png");

        edit.putString("del_unpresed_bitmap", keythem_path + "/delkey_unpresed.png");
        edit.putString("delkey_presed_bitmap", keythem_path + "/delkey_presed.png");
        edit.putString("dot_unpresed_bitmap", keythem_path + "/dotkey_unpresed.png");
        edit.putString("dotkey_presed_bitmap", keythem_path + "/dotkey_presed.png");

        edit.putString("spacekey_unpresed", keythem_path + "/spacekey_unpresed.png");
        edit.putString("spacekey_presed", keythem_path + "/spacekey_presed.png");

        edit.putString("ic_menu", keythem_path + "/ic_menu.png");
        edit.putString("ic_zoom", keythem_path + "/ic_zoom.png");
        edit.putString("ic_user", keythem_path + "/ic_user.png");
        edit.putString("ic_glf", keythem_path + "/ic_glf.png");
        edit.putString("ic_theme", keythem_path + "/ic_theme.png");
        edit.putString("ic_fancy", keythem_path + "/ic_fancy.png");
        edit.putString("ic_setting", keythem_path + "/ic_setting.png");
        edit.putString("ic_emoji", keythem_path + "/ic_emoji.png");
        edit.putString("ic_art", keythem_path + "/ic_art.png");
        edit.putString("ic_volume", keythem_path + "/ic_volume.png");
        edit.putString("ic_voice", keythem_path + "/ic_voice.png");
        edit.putString("ic_keyboard", keythem_path + "/ic_keyboard.png");
        edit.putString("popup_bg", keythem_path + "/popup_bg.png");
        edit.commit();
    }


    /**
     * Builds the details object for one theme and wires its callbacks for apply, edit, share and
     * delete; all positions refer to the adapter list at the time of the click.
     */
    private void setKeyboardClick(final int position, final StaticThemeModel itemName, final CustomThemeAdapter.ViewHolder viewHolder) {


        // isPreview marks the theme already in use, and is passed into the details object so it
        // can change how it shows that theme.
        final boolean isPreview = Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(position).getName());

        boolean isGifTheme = false;
        String keyboard_gif_bigPreview = "";
        // Only a theme whose itemPath ends in ".gif" passes the large GIF preview; other themes
        // pass false and an empty string.
        if (staticThemeData.get(position).itemPath != null && staticThemeData.get(position).itemPath.endsWith(".gif")) {
            isGifTheme = true;
            keyboard_gif_bigPreview = staticThemeData.get(position).keyboard_gif_bigPreview;
        }

        Log.w("msg", "isGifTheme " + isGifTheme);
        final l dialog = new l(activity);
        dialog.i(true);
        dialog.j(isPreview);
        dialog.g(true);
        dialog.s(false);
        dialog.o(true);
        dialog.n(isGifTheme, keyboard_gif_bigPreview);
        // Removes every "Keyboard" substring from the title, so "Neon Keyboard" is shown as "Neon
        // ".
        dialog.v(staticThemeData.get(position).name.replace("Keyboard", ""));
        dialog.r(staticThemeData.get(position).bgPath, R.drawable.theme_loding);
        dialog.k(new l.j() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();
                // The apply callback goes through the interstitial only when remote config enables
                // the apply-button ad and the user has not removed ads; otherwise it applies
                // directly.
                if (Data.remoteConfig.e(Data.theme_apply_button_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(activity, "is_remove_ads")) {
                    loadDataWithAds(dialog, position);
                } else {
                    completeProceessApply(dialog, position);
                }
            }
        });
        dialog.q(new l.l_2() {
            @Override
            public void onClick(l dialog) {
                dialog.dismiss();

                // Flushes any pending edits on the shared editor before the editor screen opens
                // and reads the same preferences.
                edit.commit();
                // Opens DiyActivity in edit mode with this theme's key images, folder, package,
                // font, colors and shadow settings copied into extras, so the editor starts from
                // the saved values.
                Intent intent = new Intent(activity, DiyActivity.class);
                intent.putExtra("thmeEdit", true);
                intent.putExtra("position", position);
                intent.putExtra("fromTheme", "diy");
                intent.putExtra("keyPath", staticThemeData.get(position).keyPath);
                intent.putExtra("folderName", staticThemeData.get(position).folderName);
                intent.putExtra("packName", staticThemeData.get(position).packName);
                intent.putExtra("fontPath", staticThemeData.get(position).fontPath);
                intent.putExtra("textColor", staticThemeData.get(position).textColor);
                intent.putExtra("hintColor", staticThemeData.get(position).hintColor);
                intent.putExtra("menu_color_check_save", staticThemeData.get(position).menu_color_check_save);
                intent.putExtra("menu_color_final", staticThemeData.get(position).menu_color_final);
                intent.putExtra("text_shadow", staticThemeData.get(position).text_shadow);
                intent.putExtra("text_shadow_value", staticThemeData.get(position).text_shadow_value);
                intent.putExtra("fromDiyList", false);
                Log.w("msg", "name==" + staticThemeData.get(position).itemPath);
                activity.startActivity(intent);

            }
        });
        dialog.t(new l.m() {
            @Override
            public void onClick(final l dialog) {
                dialog.dismiss();

                // Shares a text message naming this theme; the preview view is handed over, and
                // "sdcard" is passed as the type.
                shareApp(activity, itemName.name, activity.getPackageName(), position, "sdcard", viewHolder.imagePreviewBg);
            }
        });
        dialog.p(new l.k() {
            @Override
            public void onClick(final l dialog) {
                dialog.dismiss();
                uninstallAppData(position, "Diy", staticThemeData.get(position).packName, viewHolder);
            }
        });
        dialog.show();
        // Each time the details object closes, a small native ad is preloaded if the remote string
        // is exactly "true"; the listener does nothing, so the ad only warms the loader for a
        // later screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (RemoteConfigHelper.getString(activity, "themeDialog_smallad_native_banner_ad_enabled").equals("true")) {
                    NativeAdLoader.loadNativeAd(activity, AdUnitIds.instance.getId(AdUnitIds.themeDialogSmallNative), new NativeAdLoader.AdListener() {
                        @Override
                        public void adFaildToLoad() {

                        }

                        @Override
                        public void adLoaded() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes depth first, children before their folder, because File.delete cannot remove a
     * directory that still has entries. Exceptions, such as a null listing for an unreadable
     * folder, reach the caller's catch.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Asks for confirmation and, on yes, removes the theme's folder from disk and its entry from
     * the list. If it was the theme in use, the keyboard is reset to the default theme first. The
     * type and viewloader arguments are not read here.
     */
    public void uninstallAppData(final int pos, final String type, final String packageName, CustomThemeAdapter.ViewHolder viewloader) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        dialog.setMessage(R.string.download_alert2);
        dialog.setNegativeButton(getSpannableString(Typeface.DEFAULT, R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        dialog.setPositiveButton(getSpannableString(Typeface.DEFAULT, R.string.yes), new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // A failed delete is ignored so the list entry is still removed and the user
                    // is not blocked.
                    deleteRecursive(new File(staticThemeData.get(pos).folderName));
                } catch (Exception e) {
                }
                try {
                    Log.w("msg", "uninstallAppData getThemeName " + Utils.themeSaveModel.getThemeName());
                    Log.w("msg", "uninstallAppData getThemeName " + staticThemeData.get(pos).getName());
                    if (Utils.themeSaveModel.getThemeName().equals(staticThemeData.get(pos).getName())) {
                        // Takes a fresh editor from prefs1 so the reset flags are committed
                        // together after the default theme is restored.
                        edit = prefs1.edit();
                        Utils.setPhoto(activity, 0);
                        ThemePrefrenceManager.setDefaultTheme(activity);
                        edit.putBoolean("onlineThemeSelected", false);
                        edit.putBoolean("diy_bg", false);
                        edit.putBoolean("DiyActivity.key", false);
                        edit.commit();
                    }

                    // The removal sits in the same try as the name comparison, so if that
                    // comparison throws the item stays in the list.
                    staticThemeData.remove(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both lists are refreshed because MyThemeFragment.adapter shows the same themes;
                // a failure in either refresh is ignored.
                try {
                    notifyDataSetChanged();

                    MyThemeFragment.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                dialog.dismiss();
            }

        });
        dialog.create().show();
    }

    /**
     * Returns the resource string as a plain CharSequence copy; the typeface argument is not
     * applied to it.
     */
    public CharSequence getSpannableString(Typeface typeface, int id) {
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(new SpannableString(activity.getResources().getString(id)));
        return builder.subSequence(0, builder.length());
    }

    /**
     * Turns the theme's config JSON into a ThemeSaveModel, makes it the global
     * Utils.themeSaveModel and saves it through ThemePrefrenceManager.setTheme. An empty string
     * does nothing; a null one throws, which the caller catches.
     */
    public void addDataTODataModelDiy(String jsonData, int position) {
        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                ThemeSaveModel themeSavePrege;
                try {
                    // The package name from the config is stored both as folderName and as
                    // onlineTheme, so later reads of either key point to the same theme.
                    edit.putString("folderName", jsonObject.getString("pkg_name"));
                    edit.putString("onlineTheme", jsonObject.getString("pkg_name"));
                } catch (NullPointerException e) {
                }
                edit.commit();
                // Mixes JSON fields (pkg_name, text_color, hint_color, font_path) with fields
                // copied from the list item. A missing JSON field throws JSONException before the
                // model is assigned, so the previous global model stays in place.
                Utils.themeSaveModel = themeSavePrege = new ThemeSaveModel(activity, staticThemeData.get(position).getName(), staticThemeData.get(position).itemPath, true, "diy", jsonObject.getString("pkg_name"), jsonObject.getInt("text_color"), jsonObject.getInt("hint_color"), jsonObject.getString("font_path"), staticThemeData.get(position).isPreviewColorChange, staticThemeData.get(position).menu_color_check_save, staticThemeData.get(position).text_shadow, staticThemeData.get(position).effect_on, staticThemeData.get(position).touch_effect_on, staticThemeData.get(position).prevEnable, staticThemeData.get(position).live_preview_color, staticThemeData.get(position).menu_color_final, staticThemeData.get(position).KeyTrans, staticThemeData.get(position).selectedSountID, staticThemeData.get(position).effect_pos, staticThemeData.get(position).touch_effect_pos, staticThemeData.get(position).suggestiontextsize, staticThemeData.get(position).textsize, staticThemeData.get(position).text_shadow_value, staticThemeData.get(position).keyboard_gif_bigPreview, staticThemeData.get(position).keyboard_gif_smallPreview, staticThemeData.get(position).gif_bg_image, staticThemeData.get(position).effect_path, staticThemeData.get(position).touch_effect_path, staticThemeData.get(position).keyboardHeight);
                ThemePrefrenceManager.setTheme(activity, themeSavePrege, false);

            } catch (JSONException e) {
                // A malformed config stores the app's own package as folderName on the shared
                // editor; the next commit from any method saves it.
                edit.putString("folderName", activity.getPackageName());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always runs the share task with type "all", so no target app is set and the system chooser
     * decides where to share.
     */
    @SuppressLint("WrongConstant")
    public void shareApp(final Context con, final String shareName, String onlineTheme, int tmpPos, String type, ImageView imagePreviewBg) {

        new ShareImageTask(con, tmpPos, shareName, onlineTheme, "all", imagePreviewBg).execute();

    }

    /**
     * Reads a file from the file system, not from app assets: ".json" is appended to the path, so
     * "/files/neon/config" opens "/files/neon/config.json". It returns the whole file decoded with
     * the platform default charset, or null if opening, mapping or decoding fails.
     */
    public String loadJSONFromAsset(String name) {
        String json = null;
        name += ".json";
        try {
            File file = new File(name);
            FileInputStream stream = new FileInputStream(file);
            String content;
            try {
                FileChannel fc = stream.getChannel();
                // Maps the whole file read-only in one step, so the file size must fit in one
                // buffer.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                content = Charset.defaultCharset().decode(bb).toString();
            } catch (Exception e) {
                return json;
            } finally {
                stream.close();
            }
            json = content;
        } catch (IOException ignored) {
        }

        return json;

    }

    /**
     * Builds the share text on the main thread. The background step only returns the bitmapUri
     * field, and onPostExecute does not use that result.
     */
    class ShareImageTask extends AsyncTask<Void, Void, Uri> {
        String name;
        Context con;
        Uri bitmapUri;
        int tmpPos;
        String type;
        String onlineTheme;
        ImageView imagePreviewBg;

        public ShareImageTask(final Context con, final int tmpPos, final String shareName, final String onlineTheme, String type, ImageView imagePreviewBg) {
            this.type = type;
            this.con = con;
            this.onlineTheme = onlineTheme;
            this.tmpPos = tmpPos;
            this.imagePreviewBg = imagePreviewBg;

            // Wraps the theme name in asterisks, e.g. "Neon" becomes "*Neon*", and places it
            // between the two share strings.
            name = new StringBuilder()
                    .append("*")
                    .append(shareName)
                    .append("*")
                    .toString();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Uri doInBackground(Void... arg0) {
            return bitmapUri;
        }

        @Override
        protected void onPostExecute(Uri result) {
            super.onPostExecute(result);
            Intent shareIntent = null;
            shareIntent = new Intent(Intent.ACTION_SEND);
            // matches uses a regex over the whole string; for the "all" that shareApp passes it
            // matches, so setPackage is skipped.
            if (!type.matches("all")) {
                shareIntent.setPackage(type);
            }
            try {
                shareIntent.setType("text/plain");
                // The message is share_text1, then the starred name, then app_name2, then a store
                // link built from this package's name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(con.getApplicationContext().getResources().getString(R.string.share_text1)).append(name).append(con.getResources().getString(R.string.app_name2)).append("\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName()).toString());
                con.startActivity(shareIntent);
            } catch (OutOfMemoryError e) {
                Toast.makeText(con, "Share File Faild", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(con, "Share File Faild", Toast.LENGTH_LONG).show();
            }
        }
    }

}
