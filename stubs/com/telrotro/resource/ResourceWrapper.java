// Stand-in for Glide 3's FileToStreamDecoder under a renamed package: the stream decoder that reads a
// cached file back.
package com.telrotro.resource;

public class ResourceWrapper<T> {
    private final T decoder;

    public ResourceWrapper(T decoder) {
        this.decoder = decoder;
    }

    public T getDecoder() {
        return decoder;
    }
}
