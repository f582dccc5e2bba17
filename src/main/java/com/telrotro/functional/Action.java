package com.telrotro.functional;

/**
 * ------------------------------------------------------------
 * ## Action<br>
 * ### `void run()`
 * Runs a void-returning action.<br>
 * <br>
 * **Parameters:**
 * - <mark style=\"background-color: lightgray\">void</mark> — no input parameters<br>
 * <br>
 * **Returns:**<br>
 * - <mark style=\"background-color: lightgray\">void</mark> — no value<br>
 * <br>
 * ------------------------------------------------------------
 */
public interface Action {
	///<summary>Executes the action.</summary>
	void run();
}
