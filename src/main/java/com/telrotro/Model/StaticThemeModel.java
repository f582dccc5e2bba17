package com.telrotro.Model;

/**
 * A theme of the "my themes" list (bundled, downloaded, DIY or installed theme package) with its
 * saved look: images, colours, font, effects, sound and sizes. "from" tells where it comes from
 * ("template", "Diy", ...).
 */
public class StaticThemeModel {
    public String name;
    public String itemPath;
    public String resizebgPath;
    public String bgPath;
    public String keyPath;
    public String folderName;
    public String packName;
    public String fontPath;
    public String from;
    public int textColor;
    public int hintColor;
    public boolean isPreviewColorChange;
    public boolean menu_color_check_save;
    public boolean text_shadow;
    public boolean effect_on;
    public boolean touch_effect_on;
    public boolean prevEnable;
    public int live_preview_color;
    public int menu_color_final;
    public int KeyTrans;
    public int selectedSountID;
    public int effect_pos;
    public int touch_effect_pos;
    public int suggestiontextsize;
    public int textsize;
    public int text_shadow_value;
    public String keyboard_gif_bigPreview;
    public String keyboard_gif_smallPreview;
    public String gif_bg_image;
    public String effect_path;
    public String touch_effect_path;
    public int keyboardHeight;

    public String getName() {
        return name;
    }

    public String getItemPath() {
        return itemPath;
    }

    public String getBgPath() {
        return bgPath;
    }

    public String getPackName() {
        return packName;
    }
}
