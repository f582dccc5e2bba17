/*
 * Holds app-wide static state: storage paths, remote config key names, ad-count numbers, server
 * URLs and a few shared UI flags. Most path fields have a twin ending in Tmp that is rooted at the
 * public DCIM directory instead of the external storage root, and every value is computed once
 * when the class first loads. On API 30 or newer, checkAPILevel runs setAPILevel11, which
 * overwrites the primary path fields with their Tmp twins. It must therefore run before other code
 * reads or copies those paths. checkFolderisEmpty and checkLog are small logging helpers over
 * java.io.File and Log.
 */
package com.telrotro.staticData;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.telrotro.Fragment.WallpaperCategorymodel;
import com.google.firebase.remoteconfig.g;

import java.io.File;
import java.util.ArrayList;

public class Data {

    /**
     * Plain mutable integers with no derivation in this class; a change made by any caller is seen
     * by every later reader.
     */
    public static int FONT_NATIVE_AD = 6;
    public static int DIY_NATIVE_AD = 9;
    public static int Diy_KEY_NATIVE_AD = 18;
    public static int Diy_SOUND_NATIVE_AD = 18;
    public static int Game_NATIVE_AD=6;

    /**
     * Unlike the counts above, these are stored as strings, so a reader has to parse them before
     * doing arithmetic.
     */
    public static String FONT_SECOND_TIME = "28";
    public static String THEME_LOAD_AT_TIME = "27";
    public static int Update_Counter = 4;
    public static String WALLPAPER_LIMT = "18";

    /**
     * Resolved once at class load from the external storage root; setAPILevel11 may later replace
     * it with Database_pathTmp.
     */
    public static String Database_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM" + File.separator + ".diydatabases";
    public static String FONT_DEF_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data/.fontStyle/";
    public static String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data/";
    public static String file_path_without = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data";
    /**
     * Built from file_path at class load only, as are the two lines below. Reassigning file_path
     * later does not update them, which is why setAPILevel11 assigns each of them separately.
     */
    public static String DiyDefaultTheme = file_path + "DiyDefaultTheme/";
    public static String DiyDefaultThemeFile = file_path + "DiyDefaultThemeFile/";
    public static String DiyDefaultFile = file_path + "DiyDefaultThemeFile/Default/";
    /**
     * Hard-coded absolute path rather than one built from Environment, so it does not follow what
     * the device reports as external storage until setAPILevel11 replaces it.
     */
    public static String Diy_Default_Key_Path = "/storage/emulated/0/Android/data/.TelroTro Data/DiyDefaultThemeFile/Default/Key/";
    /**
     * Relative folder name, not an absolute path. Its Tmp twin holds the same text, so the
     * API-level swap leaves it unchanged.
     */
    public static String font_file_path = ".fontstyle/";
    public static String Theme_Download_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data/All Theme Data/";
    public static String effect_file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data/.effectPack";
    public static String Diy_Default_Bg_Path = "/storage/emulated/0/Android/data/.TelroTro Data/DiyDefaultThemeFile/Default/Keyboard_image.jpg";
    /**
     * Points into a different app data folder than the other paths; on API 30 or newer it is
     * swapped for Effect_Download_PathTmp.
     */
    public static String Effect_Download_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.PictureKeyboard Data/All Theme Data/";
    public static String Effect_Download_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.PictureKeyboard Data/All Theme Data/";

    /**
     * Fixed /mnt/sdcard path rather than one taken from Environment; its DCIM-based twin is on the
     * next line.
     */
    public static String sticker_sdcard_path = "/mnt/sdcard/Android/data/.TelroTro Data/.emojiPack/";
    public static String sticker_sdcard_path_Tmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.TelroTro Data/.emojiPack/";
    /**
     * This field and the key fields further down each hold a string equal to its own field name.
     * The name can then be referenced from code instead of repeating the literal.
     */
    public static String my_theme_ad_app_banner = "my_theme_ad_app_banner";
    public static String my_theme_ad_app_link = "my_theme_ad_app_link";

    public static String is_online_sticker_list_ad_enabled = "is_online_sticker_list_ad_enabled";

