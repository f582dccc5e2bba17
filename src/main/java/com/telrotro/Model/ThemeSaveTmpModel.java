/*
 * Holds the DIY editor's working copy of a theme in public fields that mirror ThemeSaveModel's,
 * minus isDiyTheme and source, which only the saved theme carries.
 */
package com.telrotro.Model;

import android.content.Context;

/**
 * The theme being edited in the DIY editor, before it is saved as a ThemeSaveModel. An existing
 * theme is copied in; a new one starts empty.
 */
public class ThemeSaveTmpModel {
    public String themeName;
    public String bgPath;
    public String packName;
    public int textColor;
    public int hintColor;
    public String fontPath;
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

    /**
     * Leaves every reference field null, every int 0 and every boolean false, so a new theme has
     * no background, font or paths until the editor sets them.
     */
    public ThemeSaveTmpModel() {
    }

    /**
     * Takes the same settings as ThemeSaveModel's constructor, in the same order, except
     * isDiyTheme and source, which follow bgPath there and are absent here. Copying between the
     * two by position must drop or add those two arguments.
     */
    public ThemeSaveTmpModel(Context context, String themeName, String bgPath, String packName, int textColor, int hintColor,
                             String fontPath, boolean isPreviewColorChange, boolean menu_color_check_save, boolean text_shadow,
                             boolean effect_on, boolean touch_effect_on, boolean prevEnable, int live_preview_color,
                             int menu_color_final, int KeyTrans, int selectedSountID, int effect_pos, int touch_effect_pos,
                             int suggestiontextsize, int textsize, int text_shadow_value, String keyboard_gif_bigPreview,
                             String keyboard_gif_smallPreview, String gif_bg_image, String effect_path, String touch_effect_path,
                             int keyboardHeight) {
        // Fields are assigned one to one with no checks, so null paths and out-of-range sizes pass
        // through unchanged.
        this.themeName = themeName;
        this.bgPath = bgPath;
        this.packName = packName;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.fontPath = fontPath;
        this.isPreviewColorChange = isPreviewColorChange;
        this.menu_color_check_save = menu_color_check_save;
        this.text_shadow = text_shadow;
        this.effect_on = effect_on;
        this.touch_effect_on = touch_effect_on;
        this.prevEnable = prevEnable;
        this.live_preview_color = live_preview_color;
        this.menu_color_final = menu_color_final;
        this.KeyTrans = KeyTrans;
        this.selectedSountID = selectedSountID;
        this.effect_pos = effect_pos;
        this.touch_effect_pos = touch_effect_pos;
        this.suggestiontextsize = suggestiontextsize;
        this.textsize = textsize;
        this.text_shadow_value = text_shadow_value;
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
        this.gif_bg_image = gif_bg_image;
        this.effect_path = effect_path;
        this.touch_effect_path = touch_effect_path;
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * Returns themeName as stored; it is null for a theme started with the no-argument constructor
     * until it is set.
     */
    public String getThemeName() {
        return themeName;
    }
}
