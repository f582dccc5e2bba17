package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Consumer<T><br>
 * ### `void consume(T input)`
 * Consumes an input value without returning a result.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">T input</mark> — value to consume<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">void</mark> — no value<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Consumer<T> {
	///<summary>Consume the input value.</summary>
	void consume(T input);
}