    public static String sticker_file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/.TelroTro Data/.emojiPack";
    public static String sticker_file_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Android/data/.TelroTro Data/.emojiPack";

    public static String is_theme_detail_ad_enabled = "is_theme_detail_ad_enabled";
    public static String is_all_activity_bottom_ad_enabled = "is_all_activity_bottom_ad_enabled";
    public static String all_activity_bottom_ad = "all_activity_bottom_ad";
    public static String is_pro_app_enabled = "is_pro_app_enabled";
    public static String is_premium_theme_enabled = "is_premium_theme_enabled";


    /**
     * Derived from file_path at class load, so on API 30 or newer it needs its own swap to
     * wallPaperFile_tmp.
     */
    public static String wallPaperFile = file_path + "wallpaper//";


    /**
     * Same relative paths as the primaries above, but rooted at the public DCIM directory. In this
     * class they are read by setAPILevel11 and by the Tmp fields derived from file_pathTmp.
     */
    public static String Database_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/DCIM" + File.separator + ".diydatabases";
    public static String FONT_DEF_PATHTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/.fontStyle/";
    public static String file_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/";
    public static String file_path_withoutTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data";
    /**
     * Built from file_pathTmp at class load, which is declared above, so the static initialiser
     * sees its value when this line runs.
     */
    public static String DiyDefaultThemeTmp = file_pathTmp + "DiyDefaultTheme/";
    public static String DiyDefaultThemeFileTmp = file_pathTmp + "DiyDefaultThemeFile/";
    public static String DiyDefaultFileTmp = file_pathTmp + "DiyDefaultThemeFile/Default/";
    public static String Diy_Default_Key_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/DiyDefaultThemeFile/Default/Key/";
    public static String font_file_pathTmp = ".fontstyle/";
    public static String Theme_Download_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/All Theme Data/";
    public static String effect_file_pathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/.effectPack";
    public static String Diy_Default_Bg_PathTmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Android/data/.TelroTro Data/DiyDefaultThemeFile/Default/Keyboard_image.jpg";
    public static String wallPaperFile_tmp = file_pathTmp + "wallpaper//";

    /**
     * File names within a theme folder, not full paths; callers combine them with one of the
     * folder paths above.
     */
    public static String DefaultThemeAlbum = "album_icon.webp";
    public static String DefaultThemeGif = "album_icon.gif";
    public static String DiyThemeKeyName = "Key";
    public static String DiyThemePreviewName = "DiyPreview.jpg";
    public static String DiyThemeGifPreviewName = "DiyPreview.gif";
    public static String DiyThemeDiyBgName = "DiyBg.jpg";
    public static String DiyThemeDiyBgResizeName = "DiyResize.jpg";
    public static String DiyThemeDiyConfigName = "config.json";
    public static String Next_Data_Load1 = "18";
    public static String Next_Data_Load2 = "18";

    /**
     * One shared list created at class load. Every caller sees and mutates this same instance, so
     * entries stay until someone removes them.
     */
    public static ArrayList<WallpaperCategorymodel> arrayItemCategory = new ArrayList<>();
    /**
     * Mutable process-wide flags. Those without an initialiser, like fragSettingvisible, start as
     * false.
     */
    public static boolean isMyThemeRefreshNeeded = false;
    public static boolean isPermiationDialogOpen = false;

    public static boolean isMenuColor = true;
    public static boolean isTextColor = true;
    public static boolean fragSettingvisible;
    public static boolean checkMenuColor = false;
    public static boolean diyGfSelected = false;

    /**
     * Fetched once during class initialisation and kept in this field, so all readers share that
     * one reference.
     */
    public static g remoteConfig = g.f();
    public static String response = "response";
    public static String iscompulsory = "iscompulsory";
    public static String version_code = "version_code";
    /**
     * A string key, separate from the int Update_Counter above even though the two names differ
     * only in case.
     */
    public static  String update_counter = "update_counter";
    public static String app_ads_preview = "app_ads_preview";
    public static String app_ads_pkg = "app_ads_pkg";

