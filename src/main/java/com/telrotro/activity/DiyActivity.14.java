package com.telrotro.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Utility.GifskeyUtils;
import com.telrotro.Utility.Utils;
import com.telrotro.ob.ImageLoader;
import com.telrotro.staticData.Data;
import com.telrotro.view.EffectView;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Activity that previews a DIY keyboard theme. It loads the stored key images and icons and
 * applies shadow, hint and preview settings to the letter keys.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener{

    public Bitmap bitmapBlur;
    private View view;
    public TextView show_diy_hint;

    ImageView ivImage;
    ImageView ic_themeLay;
    private Drawable popupDrawable;
    RelativeLayout keyboard;
    RelativeLayout content_framelayout;

    public static LinearLayout menu_diy;
    public static LinearLayout relativehint;
    ImageView ic_voice_keybord;
    ImageView keyJ;

    TextView txtq, txtw, txte, txtr, txtt, txty, txtu, txti, txto, txtp
            , txta, txts, txtd, txtf, txtg, txth, txtj, txtk, txtl
            , txtz, txtx, txtc, txtv, txtb, txtn, txtm
            , txtnum, txtcomma, txtdot;

    private Bitmap ic_voice_bitmap, ic_menu_bitmap, ic_theme_bitmap
            , ic_keyboard_bitmap, ic_emoji_bitmap, dot_unpresed_bitmap
            , dot_presed_bitmap, del_unpresed_bitmap, del_presed_bitmap
            , spacekey_unpresed_bitmap, spacekey_presed_bitmap
            , key_presed_bitmap, key_unpresed_bitmap;

    private EffectView eff;

    /**
     * Reads the "Default" folder inside Data.DiyDefaultThemeFile. It loads the keyboard
     * background, key backgrounds and toolbar icons, then hands them to setBitmap(). It does
     * nothing if the directory is absent or empty.
     */
    public void showDefaultTheme() {
        Log.w("msg", "check permission showDefaultTheme  2-- ");
        File DiyDefaultThemeDir;
        File file[];
        // Only OutOfMemoryError ends the whole load here. Every other failure is swallowed by the
        // block that loads one image, so one bad file does not stop the others.
        try {

            DiyDefaultThemeDir = new File(Data.DiyDefaultThemeFile);

            // With no stored theme directory, the preview keeps whatever it already shows.
            if (!DiyDefaultThemeDir.exists()) {
                return;
            } else {

                file = DiyDefaultThemeDir.listFiles();
                if (file != null && file.length != 0) {
                    for (int i = 0; i < file.length; i++) {
                        // This listing is taken for every entry, but it is only read for the
                        // folder named "Default".
                        File[] file2 = file[i].listFiles();

                        if (file[i].getName().equals("Default")) {
                            int size = file[i].listFiles().length;
                            // A Default folder with two or fewer entries counts as incomplete. The
                            // whole DIY default directory is deleted and rebuilt by
                            // loadDefaultTheme(), and continue skips decoding this half-built
                            // folder.
                            if (size <= 2) {
                                deleteRecursive(DiyDefaultThemeDir);
                                try {
                                    Log.w("msg", "check permission 22 -- ");
                                    loadDefaultTheme();
                                } catch (Exception e) {
                                }
                                continue;
                            }

                            for (int j = 0; j < file2.length; j++) {
                                File t = file2[j];

                                // This matches any name that contains the text, not only an exact
                                // match.
                                if (t.getName().contains("Keyboard_image.jpg")) {
                                    try {
                                        File t1 = new File(t.getAbsolutePath());
                                        if (t1.exists()) {
                                            ImageLoader.with(this)
                                                    .load(Uri.fromFile(t1))
                                                    .into(ivImage);
                                            // The same image is decoded a second time into
                                            // bitmapBlur, separately from the copy ImageLoader
                                            // puts into ivImage.
                                            bitmapBlur = BitmapFactory.decodeFile(t.getAbsolutePath());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The "Key" subfolder holds the per-key PNGs, which are read by
                                // fixed file names below.
                                if (t.getName().equals("Key")) {
                                    // This runs outside any try, so popupDrawable is set before
                                    // any key image is read.
                                    popupDrawable = Drawable.createFromPath(t.getAbsolutePath() + "/popup_bg.png");
                                    /*key background*/
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/key_unpresed.png";

                                        Log.w("msg", "Simple key Default key" + filePath2);

                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // If the file is missing, fis stays null and this field is
                                        // set to null. The remaining images are still tried.
                                        key_unpresed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/key_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        key_presed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    /*dot key background*/
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        dot_unpresed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        dot_presed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }


                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        del_unpresed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        del_presed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/spacekey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        spacekey_unpresed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/spacekey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        spacekey_presed_bitmap = BitmapFactory.decodeStream(fis);
                                    } catch (Exception e) {
                                    }

                                    /*menu*/
                                    int widthPX = 0;
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_menu.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        // widthPX is set before ic_menu.png is decoded, so the
                                        // later icon blocks still scale to 24dp when this file is
                                        // missing or unreadable. These blocks read widthPX, so
                                        // this block must stay first.
                                        widthPX = GifskeyUtils.dpToPx(DiyActivity.this, 24);
                                        Bitmap bmp = BitmapFactory.decodeStream(fis);
                                        ic_menu_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_theme.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = BitmapFactory.decodeStream(fis);
                                        ic_theme_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                        // The theme button is shown only when ic_theme.png decodes
                                        // and scales. Any failure in this block hides it.
                                        ic_themeLay.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        ic_themeLay.setVisibility(View.GONE);
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_voice.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = BitmapFactory.decodeStream(fis);
                                        ic_voice_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                        // If the voice icon cannot be decoded or scaled, the
                                        // built-in voice drawable is shown instead.
                                        ic_voice_keybord.setImageResource(R.drawable.voice);
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_emoji.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = BitmapFactory.decodeStream(fis);
                                        ic_emoji_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_keyboard.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        Bitmap bmp = BitmapFactory.decodeStream(fis);
                                        ic_keyboard_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        // Only the unpressed key images and the icons are passed.
                                        // The pressed variants stay in fields. A failure here is
                                        // swallowed so the rest of the method still finishes.
                                        setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap
                                                , ic_theme_bitmap, ic_voice_bitmap, ic_keyboard_bitmap
                                                , dot_unpresed_bitmap, del_unpresed_bitmap
                                                , spacekey_unpresed_bitmap);
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                    }

                }
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void showDiyTextShadow(float value) {
        // On API levels below 21, nothing is saved and no shadow is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            setDiyPrefrenceBoolean("text_shadow", true);
            // The cast truncates, so 2.7 is kept as 2 in the model, while the exact float is
            // stored in text_shadow_value_tmp.
            Utils.themeSaveTmpModel.text_shadow_value = (int) value;
            Utils.themeSaveTmpModel.text_shadow = true;
            setDiyPrefrenceFloat("text_shadow_value_tmp", value);

            // Every key gets the same radius with a 0.5px offset on both axes. By Paint's rules, a
            // radius of 0 removes the shadow.
            txtq.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtq.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtw.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txte.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtr.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtt.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txty.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtu.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txti.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txto.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtp.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txta.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txts.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtd.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtf.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtg.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txth.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtj.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtk.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtl.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtz.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtx.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtc.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtv.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtb.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtn.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtm.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtnum.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtcomma.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtdot.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        }
    }

    /**
     * menu_diy and relativehint are static, so this switch acts on the views most recently
     * assigned to them.
     */
    public void showDiyhintText() {
        relativehint.setVisibility(View.VISIBLE);
        menu_diy.setVisibility(View.GONE);
    }


    /**
     * This also records the raw slider value in the temporary theme model, not the computed size.
     */
    public void showDiyhintTextsize(int textsize) {
        show_diy_hint.setVisibility(View.VISIBLE);
        // Integer math is applied before the size is set, so the hint size moves in whole steps.
        // For example, textsize 0 gives 750/100 = 7, 10 gives 900/100 = 9, and 50 gives 1500/100 =
        // 15.
        show_diy_hint.setTextSize(((50 + textsize) * 15 / 100));
        Utils.themeSaveTmpModel.suggestiontextsize = textsize;
    }

    LinearLayout diy_setting;

    /**
     * Shows the keyboard and the settings panel only if the keyboard was hidden. When it is
     * already visible, diy_setting is left as it is.
     */
    public void showPreview() {
        Data.checkMenuColor = false;
        if (keyboard.getVisibility() != View.VISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.VISIBLE);
        }

        // Existing children are removed first, so only one EffectView sits in content_framelayout
        // after each call.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            content_framelayout.removeAllViews();
            eff = new EffectView(this, true, checkdensity(this));
            content_framelayout.addView(eff);
        }
    }

    /**
     * Same as showPreview(), but it hides the settings panel and adds no touch effect.
     */
    public void showPreviewForGravity() {
        Data.checkMenuColor = false;
        if (keyboard.getVisibility() != View.VISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.GONE);
        }
    }
}
