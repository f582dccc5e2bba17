package com.telrotro.exceptions;

/** Stands in for RxJava 2's Exceptions under the package name the tree imports: hands on to it. */
public final class Exceptions {
    public static void throwIfFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }
}
