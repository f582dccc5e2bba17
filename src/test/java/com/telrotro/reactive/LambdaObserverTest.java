/*
 * Drives LambdaObserver by hand against a fake upstream and records its callbacks in `events`. The
 * plugin error handler set before each test collects errors that could not be delivered, unwrapped
 * from UndeliverableException. The plugins are reset after each test so the handler does not leak
 * into other tests.
 */
package com.telrotro.reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrotro.disposables.Disposable;
import com.telrotro.exceptions.CompositeException;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LambdaObserverTest {
    private final List<Object> events = new ArrayList<>();
    private final List<Throwable> undelivered = new ArrayList<>();

    /**
     * Fake upstream that only records whether it was disposed.
     */
    static class Upstream implements Disposable {
        boolean disposed;

        public void dispose() {
            disposed = true;
        }

        public boolean isDisposed() {
            return disposed;
        }
    }

    @Before
    public void catchUndelivered() {
        RxJavaPlugins.setErrorHandler(e -> undelivered.add(e instanceof UndeliverableException ? e.getCause() : e));
    }

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void passesItemsOnAndDisposesUpstreamWhenAnItemFails() {
        Upstream upstream = new Upstream();
        LambdaObserver<Integer> observer = new LambdaObserver<>(i -> {
            if (i == 2) throw new IllegalArgumentException("bad 2");
            events.add(i);
        }, events::add, () -> events.add("done"), d -> events.add("subscribed"));
        observer.onSubscribe(upstream);
        observer.onNext(1);
        observer.onNext(2);
        observer.onNext(3);
        observer.onComplete();
        // The throw from onNext reaches the error consumer. The later onNext(3) and onComplete are
        // dropped, so neither 3 nor "done" appears.
        assertEquals("[subscribed, 1, java.lang.IllegalArgumentException: bad 2]", events.toString());
        // The upstream is disposed, and the error was delivered, so nothing reaches the plugins.
        assertTrue(upstream.disposed && observer.isDisposed() && undelivered.isEmpty());
    }

    @Test
    public void secondUpstreamAndErrorsThatCannotBeDeliveredGoToThePlugins() {
        IOException first = new IOException("first"), late = new IOException("late");
        LambdaObserver<Integer> observer = new LambdaObserver<>(events::add, e -> {
            throw new IllegalArgumentException("handler");
        }, () -> events.add("done"), d -> events.add("subscribed"));
        Upstream second = new Upstream();
        observer.onSubscribe(new Upstream());
        // A second onSubscribe disposes the new upstream and reports a ProtocolViolationException
        // to the plugins.
        observer.onSubscribe(second);
        observer.onError(first);
        observer.onError(late);
        assertTrue(second.disposed);
        assertEquals(ProtocolViolationException.class, undelivered.get(0).getClass());
        // When the error consumer throws, the plugins get a CompositeException whose cause is the
        // original error and whose suppressed entry is the consumer's exception.
        CompositeException both = (CompositeException) undelivered.get(1);
        assertEquals(first, both.getCause());
        assertEquals("handler", both.getSuppressed()[0].getMessage());
        // An error arriving after termination goes straight to the plugins.
        assertEquals(late, undelivered.get(2));
        // The error consumer never completes normally, so only the subscribe event is recorded.
        assertEquals("[subscribed]", events.toString());
    }
}
