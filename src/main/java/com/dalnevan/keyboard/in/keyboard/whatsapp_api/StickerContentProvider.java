package com.dalnevan.keyboard.in.keyboard.whatsapp_api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAConstants;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the app's sticker packs to WhatsApp, which reads them after the app sends
 * "com.whatsapp.intent.action.ENABLE_STICKER_PACK" with this authority and a pack identifier:
 * metadata (all packs, or metadata/&lt;id&gt;), stickers/&lt;id&gt; (the pack's files and emojis) and
 * stickers_asset/&lt;id&gt;/&lt;file&gt; (the image bytes). The packs are those StickerPacksManager saved
 * plus those inserted here (a "stickerPack" JSON value).
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "font.keyboard.fonts.Keyboard.fonts.emoji.stickercontentprovider";
    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";
    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(METADATA).build();

    private static final int ALL_PACKS = 1, ONE_PACK = 2, PACK_STICKERS = 3, STICKER_FILE = 4;
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final List<StickerPack> inserted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        matcher.addURI(AUTHORITY, METADATA, ALL_PACKS);
        matcher.addURI(AUTHORITY, METADATA + "/*", ONE_PACK);
        matcher.addURI(AUTHORITY, STICKERS + "/*", PACK_STICKERS);
        matcher.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKER_FILE);
        return true;
    }

    private synchronized List<StickerPack> packs() {
        List<StickerPack> packs = new ArrayList<>(StickerPacksManager.getStickerPacks(getContext()));
        for (StickerPack pack : inserted) {
            if (find(packs, pack.identifier) == null) {
                packs.add(pack);
            }
        }
        return packs;
    }

    private static StickerPack find(List<StickerPack> packs, String identifier) {
        for (StickerPack pack : packs) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == ALL_PACKS || match == ONE_PACK) {
            MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
            for (StickerPack pack : packs()) {
                if (match == ALL_PACKS || pack.identifier.equals(uri.getLastPathSegment())) {
                    cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile, "", "",
                            pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                            pack.licenseAgreementWebsite, pack.imageDataVersion, pack.avoidCache ? 1 : 0, 0});
                }
            }
            return cursor;
        }
        if (match == PACK_STICKERS) {
            MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
            StickerPack pack = find(packs(), uri.getLastPathSegment());
            if (pack != null) {
                for (StickerPack.Sticker sticker : pack.stickers) {
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
            return cursor;
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        StickerPack pack = matcher.match(uri) == STICKER_FILE ? find(packs(), segments.get(1)) : null;
        if (pack == null || !hasFile(pack, segments.get(2))) {
            throw new FileNotFoundException("Unknown sticker: " + uri);
        }
        File file = new File(WAConstants.STICKERS_DIRECTORY_PATH + segments.get(1), segments.get(2));
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private static boolean hasFile(StickerPack pack, String fileName) {
        if (fileName.equals(pack.trayImageFile)) {
            return true;
        }
        for (StickerPack.Sticker sticker : pack.stickers) {
            if (fileName.equals(sticker.imageFileName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case ALL_PACKS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + METADATA;
            case ONE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + METADATA;
            case PACK_STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + STICKERS;
            case STICKER_FILE:
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    /** Adds (or replaces) the pack given as JSON under "stickerPack"; returns its metadata Uri. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        StickerPack pack = new Gson().fromJson(values.getAsString("stickerPack"), StickerPack.class);
        StickerPack old = find(inserted, pack.identifier);
        if (old != null) {
            inserted.remove(old);
        }
        inserted.add(pack);
        return AUTHORITY_URI.buildUpon().appendPath(pack.identifier).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
