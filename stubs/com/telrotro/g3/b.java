// Stand-in for Glide 3's DiskCacheStrategy under an obfuscated name: a3.e.j maps it to CachePolicy by name.
package com.telrotro.g3;

public enum b {
    NONE, SOURCE
}
