/*
 * Declares an empty class with no fields or methods.
 */
package com.telrotro;

public class PlaceholderOne {
}
