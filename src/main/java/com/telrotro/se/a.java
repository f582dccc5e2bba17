/*
 * Abstract generic base whose constructor takes an ie.d<T> source while the class itself extends
 * ie.d<U>.
 */
package com.telrotro.se;

abstract class a<T, U> extends com.telrotro.ie.d<U> {

    a(com.telrotro.ie.d<T> source) {
        com.telrotro.pe.b.c(source, "source is null");
    }
}
