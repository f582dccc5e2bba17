/*
 * Builds the sticker-pack and created-sticker directory paths by appending fixed folder names to
 * the base path held in Data.
 */
package com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils;

import com.telrotro.staticData.Data;

public class WAConstants {
	public static  final String STICKERS_DIRECTORY_PATH = Data.file_path_without + "/stickerPacks/";
	public static final String STICKERS_CREATED_DIRECTORY_PATH =Data.file_path_without+"/stickersCreated/";
}
