// Stand-in for Glide 3's BitmapRequestBuilder under a renamed package: a request decoded to a Bitmap.
package com.telrotro.imageloader;

import android.graphics.Bitmap;

public class BitmapRequestBuilder<M> extends RequestBuilder<M> {
    BitmapRequestBuilder(ImageLoader loader, Object model) {
        super(loader, model);
        resourceClass = Bitmap.class;
    }
}
