/*
 * Collects server and store URLs as static strings built when the class loads. DOMAIN takes its
 * host from the telrotro.content.host system property, with a fixed fallback. PROTOCOL and DOMAIN
 * are joined into each endpoint at that moment, so changing either field later leaves the endpoint
 * strings as they were. A few entries are bare script names or category settings rather than full
 * URLs.
 */
package com.telrotro.staticData;

public class allURL {

    public static String PROTOCOL = "http://";
    public static String DOMAIN = System.getProperty("telrotro.content.host", "content-host.example") + "/";
    public static String MOREAPPTMP = "com.picsbar.photoeditor";
    public static String URL_PREFIX = PROTOCOL + DOMAIN + "/TelroTro/";

    /**
     * Ends with id=, so appending a package name forms a store link.
     */
    public static String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    public static String URL_GOOGLE_PLAY_SHARE = "https://play.google.com/store/apps/details?id=";

    public static String DIY_BACKGROUND = PROTOCOL + DOMAIN + "/TelroTro/getFontDIYBackgrounds.php";
    public static String allFont = PROTOCOL + DOMAIN + "/TelroTro/getUpdateFancyFontData.php";
    public static String EFFECT = PROTOCOL + DOMAIN + "/TelroTro/getFontDIYEffectGravity.php";
    public static String TOUCHEFFECT = PROTOCOL + DOMAIN + "/TelroTro/getFontEffect.php";
    public static String DIY_GIF = PROTOCOL + DOMAIN + "/TelroTro/getFontDIYGIFBackground.php";
    public static String Game_Url = PROTOCOL + DOMAIN + "/TelroTro/getFontGames2.php";
    public static String SetGame_Url = PROTOCOL + DOMAIN + "/TelroTro/setFontGamePlay.php";
    public static String Download_Font = PROTOCOL + DOMAIN + "/TelroTro/DIYFonts/";
    public static String GAME_URL = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";

    public static String ArtMoji_Category = PROTOCOL + DOMAIN + "/TelroTro/getFontCategoryData.php";
    public static String ArtMoji = PROTOCOL + DOMAIN + "/TelroTro/getFontTextmoji_preview.php";
    public static String DefURL = PROTOCOL + DOMAIN + "/PictureKeyboard/";
    public static final String CATEGORY_NAME = "DIY_background";
    public static int CATEGORY_POSITION = 0;
    public static String CATEGORY_TITLE = "led";
    /**
     * Script names with no host; they need a base URL prepended before use.
     */
    public static String getCategory = "getWallpapers.php";
    public static String getCategoryRefresh = "getNewFontWallpaperRefresh.php";


}
