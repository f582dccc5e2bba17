/*
 * Abstract base for fusion-capable queue disposables whose offer method always throws
 * UnsupportedOperationException.
 */
package com.telrotro.reactive;

import com.telrotro.fuseable.QueueDisposable;

public abstract class BasicQueue<T> implements QueueDisposable<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
