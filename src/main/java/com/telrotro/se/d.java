/*
 * Subclass of a that also implements ne.d; its a method has an empty body.
 */
package com.telrotro.se;

public final class d<T>
        extends a<T, T> implements com.telrotro.ne.d<T> {

    public d(com.telrotro.ie.d<T> source) {
        super(source);
    }

    @Override
    public void a(T t) {

    }
}
