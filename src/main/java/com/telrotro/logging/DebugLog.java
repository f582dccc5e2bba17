/*
 * Writes messages to logcat at debug priority through android.util.Log.
 */
package com.telrotro.logging;

import android.util.Log;

/**
 * Debug-level logging.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
