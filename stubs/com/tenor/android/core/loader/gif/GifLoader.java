// Stand-in for the Tenor SDK's GifLoader: loads a GIF (URL or file URI) with Glide, which animates it.
package com.tenor.android.core.loader.gif;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.tenor.android.core.loader.GlideLoader;
import com.tenor.android.core.loader.GlideTaskParams;

public class GifLoader {

    public static void loadGif(Context context, GlideTaskParams params) {
        GlideLoader.load(Glide.with(context).load(params.getPath()), params);
    }
}
