package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Transformer<T, R><br>
 * ### `R transform(T input)`
 * Transforms an input value into a new output value.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">T input</mark> — input value<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">R</mark> — transformed output value<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Transformer<T, R> {
	///<summary>Transform the input into a result.</summary>
	R transform(T input);
}
