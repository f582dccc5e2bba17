/*
 * Holds one ArtMoji category as four strings fixed by the constructor; of these, only the category
 * name and the text preview can be read back.
 */
package com.telrotro.Model;

/**
 * An ArtMoji category: its preview, category name and text preview.
 */
public class ArtMojiModel {
    private String id;
    private String preview;
    private String category;
    private String text_preview;

    public ArtMojiModel(String id, String preview, String category, String text_preview) {
        this.id = id;
        this.preview = preview;
        this.category = category;
        this.text_preview = text_preview;
    }

    public String getCategory() {
        return category;
    }

    public String getText_preview() {
        return text_preview;
    }
}
