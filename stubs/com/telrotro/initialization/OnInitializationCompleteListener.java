package com.telrotro.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (renamed copy the app
 * imports).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
