package com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Folders and names for the WhatsApp sticker files.
 */
public class WAFileUtils {

    /** 32 hex digits, usable as a file name and as a WhatsApp pack identifier. */
    public static String generateRandomIdentifier() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Creates the WhatsApp pack folder and the folder of the user's own packs. */
    public static void initializeDirectories(Context context) {
        new File(WAConstants.STICKERS_DIRECTORY_PATH).mkdirs();
        new File(WAConstants.STICKERS_CREATED_DIRECTORY_PATH).mkdirs();
    }
}
