// Stand-in for Glide 3's SimpleTarget under a renamed package: receives the loaded resource itself.
package com.telrotro.imagetarget;

import android.graphics.drawable.Drawable;

import com.telrotro.imagetransition.ImageTransition;

public abstract class ImageTarget<R> {
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public abstract void onResourceReady(R resource, ImageTransition<? super R> transition);
}
