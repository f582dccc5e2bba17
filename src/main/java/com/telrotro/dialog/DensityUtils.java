package com.telrotro.dialog;

import android.content.Context;

public final class DensityUtils {
    /** Rounds dp times the display density to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
