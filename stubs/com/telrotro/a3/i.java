// Stand-in for Glide 3's Glide class under an obfuscated name: w and x = with, e = buildStreamModelLoader,
// j = get, h = clearDiskCache. Loads go to Glide 4 through imageloader.ImageLoader.
package com.telrotro.a3;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Registry;
import com.telrotro.imageloader.ImageLoader;

public final class i {
    private final Context context;

    private i(Context context) {
        this.context = context;
    }

    public static e w(Context context) {
        return new e(ImageLoader.with(context));
    }

    public static e x(Activity activity) {
        return w(activity);
    }

    public static Registry e(Class<?> modelClass, Context context) {
        return ImageLoader.buildStreamLoader(modelClass, context);
    }

    public static i j(Context context) {
        return new i(context);
    }

    // Glide runs this only off the main thread.
    public void h() {
        ImageLoader.get(context).clearDiskCache();
    }
}
