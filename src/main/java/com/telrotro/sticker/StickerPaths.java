package com.telrotro.sticker;

import android.app.Activity;

import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAConstants;

import java.io.File;

/**
 * The folder holding one sub folder per sticker pack the user made.
 */
public class StickerPaths {

    /** Creates the folder when missing, so a pack folder can be made in it with mkdir. */
    public static String getPacksDir(Activity activity) {
        File dir = new File(WAConstants.STICKERS_CREATED_DIRECTORY_PATH);
        dir.mkdirs();
        return dir.getPath();
    }
}
