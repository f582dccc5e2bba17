/*
 * Abstract base for fusion-capable queue disposables that reuse an inherited AtomicInteger as
 * state and whose offer always throws.
 */
package com.telrotro.reactive;

import com.telrotro.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicBasicQueue<T> extends AtomicInteger implements QueueDisposable<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