    public static String app_ads_preview1 = "app_ads_preview1";
    public static String app_ads_pkg1 = "app_ads_pkg1";
    public static String more_app = "more_app";
    public static String massage = "massage";
    /**
     * The host is read from the telrotro.content.host system property once at class load, with a
     * fixed fallback when the property is unset. Setting the property afterwards does not rebuild
     * this URL or preFix_url.
     */
    public static String data_url= "http://" + System.getProperty("telrotro.content.host", "content-host.example") + "/PictureKeyboard/EmojiFaces/getEmoji.php";
    public static String preFix_url = "http://" + System.getProperty("telrotro.content.host", "content-host.example") + "/PictureKeyboard/";
    /**
     * Like the fields from here to the end of the block, each value is the field's own name as a
     * string.
     */
    public static String splash_interstitial_is_enabled = "splash_interstitial_is_enabled";
    public static String is_setup_screen_bottom_ad_enabled = "is_setup_screen_bottom_ad_enabled";
    public static String is_home_screen_bottom_ad_enabled = "is_home_screen_bottom_ad_enabled";
    public static String is_all_screen_bottom_ad_enabled = "is_all_screen_bottom_ad_enabled";
    public static String drawer_diycreat_button_click_interstitial_ad_enabled = "drawer_diycreat_button_click_interstitial_ad_enabled";
    public static String drawer_setting_button_click_interstitial_ad_enabled = "drawer_setting_button_click_interstitial_ad_enabled";
    public static String font_creation_click_interstitial_ad_enabled = "font_creation_click_interstitial_ad_enabled";
    public static String theme_apply_button_click_interstitial_ad_enabled = "theme_apply_button_click_interstitial_ad_enabled";
    public static String ucrop_close_save_click_interstitial_ad_enabled = "ucrop_close_save_click_interstitial_ad_enabled";
    public static String all_downlaod_click_interstitial_ad_enabled = "all_downlaod_click_interstitial_ad_enabled";
    public static String themeDialog_smallad_native_banner_ad_enabled = "themeDialog_smallad_native_banner_ad_enabled";
    public static String keyboard_up_smallad_native_banner_ad_enabled = "keyboard_up_smallad_native_banner_ad_enabled";
    public static String app_exit_smallad_native_banner_ad_enabled = "app_exit_smallad_native_banner_ad_enabled";
    public static String diy_close_backpress_native_banner_ad_enabled = "diy_close_backpress_native_banner_ad_enabled";
    public static String opentestactivity_template_native_banner_ad_enabled = "opentestactivity_template_native_banner_ad_enabled";
    public static String hide_navigation_view_enabled = "hide_navigation_view_enabled";
    public static String listdefaultTheme_native_ad_enabled = "listdefaultTheme_native_ad_enabled";
    public static String diy_save_click_interstitial_ad_enabled = "diy_save_click_interstitial_ad_enabled";
    public static String is_theme_detail_screen_native_ad_enabled = "is_theme_detail_screen_native_ad_enabled";
    public static String is_theme_detail_screen_bottom_ad_enabled = "is_theme_detail_screen_bottom_ad_enabled";
    public static String is_delete_char_enabled_method = "is_delete_char_enabled_method";
    public static String is_splash_admob_enabled ="is_splash_admob_enabled";
    public static String is_setlist_admob_enabled="is_setlist_admob_enabled";
    public static String is_drawer_admob_enabled="is_drawer_admob_enabled";
    public static String is_insideAct_admob_enabled="is_insideAct_admob_enabled";
    public static String is_diyAct_admob_enabled="is_diyAct_admob_enabled";
    public static String admob_interestial_new_2="admob_interestial_new_2";
    public static String back_admob_interestial_new_2="back_admob_interestial_new_2";
    public static String admob_rewarded_new_2="admob_rewarded_new_2";
    public static String back_admob_rewarded_new_2 = "back_admob_rewarded_new_2";
    public static String admob_native_new_2="admob_native_new_2";
    public static String back_admob_native_new_2 = "back_admob_native_new_2";
    public static String admob_banner_new_2 = "admob_banner_new_2";
    public static String back_admob_banner_new_2 = "back_admob_banner_new_2";
    public static String admob_app_open_new_2="admob_app_open_new_2";
    public static String back_admob_app_open_new_2="back_admob_app_open_new_2";
    public static String is_play_store_download_required="is_play_store_download_required";
    public static String is_app_redirect_immediate="is_app_redirect_immediate";
    public static String app_redirect_package="app_redirect_package";
    public static String is_app_live="is_app_live";
    public static String is_short_video_enable="is_short_video_enable";
    /**
     * shoetvideo_base_url and shortvideo_base_url are two distinct keys, and each field holds its
     * own spelling.
     */
    public static String shoetvideo_base_url="shoetvideo_base_url";
    public static String shortvideo_base_url="shortvideo_base_url";
    public static String is_enabled_gravity ="is_enabled_gravity";
    public static String is_enabled_touch_effect="is_enabled_touch_effect";
    public static String is_download_font_interstrial_enable="is_download_font_interstrial_enable";
    public static String is_zenneza_interstrial_enable = "is_zenneza_interstrial_enable";
    public static String is_zenneza_banner_enable = "is_zenneza_banner_enable";
    public static String is_font_small_native_enable = "is_font_small_native_enable";
    public static String is_wallpaper_list_ad_enabled = "is_wallpaper_list_ad_enabled";
    public static String wallpaper_download_click_interstitial_ad_enabled = "wallpaper_download_click_interstitial_ad_enabled";
    public static String show_donation = "show_donation";

