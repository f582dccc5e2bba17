package com.telrotro.crop;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands images between the gallery, crop and eraser screens, which pass no image in their
 * intents: the album screen lists albumImages, the crop screen leaves its result in bitmap (and
 * previewBitmap) and the eraser reads bitmap.
 */
public class CropResultHolder {
    public static List<String> albumImages = new ArrayList<>();
    public static Bitmap bitmap;
    public static Bitmap previewBitmap;
    /** Height the eraser scaled the bitmap to. */
    public static int scaledHeight;
    /** Whether the eraser has unsaved edits, and whether it is busy; both reset on each load. */
    public static boolean isDirty;
    public static boolean isLocked;

    /** The album screen shows images only when it may read the storage. */
    public static boolean canLoadImages(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** A "please wait" dialog, shown at once. */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.show();
        return dialog;
    }
}
