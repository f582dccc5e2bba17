package com.telrotro.ne;

/** Stands in for RxJava 2's functions.Consumer under its shrunk name (a = accept). */
public interface d<T> {
    void a(T t);
}
