package com.telrotro.exceptions;

/**
 * Stands in for RxJava 2's CompositeException for two errors: the first is the cause, the second
 * is added as suppressed.
 */
public final class CompositeException extends RuntimeException {
    public CompositeException(Throwable first, Throwable second) {
        super("2 exceptions occurred.", first);
        addSuppressed(second);
    }
}
