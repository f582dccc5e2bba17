package com.telrotro.y5;

/**
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus under a one-letter name.
 */
public class b {
}
