package com.telrotro.observable;

import com.telrotro.disposables.Disposable;

/** Stands in for RxJava 2's Observer, taking the tree's own Disposable type. */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
