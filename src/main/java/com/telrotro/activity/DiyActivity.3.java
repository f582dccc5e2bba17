package com.telrotro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Utility.Utils;
import com.telrotro.staticData.Data;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity for building or editing a DIY keyboard theme; saveBitMap writes the theme's images and
 * records the result in the shared preferences.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {
    boolean checkThemeEdit;
    StaticThemeModel customThemeModel;
    StaticThemeModel staticThemeModel;
    ImageView ivImage;
    ImageView imageView;
    String folderName;
    String fromTheme;
    String packName;
    private BitmapDrawable drawable;
    private File diyShareFileDir1;
    private File filegifbg;
    private SharedPreferences.Editor edit1;
    private String onlineSelectedThemePackageName;
    private String path;
    SharedPreferences prefs1;


    /**
     * Saves the resized and background bitmaps and updates preferences. It works in three modes: a
     * new DIY theme (checkThemeEdit false), editing a "diy" theme, or editing an "online",
     * "static" or "sdcard" theme. fromTheme must be non-null whenever checkThemeEdit is true.
     */
    private void saveBitMap(Context context, String itemPath, Bitmap resizedBitmap, Bitmap bitmap1) {
        String resizePath;
        String bgPath;

        if (!checkThemeEdit) {
            diyShareFileDir1 = new File(Data.DiyDefaultTheme + itemPath + "/");
            if (!diyShareFileDir1.exists()) {
                diyShareFileDir1.mkdir();
            }
            setDiyPrefrenceString("themeName", itemPath);
        } else if (fromTheme.equals("diy")) {
            // Only the last segment of folderName is kept, so the edited theme is re-rooted under
            // DiyDefaultTheme with the same folder name. mkdir creates just that last level.
            String path = Data.DiyDefaultTheme + new File(folderName).getName();
            diyShareFileDir1 = new File(path);
            if (!diyShareFileDir1.exists()) {
                diyShareFileDir1.mkdir();
            }
            try {
                setDiyPrefrenceString("themeName", customThemeModel.name);
            } catch (Exception e) {
            }

        } else {
            try {
                setDiyPrefrenceString("themeName", staticThemeModel.name);
            } catch (Exception e) {
            }
        }
        if (checkThemeEdit) {
            if (fromTheme.equals("online") || fromTheme.equals("static")) {
                if (!new File(Data.file_path + "DIYBackground/").exists()) {
                    new File(Data.file_path + "DIYBackground/").mkdir();
                }
                // All online and static themes share this one folder, and resizePath equals
                // bgPath. When both bitmaps are given, bitmap1 is written last and overwrites the
                // resized image.
                resizePath = new File(Data.file_path + "DIYBackground/").getPath() + "/DiyBg.jpg";
                bgPath = new File(Data.file_path + "DIYBackground/").getPath() + "/DiyBg.jpg";
            } else {
                resizePath = new File(folderName).getPath() + "/DiyResize.jpg";
                bgPath = new File(folderName).getPath() + "/DiyBg.jpg";
            }
        } else {
            resizePath = diyShareFileDir1.getPath() + "/DiyResize.jpg";
            bgPath = diyShareFileDir1.getPath() + "/DiyBg.jpg";
        }
        // The path is recorded before the bitmap is written. It stays set even if the write below
        // fails. commit() writes synchronously.
        edit1.putString("diy_theme_path", bgPath);
        edit1.commit();

        // This catch covers every write below, so a runtime failure here is only printed and the
        // JSON and flag step after it still runs.
        try {

            if (!checkThemeEdit) {
                if (prefs1.getBoolean("key_select", false)) {
                    try {
                        final String keyPath = prefs1.getString("keyPath", "");
                        File srcDir = new File(keyPath);
                        File dest = new File(diyShareFileDir1 + "/Key");
                        copyDirectoryOneLocationToAnotherLocation(srcDir, dest);
                    } catch (IOException e) {
                        Log.w("msg", "Error in Save Diy " + e.getMessage());
                    }
                    // Clearing the flag makes the next new theme fall back to the default key set
                    // unless keys are chosen again.
                    setDiyPrefrenceBoolean("key_select", false);
                } else {
                    try {
                        if (new File(Data.Diy_Default_Key_Path).exists()) {
                            Log.w("msg", "Simple key Diy_Default_Key_Path exits " + Data.Diy_Default_Key_Path);
                            File srcDir = new File(Data.Diy_Default_Key_Path);
                            File dest = new File(diyShareFileDir1 + "/Key");
                            copyDirectoryOneLocationToAnotherLocation(srcDir, dest);

                            setDiyPrefrenceBoolean("custom_theme", true);
                            setDiyPrefrenceBoolean("DiyActivity.key", true);
                            setDiyPrefrenceBoolean("offline_font", false);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            // This resolves to the same folder as dest above. The icon entries
                            // below still point at Diy_Default_Key_Path, which therefore must end
                            // with a separator.
                            setAllKey(Data.DiyDefaultTheme + itemPath + "/Key");
                            Log.w("msg", "Simple key DiyAct first val pathe " + Data.DiyDefaultTheme + itemPath + "/Key");

                            setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                            setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                            setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                            setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                            setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                            setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
                        }
                    } catch (IOException e) {

                    }
                }
            }

            File mypath = new File(resizePath);
            File file2 = new File(bgPath);


            if (resizedBitmap != null) {

                try {
                    // createNewFile returns false for an existing file. The stream below truncates
                    // it either way.
                    mypath.createNewFile();

                    FileOutputStream fos = new FileOutputStream(mypath);

                    // The .jpg name holds PNG data. PNG is lossless, so the quality argument 90
                    // has no effect.
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

                    fos.flush();
                    fos.close();
                    scanGallery(context, mypath.getAbsolutePath());
                } catch (IOException e2) {
                    Log.i("TAG", "There was an issue saving the image.");
                }
            }

            if (bitmap1 != null) {

                try {

                    file2.createNewFile();
                    FileOutputStream fos2 = new FileOutputStream(file2);

                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos2);

                    fos2.flush();
                    fos2.close();
                    scanGallery(context, file2.getAbsolutePath());
                } catch (IOException e2) {
                    Log.i("TAG", "There was an issue saving the image.");
                }
            }

            if (checkThemeEdit) {
                if (fromTheme.equals("static")) {
                    Utils.setPhoto(this, 0);
                    setDiyPrefrenceBoolean("onlineThemeSelected", false);
                    setDiyPrefrenceBoolean("DiyActivity.key", false);
                    setDiyPrefrenceBoolean("diy_bg", false);
                    setDiyPrefrenceInt("theme_no", 0);
                    setDiyPrefrenceString("folderName", "");
                } else if (fromTheme.equals("online")) {

                    Utils.setPhotoFromOnlineThemeDiy(this, packName);
                    setDiyPrefrenceBoolean("DiyActivity.key", false);
                    setDiyPrefrenceBoolean("custom_theme", false);
                    setDiyPrefrenceString("folderName", packName);
                    setDiyPrefrenceString("onlineTheme", packName);
                    onlineSelectedThemePackageName = packName;

                    setDiyPrefrenceBoolean("onlineThemeSelected", true);
                    setDiyPrefrenceBoolean("diy_bg", false);
                } else {
                    try {
                        if (fromTheme.equals("diy")) {
                            if (customThemeModel.itemPath.endsWith(".gif")) {
                                setDiyPrefrenceString("bg_name", getDiyPrefrenceString("gif_name_tmp"));

                                // These three values go straight into edit1. Later in this branch,
                                // "onlineThemeSelected" and "diy_bg" are set to true again, and
                                // "folderName" is written from packName rather than
                                // customThemeModel.packName.
                                edit1.putString("folderName", customThemeModel.packName);

                                edit1.putBoolean("onlineThemeSelected", true);

                                edit1.putBoolean("diy_bg", true);

                                setDiyPrefrenceString("keyboard_bg_path", customThemeModel.itemPath);
                                setDiyPrefrenceString("keyboardGif_bg_image", customThemeModel.gif_bg_image);

                            } else {
                                try {

                                    Log.w("msg", "itemPath== " + customThemeModel.itemPath);
                                    setDiyPrefrenceString("keyboard_bg_path", customThemeModel.itemPath);
                                } catch (Exception e) {
                                }
                            }

                            setDiyPrefrenceBoolean("custom_theme", false);
                            setDiyPrefrenceBoolean("DiyActivity.key", true);
                            setDiyPrefrenceString("onlineTheme", packName);
                            setDiyPrefrenceString("folderName", packName);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            setDiyPrefrenceBoolean("diy_bg", true);
                            // Edited DIY themes keep keys and PNG icons under "/Key". Sdcard
                            // themes below use the folder root and WebP icons in "Top_Icons".
                            setAllKey(folderName + "/Key");
                            Log.w("msg", "Simple key DiyAct first val folderName " + folderName + "/Key");
                            setDiyPrefrenceString("ic_menu", folderName + "/Key/ic_menu.png");
                            setDiyPrefrenceString("ic_theme", folderName + "/Key/ic_theme.png");
                            setDiyPrefrenceString("ic_fancy", folderName + "/Key/ic_fancy.png");
                            setDiyPrefrenceString("ic_emoji", folderName + "/Key/ic_emoji.png");
                            setDiyPrefrenceString("ic_voice", folderName + "/Key/ic_voice.png");
                            setDiyPrefrenceString("ic_keyboard", folderName + "/Key/ic_keyboard.png");
                            setDiyPrefrenceBoolean("menu_color_check", customThemeModel.menu_color_check_save);
                            setDiyPrefrenceBoolean("menu_color_check_save", customThemeModel.menu_color_check_save);
                            setDiyPrefrenceInt("menu_color_final", customThemeModel.menu_color_final);
                        } else if (fromTheme.equals("sdcard")) {
                            // The background comes from Theme_Download_Path plus the model name,
                            // not from folderName.
                            setDiyPrefrenceString("keyboard_bg_path", Data.Theme_Download_Path + staticThemeModel.getName() + "/keyboard_image.webp");
                            setDiyPrefrenceBoolean("custom_theme", true);
                            setDiyPrefrenceBoolean("DiyActivity.key", false);
                            setDiyPrefrenceBoolean("offline_font", false);
                            setDiyPrefrenceString("onlineTheme", packName);
                            setDiyPrefrenceString("folderName", packName);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            setDiyPrefrenceBoolean("diy_bg", false);

                            setAllKey(folderName);
                            Log.w("msg", "Simple key DiyAct first val folderName 1 " + folderName);
                            setDiyPrefrenceString("ic_menu", folderName + "/Top_Icons/ic_setting11.webp");
                            setDiyPrefrenceString("ic_theme", folderName + "/Top_Icons/ic_theme11.webp");
                            setDiyPrefrenceString("ic_fancy", folderName + "/Top_Icons/ic_fancy11.webp");
                            setDiyPrefrenceString("ic_emoji", folderName + "/Top_Icons/ic_emoji11.webp");
                            setDiyPrefrenceString("ic_voice", folderName + "/Top_Icons/ic_voice11.webp");
                            setDiyPrefrenceString("ic_keyboard", folderName + "/Top_Icons/ic_keyboard11.webp");

                            setDiyPrefrenceString("custom_theme_path", folderName);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else if (prefs1.getBoolean("bg_select", false)) {

                try {
                    // The cast throws if the view holds a non-bitmap drawable. The catch then
                    // skips the preview, but keyboard_bg_path is only set after the cast succeeds.
                    drawable = (BitmapDrawable) this.ivImage.getDrawable();

                    Bitmap bitmap2 = this.drawable.getBitmap();
                    // File(parent, child) resolves the leading slash against the parent, giving
                    // "<dir>/DiyPreview.jpg".
                    File file3 = new File(this.diyShareFileDir1.getPath(), "/DiyPreview.jpg");
                    setDiyPrefrenceString("keyboard_bg_path", diyShareFileDir1.getPath() + "/DiyPreview.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {

                }
            } else if (prefs1.getBoolean("gif_select", false)) {

                File gifFile = new File(diyShareFileDir1.getPath(), "/DiyPreview.gif");
                File smallGifFile = new File(diyShareFileDir1.getPath(), "/DiySmallPreview.gif");
                filegifbg = new File(diyShareFileDir1.getPath(), "/DiyGifBg.gif");

                // Each GIF copy has its own catch, so a missing source skips only that one file.
                try {
                    copyFile(new File(getDiyPrefrenceString("keyboard_gif_bigPreview")), gifFile);
                } catch (IOException e) {

                }
                try {
                    copyFile(new File(getDiyPrefrenceString("keyboard_gif_smallPreview")), smallGifFile);
                } catch (IOException e) {

                }


                try {
                    copyFile(new File(getDiyPrefrenceString("gif_bg_image")), filegifbg);
                } catch (IOException e) {

                }

            } else {
                try {
                    setDiyPrefrenceString("keyboard_bg_path", Data.Diy_Default_Bg_Path);
                    // decodeFile returns null for a missing or undecodable file. The resulting
                    // exception is not an IOException, so the outer catch handles it.
                    Bitmap sourcebitmap = BitmapFactory.decodeFile(Data.Diy_Default_Bg_Path);
                    File file3 = new File(diyShareFileDir1.getPath(), "/DiyPreview.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    sourcebitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // A new theme gets a fresh JSON descriptor, and an edited "diy" theme has its JSON
        // rewritten. Other edits only reset the preview colour and text shadow flags.
        if (!checkThemeEdit) {
            String json = createJsonFile(itemPath);

            generateNoteOnSD(Data.DiyDefaultTheme + itemPath + "/", json);
        } else if (fromTheme.equals("diy")) {

            generateNoteOnSD(diyShareFileDir1 + "/", editJsonFile());
        } else {
            setDiyPrefrenceBoolean("image_preview_color", false);
            String text_shadow = "text_shadow";

            setDiyPrefrenceBoolean(text_shadow, false);
        }
    }
}
