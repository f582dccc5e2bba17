package com.telrotro.sticker;

/**
 * A downloaded sticker pack of the DOWNLOADED tab. The constructor also takes the pack's first
 * thumbnail name and its entry count, which nothing reads.
 */
public class EmojiDownloadedDataModel {
    private final String packPath;
    private final String pack_name;

    public EmojiDownloadedDataModel(String thumbName, String packPath, String pack_name, int count) {
        this.packPath = packPath;
        this.pack_name = pack_name;
    }

    public String getPack_name() {
        return pack_name;
    }

    /** The pack's thumb folder, ending in a separator. */
    public String getPackPath() {
        return packPath;
    }
}
