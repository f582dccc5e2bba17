package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Matcher<T><br>
 * ### `boolean matches(T input)`
 * Checks whether an input value matches a condition.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">T input</mark> — value to match<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">boolean</mark> — `true` if value matches, `false` otherwise<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Matcher<T> {
	///<summary>Return true if the input matches the condition.</summary>
	boolean matches(T input);
}