    /**
     * Writes msg at warning level under the fixed tag "msg".
     */
    public static void checkLog(String msg) {
        Log.w("msg", msg);
    }

    /**
     * Swaps to the DCIM-based paths only when SDK_INT is above 29, that is API 30 or newer; on 29
     * or lower nothing changes. A repeated call reassigns the same values, so the result is the
     * same. Any path copied elsewhere before the call keeps the old value.
     */
    public static void checkAPILevel() {
        if (Build.VERSION.SDK_INT > 29) {
            setAPILevel11();
        }
    }

    /**
     * Deletes folderPath only when it is an existing, empty directory, and logs which of the three
     * cases applied; non-empty folders are never touched.
     */
    public static void checkFolderisEmpty(String folderPath) {
        File folder = new File(folderPath);
        File[] listFiles = folder.listFiles();
        // listFiles returns null when the path does not exist, is not a directory or cannot be
        // read. This branch therefore covers all of those cases without throwing.
        if (listFiles == null) {
            Log.w("msg", "checkfolderisEmpty null-----------");
        } else if (listFiles.length == 0) {
            File dir = new File(folderPath);
            // Logs the boolean from delete, which is false if removal failed; a failure is not
            // reported any other way.
            Log.w("msg", "checkfolderisEmpty length 0-----------" + dir.delete());  // Delete Containing Folder
        } else {
            Log.w("msg", "checkfolderisEmpty length contain----------");
        }
    }

    /**
     * Reassigns each primary path to its Tmp twin one by one. Fields derived from file_path must
     * be listed here explicitly because their values were fixed at class load. Any new path field
     * that should follow the swap needs its own line here.
     */
    public static void setAPILevel11() {
        Database_path = Database_pathTmp;

        FONT_DEF_PATH = FONT_DEF_PATHTmp;
        file_path = file_pathTmp;
        file_path_without = file_path_withoutTmp;
        DiyDefaultTheme = DiyDefaultThemeTmp;
        DiyDefaultThemeFile = DiyDefaultThemeFileTmp;
        DiyDefaultFile = DiyDefaultFileTmp;
        Diy_Default_Key_Path = Diy_Default_Key_PathTmp;
        font_file_path = font_file_pathTmp;
        Theme_Download_Path = Theme_Download_PathTmp;
        effect_file_path = effect_file_pathTmp;
        Diy_Default_Bg_Path = Diy_Default_Bg_PathTmp;

        // Effect_Download_Path and the sticker paths also take their Tmp values, even though their
        // primaries use different roots from the paths above.
        Effect_Download_Path = Effect_Download_PathTmp;
        sticker_file_path = sticker_file_pathTmp;
        sticker_sdcard_path = sticker_sdcard_path_Tmp;
        wallPaperFile = wallPaperFile_tmp;

    }


}
