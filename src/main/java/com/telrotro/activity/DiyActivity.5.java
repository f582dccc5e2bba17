package com.telrotro.activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.staticData.Data;
import com.telrotro.view.EffectView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building a custom keyboard theme. It previews touch effects and writes the theme's
 * settings out as JSON text.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {
    private EffectView eff;
    private SharedPreferences.Editor edit1;
    private View view;
    ImageView keyE;
    ImageView keyJ;
    ImageView keyW;
    RelativeLayout content_framelayout;
    SharedPreferences prefs1;
    StaticThemeModel customThemeModel;

    public void changeEffectTouch() {
        Log.w("msg", "changeEffect==");
        // Does nothing unless the remote config flag for touch effects is on. Otherwise every
        // child of the frame is replaced by one new EffectView.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            this.content_framelayout.removeAllViews();
            this.eff = new EffectView(this, true, checkdensity(this));
            this.content_framelayout.addView(this.eff);
            // Plays sample touch effects at positions chosen for the screen density
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads the eff field when it fires, not when it is posted. If
                    // this method runs twice within 500 ms, both runs play on the newest view.
                    int currentDensity = DiyActivity.this.getResources().getDisplayMetrics().densityDpi;
                    // Only these exact dpi values get their own taps. Any other density falls
                    // through to the innermost set, which matches the 320 set.
                    if (currentDensity != 160) {
                        if (currentDensity != 240) {
                            if (currentDensity != 320) {
                                if (currentDensity != 420) {
                                    if (currentDensity != 440) {
                                        if (currentDensity != 480) {
                                            if (currentDensity != 640) {
                                                DiyActivity.this.eff.onTouch(156, 273, true);
                                                DiyActivity.this.eff.onTouch(302, 379, true);
                                                DiyActivity.this.eff.onTouch(484, 146, true);
                                                return;
                                            }
                                            DiyActivity.this.eff.onTouch(214, 448, true);
                                            DiyActivity.this.eff.onTouch(488, 626, true);
                                            DiyActivity.this.eff.onTouch(758, 284, true);
                                            return;
                                        }
                                        DiyActivity.this.eff.onTouch(247, 337, true);
                                        DiyActivity.this.eff.onTouch(489, 572, true);
                                        DiyActivity.this.eff.onTouch(775, 198, true);
                                        return;
                                    }
                                    DiyActivity.this.eff.onTouch(226, 432, true);
                                    DiyActivity.this.eff.onTouch(482, 644, true);
                                    DiyActivity.this.eff.onTouch(739, 253, true);
                                    return;
                                }
                                DiyActivity.this.eff.onTouch(198, 402, true);
                                DiyActivity.this.eff.onTouch(486, 570, true);
                                DiyActivity.this.eff.onTouch(741, 279, true);
                                return;
                            }
                            DiyActivity.this.eff.onTouch(156, 273, true);
                            DiyActivity.this.eff.onTouch(302, 379, true);
                            DiyActivity.this.eff.onTouch(484, 146, true);
                            return;
                        }
                        DiyActivity.this.eff.onTouch(109, 190, true);
                        DiyActivity.this.eff.onTouch(239, 266, true);
                        DiyActivity.this.eff.onTouch(375, 110, true);
                        return;
                    }
                    DiyActivity.this.eff.onTouch(162, 262, true);
                    DiyActivity.this.eff.onTouch(360, 381, true);
                    DiyActivity.this.eff.onTouch(569, 175, true);
                }
            }, 500);
        }
    }

    /**
     * Decodes in two passes. The first pass reads only the image bounds so a sample size can be
     * chosen. The second pass decodes the scaled-down pixels.
     */
    public Bitmap createBitmap(String path, int height, int width) {
        File imgfile = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // A missing file is ignored here. It also makes the second decode skip, so the method
            // returns null.
            BitmapFactory.decodeStream(new FileInputStream(imgfile), null, options);
        } catch (FileNotFoundException iOException) {
        }
        // The arguments go in as width, then height, which is the reverse of this method's own
        // parameter order.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmapTmp = null;
        try {
            bitmapTmp = BitmapFactory.decodeStream(new FileInputStream(imgfile), null, options);
        } catch (FileNotFoundException iOException2) {
        }
        // Returns null when the file is missing or cannot be decoded. Callers must check for it.
        if (bitmapTmp != null) {
            return Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.getWidth(), bitmapTmp.getHeight(), new Matrix(), true);
        }
        return null;
    }

    /**
     * Builds the JSON for a new DIY theme and marks it as the selected online theme in
     * preferences.
     */
    public String createJsonFile(String packNameEditet) {
        try {
            // The file extension is whatever follows the last dot. For "bg.photo.png", imgName is
            // ".png" and the name becomes "bg.photo". With no dot in the name, imgName is "." plus
            // the whole name, which rarely matches, so the name is kept as is.
            String[] nameParts = new File(this.prefs1.getString("iv_img_bg", "")).getName().split("\\.");
            String imgName = "." + nameParts[nameParts.length - 1];
            JSONObject jsonParent = new JSONObject();
            jsonParent.put("id", "1");
            // replace removes every occurrence of the extension, not just the last one. For
            // "a.png.png" the name becomes "a".
            jsonParent.put("name", new File(this.prefs1.getString("iv_img_bg", "")).getName().replace(imgName, ""));
            jsonParent.put("pkg_name", getPackageName() + "." + packNameEditet);
            // The preferences are committed before the rest of the JSON is filled in. If a later
            // put throws, they stay saved even though null is returned.
            this.edit1.putString("folderName", getPackageName() + "." + packNameEditet);
            this.edit1.putBoolean("onlineThemeSelected", true);
            this.edit1.putBoolean("diy_bg", true);
            this.edit1.commit();
            jsonParent.put("text_color", Utils.themeSaveModel.textColor);
            jsonParent.put("hint_color", Utils.themeSaveModel.hintColor);
            jsonParent.put("font_path", Utils.themeSaveModel.fontPath);
            jsonParent.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            jsonParent.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            jsonParent.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jsonParent.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jsonParent.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jsonParent.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jsonParent.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jsonParent.put("effect_on", Utils.themeSaveModel.effect_on);
            jsonParent.put("touch_effect_on", Utils.themeSaveModel.touch_effect_on);
            jsonParent.put("effect_path", Utils.themeSaveModel.effect_path);
            jsonParent.put("touch_effect_path", Utils.themeSaveModel.touch_effect_path);
            jsonParent.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jsonParent.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jsonParent.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jsonParent.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jsonParent.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jsonParent.put("touch_effect_pos", Utils.themeSaveModel.touch_effect_pos);
            jsonParent.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jsonParent.put("textsize", Utils.themeSaveModel.textsize);
            jsonParent.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jsonParent.put("keyboardHeight",Utils.themeSaveModel.keyboardHeight);

            return jsonParent.toString();

        } catch (JSONException e) {
            Log.w("msg", "Error in createJsonFile== " + e.getMessage());
            return null;
        }
    }

    /**
     * Children are deleted before their parent because File.delete does not remove a directory
     * that still has entries.
     */
    void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursive(file2);
            }
        }
        file.delete();
    }

    /**
     * Rebuilds the JSON for an existing theme. The name and package come from customThemeModel, so
     * the theme keeps its identity. Unlike createJsonFile, it does not touch folderName or the
     * selection flags.
     */
    public String editJsonFile() {
        try {
            JSONObject jsonParent = new JSONObject();
            jsonParent.put("id", "1");
            jsonParent.put("name", this.customThemeModel.name);
            jsonParent.put("pkg_name", this.customThemeModel.packName);
            jsonParent.put("text_color", Utils.themeSaveModel.textColor);
            jsonParent.put("hint_color", Utils.themeSaveModel.hintColor);
            jsonParent.put("font_path", Utils.themeSaveModel.fontPath);
            jsonParent.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            // The preview colour settings are also mirrored into the DIY preferences as the JSON
            // is built. Those writes persist even if a later put fails.
            setDiyPrefrenceBoolean("image_preview_color", Utils.themeSaveModel.isPreviewColorChange);
            jsonParent.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            setDiyPrefrenceInt("live_preview_color", Utils.themeSaveModel.live_preview_color);
            jsonParent.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jsonParent.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jsonParent.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jsonParent.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jsonParent.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jsonParent.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jsonParent.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jsonParent.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jsonParent.put("effect_on", Utils.themeSaveModel.effect_on);
            jsonParent.put("touch_effect_on", Utils.themeSaveModel.touch_effect_on);
            jsonParent.put("effect_path", Utils.themeSaveModel.effect_path);
            jsonParent.put("touch_effect_path", Utils.themeSaveModel.touch_effect_path);
            jsonParent.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jsonParent.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jsonParent.put("touch_effect_pos",Utils.themeSaveModel.touch_effect_pos);

            jsonParent.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jsonParent.put("textsize", Utils.themeSaveModel.textsize);
            jsonParent.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jsonParent.put("keyboardHeight", Utils.themeSaveModel.keyboardHeight);
            return jsonParent.toString();
        } catch (JSONException e) {
            Log.w("msg", "Error in editjsonFile== " + e.getMessage());
            return null;
        }
    }

}
