// Stand-in for Glide 3's GlideDrawable under a renamed package: what a plain load (still image or GIF)
// hands its listener, holding the drawable Glide 4 decoded.
package com.telrotro.imageresource;

import android.graphics.drawable.Drawable;

public class GifResource {
    private final Drawable drawable;

    public GifResource(Drawable drawable) {
        this.drawable = drawable;
    }
}
