/*
 * Screen width in pixels, read from the system display metrics.
 */
package com.telrotro.utils;

import android.content.res.Resources;

public class DisplayUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
