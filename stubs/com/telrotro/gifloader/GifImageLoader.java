// Stand-in for a GIF view loader under a renamed package: plays an animated GIF from a URL, a file or
// a path in an ImageView, through Glide 4's GIF support.
package com.telrotro.gifloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GifImageLoader {
    private final ImageView view;
    private Object source;

    private GifImageLoader(ImageView view) {
        this.view = view;
    }

    public static GifImageLoader with(ImageView view) {
        return new GifImageLoader(view);
    }

    public static GifImageLoader from(ImageView view) {
        return with(view);
    }

    public static GifImageLoader into(ImageView view) {
        return with(view);
    }

    public GifImageLoader load(String url) {
        source = url;
        return this;
    }

    public GifImageLoader loadFile(File file) {
        source = file;
        return this;
    }

    public GifImageLoader loadPath(String path) {
        source = path;
        return this;
    }

    public void start() {
        Glide.with(view).asGif().load(source).into(view);
    }
}
