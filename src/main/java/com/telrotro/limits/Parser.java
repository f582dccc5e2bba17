package com.telrotro.limits;

/**
 * Parses a string into a value of the generic type.
 *
 * @param <I> the type of the parsed value
 */
public interface Parser<I> {
    /**
     * Parses the given string.
     *
     * @param s The input String
     * @return the parsed value, type {@code <I>}
     */
    I parse(String s);
}
