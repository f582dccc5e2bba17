package com.telrotro.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telrotro.Helper.LegacyCompatFileProvider;
import com.telrotro.staticData.Data;

import java.io.File;

/**
 * Opens the camera app to take a photo into a new file of the app folder.
 */
public class CameraCaptureUtils {

    /**
     * Starts the capture for requestCode and returns the file Uri the photo is written to; the
     * camera app gets write access to it through the app's file provider.
     */
    public static Uri createCaptureUri(Activity activity, int requestCode) {
        File dir = new File(Data.file_path_without, ".Image");
        dir.mkdirs();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, LegacyCompatFileProvider.getUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No camera app found", Toast.LENGTH_SHORT).show();
        }
        return Uri.fromFile(file);
    }
}
