package com.telrotro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.DiySoundThemeAdpter;
import com.telrotro.crashLog.LogException;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.SmallNativeAdListner;
import com.telrotro.staticData.Data;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.util.Calendar;
import java.util.Random;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {
    public static int crop_weight = 780;

    LinearLayout close_keyboard, diy_setting;
    RelativeLayout keyboard;
    FrameLayout contentmove_framelayout;
    ImageView closeButton, num, q, w, e, r, keyT, y, u, keyI, o, p,
            keyA, s, keyD, f, g, h, j, keyK, l, dot, shift,
            del, z, x, keyC, v, keyB, n, m, comma, emoji, space, enter;
    private ProgressDialog progressDialog;
    DiySoundThemeAdpter diySoundThemeAdpter;
    MaterialRippleLayout save_rel;
    private SharedPreferences.Editor edit1;

    private String path, mImagename;

    String fromTheme;
    private Typeface fontstyle;
    private TextView popuptxt;
    boolean checkThemeEdit;

    /**
     * Persists the theme being edited and makes it the active theme. An existing theme is rebuilt
     * from Utils.themeSaveTmpModel; a new one is assembled from the temporary preference keys,
     * with strThemeName used only in that case.
     */
    private void saveChanges(String strThemeName) {
        try {
            // Set first, so the theme list reloads even if a later step throws.
            Data.isMyThemeRefreshNeeded = true;
            if (checkThemeEdit) {
                // fromTheme must not be null here: a NullPointerException would land in the catch
                // below and skip the rest of the save.
                if (fromTheme.equals("static")) {
                    // A theme opened as "static" is saved with the background image in the app
                    // files directory instead of its own path.
                    Utils.themeSaveTmpModel.bgPath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
                }
                // Copies the temporary flag into "effect_on" before the model is built. The
                // new-theme branch reads "effect_on" back, so swapping this order would save the
                // previous value.
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                // Sound position 0 means no sound, so soundEnable is false only for position 0.
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                Log.w("msg", "tmgfjb " + Utils.themeSaveTmpModel.touch_effect_path);
                // Every field comes from the temporary model except touch_effect_on, which is
                // taken from the model saved before this call.
                Utils.themeSaveModel = new ThemeSaveModel(this, Utils.themeSaveTmpModel.getThemeName(), Utils.themeSaveTmpModel.bgPath, true, "diy", Utils.themeSaveTmpModel.packName, Utils.themeSaveTmpModel.textColor, Utils.themeSaveTmpModel.hintColor, Utils.themeSaveTmpModel.fontPath, Utils.themeSaveTmpModel.isPreviewColorChange, Utils.themeSaveTmpModel.menu_color_check_save, Utils.themeSaveTmpModel.text_shadow, Utils.themeSaveTmpModel.effect_on, Utils.themeSaveModel.touch_effect_on, Utils.themeSaveTmpModel.prevEnable, Utils.themeSaveTmpModel.live_preview_color, Utils.themeSaveTmpModel.menu_color_final, Utils.themeSaveTmpModel.KeyTrans, Utils.themeSaveTmpModel.selectedSountID, Utils.themeSaveTmpModel.effect_pos, Utils.themeSaveTmpModel.touch_effect_pos, Utils.themeSaveTmpModel.suggestiontextsize, Utils.themeSaveTmpModel.textsize, Utils.themeSaveTmpModel.text_shadow_value, Utils.themeSaveTmpModel.keyboard_gif_bigPreview, Utils.themeSaveTmpModel.keyboard_gif_smallPreview, Utils.themeSaveTmpModel.gif_bg_image, Utils.themeSaveTmpModel.effect_path, Utils.themeSaveTmpModel.touch_effect_path, Utils.themeSaveTmpModel.keyboardHeight);
                // Only "online" themes pass true to setTheme; "static" and any other source pass
                // false.
                if (fromTheme.equals("online")) {
                    ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, true);
                } else {
                    ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                }
            } else {
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                // The suggestion size is stored as an offset from 13, so a stored 2 gives 15. The
                // float shadow value is truncated toward zero, so 3.7 becomes 3.
                Utils.themeSaveModel = new ThemeSaveModel(this, strThemeName, PreferenceManager.getStringData(this, "bg_bitmap_tmp"), true, "diy", "", PreferenceManager.getIntData(this, "ColorCode", Color.WHITE), PreferenceManager.getIntData(this, "preview_color", Color.WHITE), Data.file_path + Data.font_file_path + PreferenceManager.getStringData(this, "font_path_tmp"), PreferenceManager.getBooleanData(this, "preview_color_change", false), PreferenceManager.getBooleanData(this, "menu_color_check", false), PreferenceManager.getBooleanData(this, "text_shadow", false), PreferenceManager.getBooleanData(this, "effect_on", false), PreferenceManager.getBooleanData(this, "touch_effect_on", false), PreferenceManager.getBooleanData(this, "prevEnable", true), PreferenceManager.getIntData(this, "live_preview_color_tmp", 0), PreferenceManager.getIntData(this, "menu_color_final_tmp", 0), Utils.transparentKeytmp, PreferenceManager.getIntData(this, "sound_pos", 0), PreferenceManager.getIntData(this, "effect_pos_tmp", 0), PreferenceManager.getIntData(this, "touch_effect_pos_tmp", 0), (PreferenceManager.getIntData(this, "suggestion_size", 0)) + 13, PreferenceManager.getIntData(this, "key_size", 0), (int) getDiyPrefrenceFloat("text_shadow_value_tmp", 0f), getDiyPrefrenceString("keyboard_gif_bigPreview"), getDiyPrefrenceString("keyboard_gif_smallPreview"), PreferenceManager.getStringData(this, "gif_bg_image"), PreferenceManager.getStringData(this, "effect_path_tmp"), PreferenceManager.getStringData(this, "touch_effect_path_tmp"), PreferenceManager.getIntData(this, "height", 0));
                ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
            }

            // Only when a key style was picked do the temporary key bitmaps become the committed
            // ones. Toolbar icons are reset to the default key path and custom_theme is cleared.
            if (getDiyPrefrenceBoolean("key_select", false)) {
                setDiyPrefrenceBoolean("diy_bg", true);
                setDiyPrefrenceBoolean("DiyActivity.key", true);
                setDiyPrefrenceString("key_unpresed_bitmap", getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                Log.w("msg", "Simple key DiyAct Bm " + getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("key_presed_bitmap", getDiyPrefrenceString("key_presed_bitmap_tmp"));
                setDiyPrefrenceString("del_unpresed_bitmap", getDiyPrefrenceString("del_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("delkey_presed_bitmap", getDiyPrefrenceString("delkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("dot_unpresed_bitmap", getDiyPrefrenceString("dot_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("dotkey_presed_bitmap", getDiyPrefrenceString("dotkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("spacekey_unpresed", getDiyPrefrenceString("spacekey_unpresed_tmp"));
                setDiyPrefrenceString("spacekey_presed", getDiyPrefrenceString("spacekey_presed_tmp"));
                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
                setDiyPrefrenceBoolean("custom_theme", false);
                setDiyPrefrenceString("popup_bg", getDiyPrefrenceString("popup_bg_tmp"));
                setDiyPrefrenceString("key_name", getDiyPrefrenceString("key_name_tmp"));
            }

        } catch (Exception e) {
            LogException.logError("Error in Save Diy", e);
        }
    }

    /**
     * Asks the media scanner to index the file at path so it appears in the gallery. The
     * completion callback does nothing, and errors are only logged.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }


    /**
     * The settings panel is shown only while the keyboard preview is visible.
     */
    public void ShowDiySetting() {
        if (keyboard.getVisibility() == View.VISIBLE) {
            diy_setting.setVisibility(View.VISIBLE);
        }
    }

    public void PerformOnClick() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Data.isMyThemeRefreshNeeded = true;
                contentmove_framelayout.removeAllViews();
                // Back first closes an open preview. Only when no preview is showing does it
                // discard the pending key transparency and ask to leave.
                if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
                    hidePreview();
                } else {
                    Utils.transparentKeytmp = Utils.transparentKey;
                    // leaveDialog gets true only when isreadytoshow returns true for the
                    // remote-config value.
                    if (SmallNativeAdListner.isreadytoshow(Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
                        leaveDialog(true);
                    } else {
                        leaveDialog(false);
                    }
                }
            }
        });
        save_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard must be both enabled and the current input method before the theme
                // is saved. If it is enabled but not current, the user is sent to the input method
                // picker; otherwise they are sent to the input method settings.
                if (KeyboardIsEnabled() && KeyboardIsSet()) {
                    // The ad path runs only when the remote flag is on and ads have not been
                    // removed; otherwise the save happens directly.
                    if (Data.remoteConfig.e(Data.diy_save_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(DiyActivity.this, "is_remove_ads")) {
                        loadDataWithAds();
                    } else {
                        createSaveClick();
                    }
                } else if (KeyboardIsEnabled()) {

                    cn.refactor.lib.colordialog.k dialog2 = new cn.refactor.lib.colordialog.k(DiyActivity.this);
                    dialog2.l(3);
                    dialog2.j(true);
                    dialog2.p("Switch Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                    dialog2.m("");
                    dialog2.o("Go to Switch", new cn.refactor.lib.colordialog.k.c() {

                        public void onClick(cn.refactor.lib.colordialog.k dialog) {
                            dialog.dismiss();
                            InputMethodManager imeManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                            if (imeManager != null) {
                                imeManager.showInputMethodPicker();
                            } else {
                                Toast.makeText(DiyActivity.this, "Error", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialog2.show();


                } else {
                    InputMethodManager imeManager = ((InputMethodManager) DiyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));

                    ImeSetupHandler mHandler = new ImeSetupHandler(DiyActivity.this, imeManager);

                    cn.refactor.lib.colordialog.b dialog2 = new cn.refactor.lib.colordialog.b(DiyActivity.this);
                    dialog2.l(3);

                    dialog2.j(true);
                    dialog2.p("Enable Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                    dialog2.m("");

                    dialog2.o("Go to Enable", new cn.refactor.lib.colordialog.b.c() {

                        public void onClick(cn.refactor.lib.colordialog.b dialog) {
                            dialog.dismiss();
                            Log.w("msg", "invokeLanguageAndInputSettings== ");
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.INPUT_METHOD_SETTINGS");
                            localIntent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
                            startActivity(localIntent);
                            // Polling starts after the settings screen opens, so the handler can
                            // notice when the user enables the keyboard there.
                            mHandler.startPollingImeSettings();
                        }
                    });
                    dialog2.show();
                }
            }
        });


        // Both close controls do the same thing: hide the preview and the settings panel, and drop
        // whatever was in the content frame.
        close_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.setVisibility(View.GONE);
                diy_setting.setVisibility(View.GONE);
                contentmove_framelayout.removeAllViews();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.setVisibility(View.GONE);
                diy_setting.setVisibility(View.GONE);
                contentmove_framelayout.removeAllViews();
            }
        });

    }

    public void UpdateSound() {
        if (diySoundThemeAdpter != null) {
            Utils.progress = DiySoundThemeAdpter.GetProgress();
            // Progress is divided by 100, so a progress of 40 becomes a volume of 0.4.
            Utils.mFxVolume = Utils.progress / 100f;
            diySoundThemeAdpter.SetPrefData(Utils.mFxVolume);
        }
    }

    /**
     * Routes touches on the preview keys to this activity's onTouch.
     */
    public void PerformOnTouch() {
        q.setOnTouchListener(this);
        w.setOnTouchListener(this);
        e.setOnTouchListener(this);
        r.setOnTouchListener(this);
        keyT.setOnTouchListener(this);
        y.setOnTouchListener(this);
        u.setOnTouchListener(this);
        keyI.setOnTouchListener(this);
        o.setOnTouchListener(this);
        p.setOnTouchListener(this);
        keyA.setOnTouchListener(this);
        s.setOnTouchListener(this);
        keyD.setOnTouchListener(this);
        f.setOnTouchListener(this);
        g.setOnTouchListener(this);
        h.setOnTouchListener(this);
        j.setOnTouchListener(this);
        keyK.setOnTouchListener(this);
        l.setOnTouchListener(this);
        z.setOnTouchListener(this);
        x.setOnTouchListener(this);
        keyC.setOnTouchListener(this);
        v.setOnTouchListener(this);
        keyB.setOnTouchListener(this);
        n.setOnTouchListener(this);
        m.setOnTouchListener(this);
        dot.setOnTouchListener(this);
        comma.setOnTouchListener(this);
        shift.setOnTouchListener(this);
        del.setOnTouchListener(this);
        space.setOnTouchListener(this);
        enter.setOnTouchListener(this);
        num.setOnTouchListener(this);
    }


    /**
     * edit1 must be set before any of these setters run. Each call commits synchronously, so the
     * value can be read back right away.
     */
    private void setDiyPrefrenceBoolean(String key, boolean value) {
        edit1.putBoolean(key, value);
        edit1.commit();
    }

    private void setDiyPrefrenceString(String key, String value) {
        edit1.putString(key, value);
        edit1.commit();
    }

    private void setDiyPrefrenceFloat(String key, float value) {
        edit1.putFloat(key, value);
        edit1.commit();
    }

    private void setDiyPrefrenceInt(String key, int value) {
        edit1.putInt(key, value);
        edit1.commit();
    }


    /**
     * The dialog is created once and reused. It is not shown while the activity is finishing,
     * because showing a dialog on a finishing window can throw.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(DiyActivity.this);
            progressDialog.setTitle("Downloading Gif Background");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
    }

    private void startCropActivity(Uri uri) {
        // Creates the base directory. The crop output goes into its DIYBackground subfolder, which
        // this method does not create.
        File file = new File(Data.file_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        mImagename = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        Log.w("msg", "back mImagename----------" + mImagename);
        // The suffix ranges from 0 to 9999.
        String fname = "DIYBackground/PreviewImage" + new Random().nextInt(10000) + ".jpg";
        Log.w("msg", "fname==" + fname);
        path = Data.file_path + fname;
        // Stored under crop_path before the crop starts. Name, path and preference are updated
        // even when uri is null and no crop is launched.
        PreferenceManager.saveData(this, "crop_path", path);
        Log.w("msg", "back path==" + path);
        Uri destinationUri = Uri.parse(path);
        if (uri != null) {
            Log.w("msg", "Des_path==" + path);
            UCrop.Options options = new UCrop.Options();
            options.b(100);
            options.d(crop_weight, Utils.DynamicKeyboardHeight);
            UCrop uCrop = UCrop.of(uri, destinationUri);
            uCrop.withOptions(options);
            uCrop.d(DiyActivity.this);

        }
    }

    /**
     * Expects {"Themes":[{"text_color":"#RRGGBB"}, ...]}. Each entry is applied in order, so the
     * last valid one wins. A parse error or a malformed color stops the loop silently, and entries
     * already applied stay applied.
     */
    public void addDataTOSdcardTextColor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray mainResultTabs = jsonObject.getJSONArray("Themes");
            Log.w("msg", "mainResultTabs==" + mainResultTabs);
            for (int i = 0; i < mainResultTabs.length(); i++) {
                JSONObject mainObject = mainResultTabs.getJSONObject(i);
                String text_color = mainObject.getString("text_color");
                int colorInt = Color.parseColor(text_color);
                TextColor(colorInt);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Here text_color is read as an int, unlike the string form in the array variant. Null, empty
     * or unparsable input leaves the color unchanged.
     */
    public void addDataTOTextCOlor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            try {
                JSONObject mainObject = new JSONObject(data);
                Log.w("msg", "mainResultTabsTxt==" + mainObject);
                int txtcolor = mainObject.getInt("text_color");
                TextColor(txtcolor);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            Log.w("msg", "========" + e.getMessage());
        }

    }

    /**
     * Null or empty data leaves the current typeface as it is. Bad JSON, or a font file that
     * cannot be loaded, falls back to Typeface.DEFAULT.
     */
    public void addDataTOFontPath(String data) {
        try {
            if (data != null && data.length() != 0) {
                try {
                    JSONObject mainObject = new JSONObject(data);
                    Log.w("msg", "mainResultTabsFont==" + mainObject);
                    File font_path = new File(mainObject.getString("font_path"));
                    fontstyle = Typeface.createFromFile(font_path);
                    Log.w("msg", "fontStyle=-=" + fontstyle);
                    TextTypeFace(fontstyle);
                } catch (JSONException e) {
                    TextTypeFace(Typeface.DEFAULT);
                } catch (Exception e) {
                    TextTypeFace(Typeface.DEFAULT);
                    Log.w("msg", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Applies the int hint_color to the popup text only. Null, empty or unparsable input changes
     * nothing.
     */
    public void addDataTOHintCOlor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            try {
                JSONObject mainObject = new JSONObject(data);
                Log.w("msg", "mainResultTabs==" + mainObject);
                int txtcolor = mainObject.getInt("hint_color");
                popuptxt.setTextColor(txtcolor);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            Log.w("msg", "========" + e.getMessage());
        }

    }

}
