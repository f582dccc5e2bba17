// Stand-in for the Tenor SDK's IDrawableLoaderTaskListener: told when an image load succeeds or fails.
package com.tenor.android.core.loader;

public interface IDrawableLoaderTaskListener<T, D> {

    void success(T target, D drawable);

    void failure(T target, D errorDrawable);
}
