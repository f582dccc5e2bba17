package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Evaluator<br>
 * ### `boolean evaluate()`
 * Evaluates and returns a boolean result.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">void</mark> — no input parameters<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">boolean</mark> — evaluation result<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Evaluator {
	///<summary>Evaluate and return a boolean result.</summary>
	boolean evaluate();
}
