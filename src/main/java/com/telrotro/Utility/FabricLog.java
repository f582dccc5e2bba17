package com.telrotro.Utility;

import android.util.Log;

import com.telrotro.staticData.FabricLogKey;

/**
 * Usage events (event name, attribute, value), written to the log while FabricLogKey.isLogAviable.
 */
public class FabricLog {

    public static void Log(String event, String key, String value) {
        if (FabricLogKey.isLogAviable) {
            Log.i("FabricLog", event + " " + key + "=" + value);
        }
    }
}
