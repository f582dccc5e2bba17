// Stand-in for Universal Image Loader's ImageLoaderConfiguration under a renamed package: the context
// images are displayed with.
package com.telrotro.imagedisplay;

import android.content.Context;

public class DisplayOptions {
    final Context context;

    private DisplayOptions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DisplayOptions create(Context context) {
        return new DisplayOptions(context);
    }
}
