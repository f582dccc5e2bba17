/*
 * Holds the preview image URL of one emoji entry, which the grid adapters read through
 * getPreviewUrl.
 */
package com.telrotro.emojifragments;

public class EmojiItem {

    String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public EmojiItem(String id, String category, String previewUrl, String mainUrl) {

        this.previewUrl = previewUrl;
    }
}
