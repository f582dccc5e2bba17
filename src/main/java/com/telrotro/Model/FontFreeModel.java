package com.telrotro.Model;

/**
 * A fancy font of the font list: display name, source ("online"), preview image, font file URL
 * and font name ("AD" marks an ad row).
 */
public class FontFreeModel {
    private String name;
    private String type;
    private String preview_img;
    private String font_file;
    private String font_name;

    public FontFreeModel(String name, String type, String preview_img, String font_file, String font_name) {
        this.name = name;
        this.type = type;
        this.preview_img = preview_img;
        this.font_file = font_file;
        this.font_name = font_name;
    }

    public String getName() {
        return name;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public String getFont_file() {
        return font_file;
    }

    public String getFont_name() {
        return font_name;
    }
}
