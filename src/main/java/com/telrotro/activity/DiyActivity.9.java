package com.telrotro.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Model.ThemeSaveTmpModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;
import com.telrotro.view.DividerItemDecoration;
import com.telrotro.view.EffectView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Theme editor activity: hosts the DIY settings pager, listens for its page changes and handles
 * touches itself.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    /**
     * Static, so every instance shares it; 780 holds only until initValue overwrites it with the
     * display width in pixels.
     */
    public static int crop_weight = 780;
    ImageView keyV;
    ImageView keyJ;
    TextView txtnum;
    public TextView show_diy_hint;
    RelativeLayout content_framelayout;
    public DiyActivity act;
    /**
     * Replaced by the display height in pixels in initValue.
     */
    public int de_h = 1080;
    Context mContext;
    DiyPagerAdapter adapter;
    ViewPager pager;
    int themePos;
    private int[] diyimageArray;
    private int[] editimageArray;
    private int[] editpressimageArray;
    private int[] diypressimageArray;
    boolean text_shadow;
    int text_shadow_value;
    LayoutInflater inflater_setting;
    RecyclerView setting_title;
    int bottomSettingheight = 100;
    DiscreteScrollView discreteScrollView;
    StaticThemeModel staticThemeModel;
    StaticThemeModel customThemeModel;
    boolean checkThemeEdit;
    String fromTheme;
    boolean fromDiyList;
    int menu_color_final;
    boolean menu_color_check_save;
    private DisplayMetrics metrics;
    private WindowManager wm;
    private Typeface diy_font;
    private View view;
    private EffectView eff;
    String packName, folderName, keyPath, fontPath;

    SharedPreferences prefs1;
    private SharedPreferences.Editor edit1;

    private Display display;



    /**
     * Expects every view field used here to be bound already, or the first setText throws. It then
     * picks one of three setups: edit a saved DIY theme, edit a bundled theme, or start a new one.
     */
    public void initValue() {

        prefs1 = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs1.edit();

        txtnum.setText("?123");
        discreteScrollView.setItemTransitionTimeMillis(50);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        layoutManager.N2(false);
        layoutManager.O2(false);
        setting_title.addItemDecoration(new DividerItemDecoration(this, 0));
        setting_title.setLayoutManager(layoutManager);
        setting_title.setNestedScrollingEnabled(false);

        inflater_setting = getLayoutInflater();

        show_diy_hint.setText("  \" Hell \"  |  Hello  |  Help ");

        // Clear the temporary background and key names first so values from an earlier session
        // never carry into this one.
        setDiyPrefrenceString("bg_name_tmp", "");
        setDiyPrefrenceString("key_name_tmp", "");
        try {

            // Any failure reading the extra falls back to false.
            fromDiyList = getIntent().getBooleanExtra("fromDiyList", false);
        } catch (Exception ignored) {
            fromDiyList = false;

        }


        // The key is spelled "thmeEdit" and defaults to true. An intent without it but also
        // without "fromTheme" still ends in the new-theme branch, because that branch needs
        // fromTheme to be non-null.
        checkThemeEdit = getIntent().getBooleanExtra("thmeEdit", true);
        themePos = getIntent().getIntExtra("position", 0);
        keyPath = getIntent().getStringExtra("keyPath");
        folderName = getIntent().getStringExtra("folderName");
        packName = getIntent().getStringExtra("packName");
        fontPath = getIntent().getStringExtra("fontPath");


        // An out-of-range position leaves staticThemeModel null; the bundled-theme branch below
        // copes with that.
        if (!fromDiyList && MyThemeFragment.assetThemeData.size() > 0) {
            if (themePos < MyThemeFragment.assetThemeData.size()) {
                staticThemeModel = MyThemeFragment.assetThemeData.get(themePos);
            }
        }


        if (checkThemeEdit) {
            fromTheme = getIntent().getStringExtra("fromTheme");
        } else {
            // Same opacity value the new-theme branch passes to setTransparncy.
            fromTheme = "new";
            Utils.transparentKeytmp = 255;
        }


        // Editing a saved DIY theme when fromTheme is "diy"; any other non-null value edits a
        // bundled theme.
        if (checkThemeEdit && fromTheme != null) {
            if (fromTheme.equals("diy")) {

                menu_color_check_save = getIntent().getBooleanExtra("menu_color_check_save", false);
                menu_color_final = getIntent().getIntExtra("menu_color_final", 0);
                text_shadow_value = getIntent().getIntExtra("text_shadow_value", 0);

                try {
                    // An out-of-range position falls back to the first saved theme. If the list is
                    // empty, the fallback throws as well and initValue stops here.
                    customThemeModel = MyThemeFragment.CustomThemeData.get(themePos);

                } catch (Exception e) {
                    customThemeModel = MyThemeFragment.CustomThemeData.get(0);


                }
                setDiyPrefrenceInt("sound_pos", customThemeModel.selectedSountID);
                setDiyPrefrenceInt("effect_pos_tmp", customThemeModel.effect_pos);

                Log.w("msg","customThemeModel.effect_on== "+customThemeModel.effect_on);

                setDiyPrefrenceBoolean("effect_on_tmp", customThemeModel.effect_on);
                setDiyPrefrenceBoolean("touch_effect_on_tmp", customThemeModel.touch_effect_on);

                setDiyPrefrenceString("effect_path_tmp", customThemeModel.effect_path);
                setDiyPrefrenceString("touch_effect_path_tmp", customThemeModel.touch_effect_path);
                setDiyPrefrenceBoolean("menu_color_check", customThemeModel.menu_color_check_save);
                setDiyPrefrenceInt("suggestion_size", customThemeModel.suggestiontextsize);
                Log.w("msg","popup_key== "+customThemeModel.prevEnable);
                try {
                    // Stored relative to the font folder: a path of Data.file_path +
                    // Data.font_file_path + "a.ttf" is stored as "a.ttf". A null fontPath lands in
                    // the catch and stores "Default".
                    setDiyPrefrenceString("font_path_tmp", customThemeModel.fontPath.replace(Data.file_path + Data.font_file_path, ""));

                } catch (Exception e) {
                    setDiyPrefrenceString("font_path_tmp", "Default");


                }
                setDiyPrefrenceBoolean("prevEnable",customThemeModel.prevEnable);
                setTransparncy(customThemeModel.KeyTrans);
                setDiyPrefrenceInt("keyboardfonttext_size_tmp", customThemeModel.textsize);
                // The slider scale is 30 steps per shadow unit, so a text_shadow_value of 2 gives
                // a progress of 60.
                setDiyPrefrenceInt("shadow_progress", customThemeModel.text_shadow_value * 30);

                // Saved DIY themes pass an empty pack name; bundled themes pass their own.
                Utils.themeSaveTmpModel = new ThemeSaveTmpModel(this,
                        customThemeModel.name,
                        customThemeModel.itemPath,
                        "",
                        customThemeModel.textColor,
                        customThemeModel.hintColor,
                        customThemeModel.fontPath,
                        customThemeModel.isPreviewColorChange,
                        customThemeModel.menu_color_check_save,
                        customThemeModel.text_shadow,
                        customThemeModel.effect_on,
                        customThemeModel.touch_effect_on,
                        customThemeModel.prevEnable,
                        customThemeModel.live_preview_color,
                        customThemeModel.menu_color_final,
                        customThemeModel.KeyTrans,
                        customThemeModel.selectedSountID,
                        customThemeModel.effect_pos,
                        customThemeModel.touch_effect_pos,
                        customThemeModel.suggestiontextsize,
                        customThemeModel.textsize,
                        customThemeModel.text_shadow_value,
                        customThemeModel.keyboard_gif_bigPreview,
                        customThemeModel.keyboard_gif_smallPreview,
                        customThemeModel.gif_bg_image,
                        customThemeModel.effect_path,
                        customThemeModel.touch_effect_path,
                        customThemeModel.keyboardHeight);

                setKey_size(customThemeModel.textsize);
                try {
                    setDiyHintColor(customThemeModel.hintColor);
                } catch (Exception ignored) {
                }
                if (text_shadow) {
                    showDiyTextShadow(text_shadow_value);
                }
                if (menu_color_check_save) {
                    setMenu_Color(menu_color_final);
                }


            } else {

                try {
                    // Runs before the null check, so a missing staticThemeModel throws here and
                    // the catch skips it.
                    setTransparncy(staticThemeModel.KeyTrans);

                } catch (Exception ignored) {


                }
                if (staticThemeModel != null) {
                    setDiyPrefrenceInt("sound_pos", staticThemeModel.selectedSountID);

                    setDiyPrefrenceInt("effect_pos_tmp", staticThemeModel.effect_pos);
                    setDiyPrefrenceString("effect_path_tmp", staticThemeModel.effect_path);
                    setDiyPrefrenceString("touch_effect_path_tmp", staticThemeModel.touch_effect_path);
                    setDiyPrefrenceBoolean("effect_on_tmp", staticThemeModel.effect_on);
                    setDiyPrefrenceBoolean("touch_effect_on_tmp", staticThemeModel.touch_effect_on);
                    Log.w("msg", "effect_on_tmp-0 " + staticThemeModel.effect_on);
                    setDiyPrefrenceBoolean("menu_color_check", staticThemeModel.menu_color_check_save);

                    // Bundled themes start the editor at fixed defaults, not the model's text
                    // size, shadow and suggestion size.
                    setDiyPrefrenceInt("keyboardfonttext_size_tmp", 15);
                    setDiyPrefrenceInt("shadow_progress", 0);
                    setDiyPrefrenceInt("suggestion_size", 50);
                    setDiyPrefrenceString("font_path_tmp", staticThemeModel.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                    Log.w("msg", "itemPath0-0 " + staticThemeModel.effect_path);

                    // If construction fails, Utils.themeSaveTmpModel keeps whatever it held
                    // before.
                    try {
                        Utils.themeSaveTmpModel = new ThemeSaveTmpModel(
                                this,
                                staticThemeModel.name,
                                staticThemeModel.itemPath,
                                staticThemeModel.packName,
                                staticThemeModel.textColor,
                                staticThemeModel.hintColor,
                                staticThemeModel.fontPath,
                                staticThemeModel.isPreviewColorChange,
                                staticThemeModel.menu_color_check_save,
                                staticThemeModel.text_shadow,
                                staticThemeModel.effect_on,
                                staticThemeModel.touch_effect_on,
                                staticThemeModel.prevEnable,
                                staticThemeModel.live_preview_color,
                                staticThemeModel.menu_color_final,
                                staticThemeModel.KeyTrans,
                                staticThemeModel.selectedSountID,
                                staticThemeModel.effect_pos,
                                staticThemeModel.touch_effect_pos,
                                staticThemeModel.suggestiontextsize,
                                staticThemeModel.textsize,
                                staticThemeModel.text_shadow_value,
                                staticThemeModel.keyboard_gif_bigPreview,
                                staticThemeModel.keyboard_gif_smallPreview,
                                staticThemeModel.gif_bg_image,
                                staticThemeModel.effect_path,
                                staticThemeModel.touch_effect_path,
                                staticThemeModel.keyboardHeight);

                    } catch (Exception ignored) {

                    }
                    setKey_size(14);


                }


            }

        } else {
            // New theme: reset the DIY settings to their defaults
            Utils.themeSaveTmpModel = new ThemeSaveTmpModel();
            // New theme: every temporary editor setting is reset, so nothing from a previously
            // edited theme leaks into it.
            setTransparncy(255);
            setKey_size(14);
            setDiyHintColor(-1);
            Utils.transparentKeytmp = 255;

            PreferenceManager.saveData(this, "font_pos", 0);
            PreferenceManager.saveData(this, "gif_name_tmp", "");
            PreferenceManager.saveData(this, "bg_bitmap_tmp", Data.Diy_Default_Bg_Path);
            PreferenceManager.saveData(this, "ColorCode", -1);
            PreferenceManager.saveData(this, "preview_color", -1);
            PreferenceManager.saveData(this, "font_path_tmp", "Default");
            PreferenceManager.saveData(this, "preview_color_change", false);
            PreferenceManager.saveData(this, "menu_color_check", false);
            PreferenceManager.saveData(this, "text_shadow", false);
            setDiyPrefrenceBoolean("effect_on_tmp", true);
            setDiyPrefrenceBoolean("touch_effect_on_tmp", true);
            PreferenceManager.saveData(this, "live_preview_color_tmp", -1);
            PreferenceManager.saveData(this, "menu_color_final_tmp", -1);
            PreferenceManager.saveData(this, "sound_pos", 0);
            PreferenceManager.saveData(this, "effect_pos_tmp", 0);
            PreferenceManager.saveData(this, "touch_effect_pos_tmp", 0);
            // Copies the stored "suggetiontextsize" value (key spelled as is), or 10 if it was
            // never set.
            PreferenceManager.saveData(this, "suggestion_size", getDiyPrefrenceInt("suggetiontextsize", 10));
            PreferenceManager.saveData(this, "key_size", 14);
            PreferenceManager.saveData(this, "text_shadow_value_tmp", 0.0F);
            PreferenceManager.saveData(this, "keyboard_gif_bigPreview", "");
            PreferenceManager.saveData(this, "gif_bg_image", "");
            PreferenceManager.saveData(this, "effect_path_tmp", "");
            PreferenceManager.saveData(this, "touch_effect_path_tmp", "");
            // The temporary height takes the dynamic keyboard height, while "height" below takes
            // Utils.KeyboardHeight.
            PreferenceManager.saveData(this, "height_tmp", Utils.DynamicKeyboardHeight);
            PreferenceManager.saveData(this, "sugg_first", true);
            PreferenceManager.saveData(this, "colorBarTextPosition", 15);
            PreferenceManager.saveData(this, "colorBarHintPosition", 15);
            PreferenceManager.saveData(this, "colorBarMenuPosition", 15);
            PreferenceManager.saveData(this, "colorBarBgPosition", 15);
            // Copies the stored "progressDefault" value, or 50 if it was never set.
            PreferenceManager.saveData(this, "height_progress", getDiyPrefrenceInt("progressDefault", 50));
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "blur_progress", 0);
            PreferenceManager.saveData(this, "blur_progress_per", 0);
            PreferenceManager.saveData(this, "key_size_per", 15);
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "bg_select", false);
            PreferenceManager.saveData(this, "gif_select", false);
            PreferenceManager.saveData(this, "soundProgress", 10.0f);
            PreferenceManager.saveData(this, "height", Utils.KeyboardHeight);


        }
        // Must run after the branches above so it reads the "sound_pos" each branch just wrote; 1
        // is used only if none was written.
        loadSound(this, getDiyPrefrenceInt("sound_pos", 1));

        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The local shadows the field but refers to the same object.
        DisplayMetrics metrics = this.metrics;
        // crop_weight and de_h come from the default display of the application context.
        crop_weight = metrics.widthPixels;
        this.de_h = metrics.heightPixels;


        // Built before initMagicIndicator7 so the indicator is set up against a pager that already
        // has its adapter.
        adapter = new DiyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        initMagicIndicator7(diyimageArray,
                editimageArray,
                diypressimageArray,
                editpressimageArray);

        // 65 dp converted to pixels for the current density, replacing the initial 100.
        bottomSettingheight = (int) Utils.dp2px(getResources(), 65.0F);
        // The touch-effect overlay is added only when the remote flag is on. addView appends it as
        // the last child, so it draws above the rest of content_framelayout.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            eff = new EffectView(DiyActivity.this, true,checkdensity(this));

            content_framelayout.addView(eff);

        }




    }



    /**
     * Sets the self references and the editor font. createFromAsset throws if "VERDANA.TTF" is not
     * in the assets.
     */
    public void initVar() {
        mContext = this;

        diy_font = Typeface.createFromAsset(getAssets(), "VERDANA.TTF");
        // Reset on every init so a GIF choice from an earlier session is not taken as selected.
        Data.diyGfSelected = false;

        act = this;

    }

    /**
     * Relaunches this activity with no extras. CLEAR_TOP with SINGLE_TOP reuses an instance
     * already on top instead of stacking a new one. A freshly created instance takes the new-theme
     * path in initValue.
     */
    void invokeSetupWizardOfThisIme() {
        Intent intent = new Intent();
        intent.setClass(this, DiyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }
}
