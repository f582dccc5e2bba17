package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Combiner<T1, T2, R><br>
 * ### `R combine(T1 a, T2 b)`
 * Combines two values into a single result value.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">T1 a</mark> — first input value<br>
 * - <mark style=\"background-color: lightgray\">T2 b</mark> — second input value<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">R</mark> — combined result value<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Combiner<T1, T2, R> {
	///<summary>Combine two inputs into one result.</summary>
	R combine(T1 a, T2 b);
}
