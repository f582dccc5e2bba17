package com.telrotro.ziputil;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stands in for the zip library wrapper (zip4j-style) behind the ZipExtractor imports of ziputil,
 * unzip and zip: extracts with java.util.zip. The password is accepted, so only unencrypted
 * archives open; an entry that would land outside destDir is refused.
 */
public class ZipExtractor {

    public static void unzip(String zipPath, String destDir, String password) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName()).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("Entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** The same as unzip, but a failure is only logged. */
    public static void extract(String zipPath, String destDir, String password) {
        try {
            unzip(zipPath, destDir, password);
        } catch (IOException e) {
            Log.w("ZipExtractor", "Cannot extract " + zipPath, e);
        }
    }
}
