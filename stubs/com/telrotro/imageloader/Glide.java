// Stand-in for Glide 3's Glide class under a renamed package; the same loader as ImageLoader.
package com.telrotro.imageloader;

import android.content.Context;

import com.bumptech.glide.Registry;

public final class Glide {
    private Glide() {
    }

    public static ImageLoader with(Context context) {
        return ImageLoader.with(context);
    }

    public static Registry buildStreamModelLoader(Class<?> modelClass, Context context) {
        return ImageLoader.buildStreamLoader(modelClass, context);
    }
}
