package com.google.android.gms.ads.formats;

/**
 * Stand-in for a Google Mobile Ads SDK native ad type that the app names by a one-letter name
 * (a field type only; nothing is called on it).
 */
public class i {
}
