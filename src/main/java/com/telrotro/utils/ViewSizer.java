package com.telrotro.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view to the screen width, keeping the proportions of a design of width by height
 * pixels: 1080 by 1080 gives a square as wide as the screen.
 */
public class ViewSizer {

    public static void setSquareSize(Activity activity, View view, int width, int height) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }
}
