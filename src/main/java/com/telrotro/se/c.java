/*
 * Subclass of a whose constructor takes capacity, delayError, eager and onOverflow settings but
 * passes only the source on to a.
 */
package com.telrotro.se;

public final class c<T> extends a<T, T> {

    public c(com.telrotro.ie.d<T> source,
             int capacity,
             boolean delayError,
             boolean eager,
             com.telrotro.ne.a onOverflow) {
        super(source);
    }
}
