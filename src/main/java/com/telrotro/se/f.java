/*
 * Final subclass of a whose only member forwards its source to the a constructor.
 */
package com.telrotro.se;

public final class f<T> extends a<T, T> {

    public f(com.telrotro.ie.d<T> source) {
        super(source);
    }
}
