// Stand-in for Universal Image Loader's ImageLoader under a renamed package: displays an image URI in
// an ImageView through Glide 4.
package com.telrotro.imagedisplay;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageDisplay {
    private static final ImageDisplay INSTANCE = new ImageDisplay();
    private DisplayOptions options;

    public static ImageDisplay getInstance() {
        return INSTANCE;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options;
    }

    public void displayImage(String uri, ImageView imageView) {
        Glide.with(options.context).load(uri).into(imageView);
    }
}
