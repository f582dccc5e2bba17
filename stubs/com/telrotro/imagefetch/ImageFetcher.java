// Stand-in for Glide 3's Glide.with under a renamed package; the same loader as imageloader.ImageLoader.
package com.telrotro.imagefetch;

import android.content.Context;

import com.telrotro.imageloader.ImageLoader;

public final class ImageFetcher {
    private ImageFetcher() {
    }

    public static ImageLoader with(Context context) {
        return ImageLoader.with(context);
    }
}
