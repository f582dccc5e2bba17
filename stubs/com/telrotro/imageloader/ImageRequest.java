// Stand-in for Glide 3's DrawableTypeRequest under a renamed package: what ImageLoader.load(...) returns.
package com.telrotro.imageloader;

public class ImageRequest<M> extends ImageRequestBuilder<M> {
    ImageRequest(ImageLoader loader, Object model) {
        super(loader, model);
    }

    public ImageRequest<M> build() {
        return this;
    }
}
