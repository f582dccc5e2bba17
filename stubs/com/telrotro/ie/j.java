package com.telrotro.ie;

import com.telrotro.le.b;

/** Stands in for RxJava 2's Observer under its shrunk name; ie.f hands its events on to it. */
public interface j<T> {
    void onSubscribe(b d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
