// Stand-in for Glide 3's file-to-stream decoder wrapper under an obfuscated name: holds the wrapped decoder.
package com.telrotro.r3;

public class c<T> {
    public final T decoder;

    public c(T decoder) {
        this.decoder = decoder;
    }
}
