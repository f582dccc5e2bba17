package com.telrotro.utils;

import android.util.Log;

/**
 * Small string helpers for building file paths and log lines.
 */
public class FileUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding both parts, e.g. ("Cats", "_") gives "Cats_". */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Appends the separator and the name to the builder and returns the whole path. */
    public static String buildPath(StringBuilder path, String separator, String name) {
        return path.append(separator).append(name).toString();
    }

    public static void logValue(String message, int value, String tag) {
        Log.i(tag, message + value);
    }

    /** The text after the last dot of the file name, or "" when there is none. */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
