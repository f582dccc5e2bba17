// Stand-in for Glide 3's Target under a renamed package: the Glide 4 target a request loads into.
package com.telrotro.imagetarget;

import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageTarget2<R> {
    private final Target<?> target;

    public ImageTarget2(Target<?> target) {
        this.target = target;
    }

    /** The view loaded into, or null for a target that is not a view. */
    public View getView() {
        return target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : null;
    }
}
