package com.telrotro.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (renamed copy the app imports).
 */
public class InitializationStatus {
}
