package com.telrotro.le;

/** Stands in for RxJava 2's Disposable under its shrunk name: the served io.reactivex one. */
public interface b extends io.reactivex.disposables.Disposable {
}
