package com.telrotro.sticker;

import android.content.Context;

import com.telrotro.Utility.Utils;

/**
 * Network check of the sticker screens.
 */
public class Connectivity {

    public static boolean isConnected(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
