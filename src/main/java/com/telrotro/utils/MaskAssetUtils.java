package com.telrotro.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The mask images shipped in the assets: "mask/border" holds the outlines shown over the photo
 * and "mask/shape" the solid shapes cut out of it, the same file names in both.
 */
public class MaskAssetUtils {

    /** Asset paths of a folder, e.g. "mask/border/01.png", sorted by name. */
    public static ArrayList<String> listAssets(Activity activity, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String[] names = activity.getAssets().list(folder);
            Arrays.sort(names);
            for (String name : names) {
                paths.add(folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** The address an image loader opens an asset by. */
    public static String getAssetUri(String assetPath) {
        return "file:///android_asset/" + assetPath;
    }

    /**
     * Copies the asset into the cache folder (once) and returns the copy's file path, for code
     * that decodes files.
     */
    public static String getAssetPath(Activity activity, String assetPath) {
        File file = new File(activity.getCacheDir(), assetPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = activity.getAssets().open(assetPath); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            }
        }
        return file.getPath();
    }
}
