/*
 * Turns four functional callbacks into an Observer that is also a Disposable and holds the
 * upstream Disposable in its own AtomicReference. onSubscribe stores the upstream once and then
 * runs the subscribe callback, and onNext forwards items until disposed. The first terminal event
 * swaps in the DISPOSED marker before running its callback, so later events are dropped, or for
 * errors sent to the global plugin handler. Callback exceptions are reported instead of rethrown,
 * except for fatal ones.
 */
package com.telrotro.reactive;

import com.telrotro.disposables.Disposable;
import com.telrotro.disposal.DisposableHelper;
import com.telrotro.exceptions.CompositeException;
import com.telrotro.exceptions.Exceptions;
import com.telrotro.functional.Action;
import com.telrotro.functional.Consumer;
import com.telrotro.observable.Observer;
import com.telrotro.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link Observer} with callbacks for {@link #onNext(Object)}, {@link #onError(Throwable)},
 * and {@link #onComplete()} methods.
 *
 * <p>The stream can be disposed with {@link #dispose()}.
 *
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    final Consumer<? super T> onNextCallback;
    final Consumer<? super Throwable> onErrorCallback;
    final Action onCompleteCallback;
    final Consumer<? super Disposable> onSubscribeCallback;

    public LambdaObserver(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Disposable> onSubscribe) {
        this.onNextCallback = onNext;
        this.onErrorCallback = onError;
        this.onCompleteCallback = onComplete;
        this.onSubscribeCallback = onSubscribe;
    }

    /**
     * Disposal and termination are both recorded as the DISPOSED marker, so this also returns true
     * after onComplete or onError.
     */
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked finished before the callback runs, so a terminal event re-entered from inside
            // the callback finds the observer already done.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteCallback.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorCallback.consume(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The original error and the callback's own failure are reported together as one
                // composite.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            // An error that arrives after termination or disposal is sent to the global handler
            // rather than dropped.
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextCallback.consume(t);
            } catch (Throwable e) {
                // The upstream is disposed while the reference still holds it, so the following
                // onError still sees the observer as live and delivers the callback's exception.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce stores d only if nothing is set yet; the callback is given this observer, not d.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeCallback.consume(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }
}
