package com.telrotro.disposables;

/** Stands in for RxJava 2's Disposable under the package name the tree imports: the served one. */
public interface Disposable extends io.reactivex.disposables.Disposable {
}
