// Stand-in for Glide 3's RequestListener under a second renamed name.
package com.telrotro.imagerequest;

public interface ImageLoadListener<T, R> extends RequestListener<T, R> {
}
