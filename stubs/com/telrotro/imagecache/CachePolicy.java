// Stand-in for Glide 3's DiskCacheStrategy enum under a renamed package, mapped onto Glide 4's
// strategies (SOURCE, the fetched data, is Glide 4's DATA).
package com.telrotro.imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum CachePolicy {
    NONE(DiskCacheStrategy.NONE),
    SOURCE(DiskCacheStrategy.DATA);

    public final DiskCacheStrategy strategy;

    CachePolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
