// Stand-in for the Tenor SDK's GlideTaskParams: what to load (a URL or file URI), into which
// ImageView, with which placeholder and listener.
package com.tenor.android.core.loader;

import android.widget.ImageView;

public class GlideTaskParams<T extends ImageView, D> {
    private final T mTarget;
    private final String mPath;
    private int mPlaceholder;
    private IDrawableLoaderTaskListener<T, D> mListener;

    public GlideTaskParams(T target, String path) {
        mTarget = target;
        mPath = path;
    }

    public T getTarget() {
        return mTarget;
    }

    public String getPath() {
        return mPath;
    }

    public int getPlaceholder() {
        return mPlaceholder;
    }

    public void setPlaceholder(int placeholder) {
        mPlaceholder = placeholder;
    }

    public IDrawableLoaderTaskListener<T, D> getListener() {
        return mListener;
    }

    public void setListener(IDrawableLoaderTaskListener<T, D> listener) {
        mListener = listener;
    }
}
