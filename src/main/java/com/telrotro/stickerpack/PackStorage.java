package com.telrotro.stickerpack;

import android.app.Activity;

import com.telrotro.sticker.StickerPaths;

/**
 * Where the user's sticker pack folders are kept (the same folder as StickerPaths).
 */
public class PackStorage {

    public static String getPacksPath(Activity activity) {
        return StickerPaths.getPacksDir(activity);
    }
}
