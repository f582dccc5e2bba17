/*
 * Final ie.d subclass whose constructor takes an ie.f argument and has an empty body.
 */
package com.telrotro.se;

public final class b<T> extends com.telrotro.ie.d<T> {

    public b(com.telrotro.ie.f<T> onSubscribe) {
    }
}
