package com.telrotro.Utility;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers of the GIF and sticker panels: dp to pixels, and files for sharing.
 */
public class GifskeyUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Makes the "gif" folder in the cache directory and a new empty file in it whose name ends
     * with the given extension (".gif"). The app's FileProvider shares files from this folder.
     */
    public static File makeDirectoryAndCreateFile(Context context, String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "gif");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + extension);
        file.createNewFile();
        return file;
    }

    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
