package com.telrotro.pe;

import io.reactivex.internal.functions.ObjectHelper;

/** Stands in for RxJava 2's ObjectHelper under its shrunk name (c = requireNonNull). */
public final class b {
    public static <T> T c(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
