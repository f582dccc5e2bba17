package com.telrotro.fuseable;

import com.telrotro.disposables.Disposable;

/** Stands in for RxJava 2's QueueDisposable: a fuseable queue that is also a Disposable. */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
