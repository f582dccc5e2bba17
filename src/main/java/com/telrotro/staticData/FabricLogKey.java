package com.telrotro.staticData;

/**
 * Event names for FabricLog and the preference keys of the key and toolbar images of a theme.
 */
public class FabricLogKey {
    /** FabricLog writes events only while this is true. */
    public static boolean isLogAviable = true;

    public static final String DiyLog = "DiyLog";
    public static final String DiyLogfont_style_Tag = "font_style";
    public static final String Activity_Log = "Activity_Log";
    public static final String Activity_Tag = "Activity";
    public static final String Activity_Sticker = "StickerActivity";

    // Preference keys, the same names the other screens write as literals.
    public static final String from_key = "from_key";
    public static final String from_bg = "from_bg";
    public static final String key_unpresed_bitmap = "key_unpresed_bitmap";
    public static final String key_presed_bitmap = "key_presed_bitmap";
    public static final String del_unpresed_bitmap = "del_unpresed_bitmap";
    public static final String delkey_presed_bitmap = "delkey_presed_bitmap";
    public static final String dot_unpresed_bitmap = "dot_unpresed_bitmap";
    public static final String dotkey_presed_bitmap = "dotkey_presed_bitmap";
    public static final String spacekey_presed = "spacekey_presed";
    public static final String spacekey_unpresed = "spacekey_unpresed";
    public static final String ic_menu = "ic_menu";
    public static final String ic_theme = "ic_theme";
    public static final String ic_fancy = "ic_fancy";
    public static final String ic_emoji = "ic_emoji";
    public static final String ic_voice = "ic_voice";
    public static final String ic_keyboard = "ic_keyboard";
    public static final String popup_bg = "popup_bg";
}
