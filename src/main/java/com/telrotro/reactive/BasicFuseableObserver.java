/*
 * Abstract observer that sits between an upstream source and a downstream Observer, and passes
 * itself downstream as a QueueDisposable so that fusion can be negotiated. onSubscribe checks and
 * stores the upstream Disposable and keeps it as the fusion queue when it is a QueueDisposable. It
 * then hands itself downstream only if beforeDownstream allows, and calls afterDownstream after
 * that. The done flag lets only the first terminal event reach downstream; a later error goes to
 * the global plugin handler.
 */
package com.telrotro.reactive;

import com.telrotro.disposables.Disposable;
import com.telrotro.disposal.DisposableHelper;
import com.telrotro.exceptions.Exceptions;
import com.telrotro.fuseable.QueueDisposable;
import com.telrotro.fuseable.QueueFuseable;
import com.telrotro.observable.Observer;
import com.telrotro.plugins.RxJavaPlugins;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {

    protected final Observer<? super R> downstream;

    protected Disposable upstream;

    protected QueueDisposable<T> queue;

    protected boolean done;

    protected int sourceMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * For subclasses whose own code throws: fatal errors are rethrown, otherwise upstream is
     * disposed before the error is signalled through onError.
     */
    protected final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public void clear() {
        queue.clear();
    }

    protected boolean beforeDownstream() {
        return true;
    }

    protected void afterDownstream() {
        // emtpy
    }

    /**
     * Forwards a fusion request to the upstream queue and records the mode it grants; with no
     * queue, or with bit 4 set in mode, it answers 0 without asking.
     */
    protected final int transitiveBoundaryFusion(int mode) {
        QueueFuseable<T> qs = queue;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A zero reply leaves any earlier sourceMode unchanged.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate decides whether d is accepted given the current upstream; if it is rejected,
        // nothing below runs.
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                @SuppressWarnings("unchecked")
                QueueDisposable<T> qd = (QueueDisposable<T>) d;
                this.queue = qd;
            }

            // A subclass can return false here to keep itself from being passed downstream at all.
            if (beforeDownstream()) {

                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }
}
