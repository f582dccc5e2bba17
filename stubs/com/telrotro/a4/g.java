// Stand-in for Glide 3's SimpleTarget under an obfuscated name: receives the loaded resource itself.
package com.telrotro.a4;

import android.graphics.drawable.Drawable;

public abstract class g<R> {
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public abstract void onResourceReady(R resource, com.telrotro.z3.c<? super R> transition);
}
