package com.telrotro.storage;

import android.app.Activity;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists and deletes the saved images of the emoji maker folders.
 */
public class FileDeleter {

    public static int dpToPx(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Deletes the file and tells the media store it is gone. */
    public static void deleteFile(Activity activity, String path) {
        if (new File(path).delete()) {
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null, null);
        }
    }

    /** Paths of the files (not folders) of dir, newest first; empty when dir does not exist. */
    public static ArrayList<String> listFiles(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    int byTime = Long.compare(b.lastModified(), a.lastModified());
                    return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
                }
            });
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }
}
