package com.telrotro.y5;

/**
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener under a one-letter name.
 */
public interface c {
    void onInitializationComplete(b initializationStatus);
}
