// Stand-in for Glide 3's RequestListener under a renamed package: told when a load fails or its
// resource is ready; returning true means the listener has handled the target itself.
package com.telrotro.imagerequest;

import com.telrotro.imagetarget.ImageTarget2;

public interface RequestListener<T, R> {
    boolean onException(Exception e, T model, ImageTarget2<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, ImageTarget2<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
