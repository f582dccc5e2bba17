/*
 * Holds two small helpers: one cancels an AsyncTask unless it has already finished, and GCUtils,
 * one shared instance that paces a bounded retry loop of garbage collection and one-second waits.
 */
package com.telrotro;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;

/**
 * Utilities for LatinIME.
 */
public class LatinIMEUtil {

    public static void cancelTask(AsyncTask<?, ?, ?> task, boolean mayInterruptIfRunning) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
            task.cancel(mayInterruptIfRunning);
    }

    public static class GCUtils {
        private static final String TAG = "GCUtils";
        public static final int GC_TRY_COUNT = 2;
        public static final int GC_TRY_LOOP_MAX = 5;
        private static final long GC_INTERVAL = DateUtils.SECOND_IN_MILLIS;
        private static GCUtils sInstance = new GCUtils();
        private int mGCTryCount = 0;

        public static GCUtils getInstance() {
            return sInstance;
        }

        public void reset() {
            mGCTryCount = 0;
        }

        /**
         * The first call after reset runs System.gc(). Each call then counts a try: tries one and
         * two sleep GC_INTERVAL and return true, and from the third try on it returns false at
         * once. For example, three calls give true, true, false. An interrupted sleep also returns
         * false, and reset() lets the next call collect again.
         */
        public boolean tryGCOrWait(Throwable t) {
            if (mGCTryCount == 0) {
                System.gc();
            }
            if (++mGCTryCount > GC_TRY_COUNT) {
                return false;
            } else {
                try {
                    Thread.sleep(GC_INTERVAL);
                    return true;
                } catch (InterruptedException e) {
                    Log.e(TAG, "Sleep was interrupted.");
                    return false;
                }
            }
        }
    }
}
