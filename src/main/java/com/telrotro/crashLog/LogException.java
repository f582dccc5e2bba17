package com.telrotro.crashLog;

import android.util.Log;

/**
 * Logs a caught exception with its stack trace under one tag.
 */
public class LogException {
    private static final String TAG = "LogException";

    public static void logError(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
