// Stand-in for Glide 3's DrawableRequestBuilder under a renamed package.
package com.telrotro.imageloader;

public class ImageRequestBuilder<M> extends RequestBuilder<M> {
    ImageRequestBuilder(ImageLoader loader, Object model) {
        super(loader, model);
    }
}
