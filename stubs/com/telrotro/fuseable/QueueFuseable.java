package com.telrotro.fuseable;

/** Stands in for RxJava 2's QueueFuseable (with the SimpleQueue members the tree uses). */
public interface QueueFuseable<T> {
    int requestFusion(int mode);

    boolean offer(T value);

    boolean isEmpty();

    void clear();
}
