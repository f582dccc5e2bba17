/*
 * Copies a single file or, recursively, a whole folder tree. copy only delegates to copyFile. For
 * a folder, copyFile makes the destination folder and calls itself for each child name. For a
 * file, it makes the missing parent folders and streams the bytes across in 8 KB chunks.
 */
package com.telrotro.fileutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file, or a folder with everything in it, to a destination path. Missing parent folders
 * of the destination are created; existing files there are overwritten.
 */
public class FileCopyUtil {

    public static void copy(File source, File dest) throws IOException {
        copyFile(source, dest);
    }

    public static void copyFile(File source, File dest) throws IOException {
        if (source.isDirectory()) {
            // A destination that already is a folder is reused; if mkdirs fails, the whole copy
            // stops with an IOException.
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("Cannot create " + dest);
            }
            String[] children = source.list();
            // list gives null when the folder cannot be read, and this is reported rather than
            // treated as an empty folder.
            if (children == null) {
                throw new IOException("Cannot list " + source);
            }
            for (String child : children) {
                copyFile(new File(source, child), new File(dest, child));
            }
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
