package com.telrotro.sticker;

/**
 * A sticker of a pack shown in the keyboard's sticker grid: its file name and thumbnail path.
 */
public class StickerEmojiModel {
    private final String name;
    private final String thumb_path;

    public StickerEmojiModel(String name, String thumb_path) {
        this.name = name;
        this.thumb_path = thumb_path;
    }

    public String getName() {
        return name;
    }

    public String getThumb_path() {
        return thumb_path;
    }
}
