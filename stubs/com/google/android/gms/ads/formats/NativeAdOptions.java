package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions; the options change nothing.
 */
public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }

        /**
         * Same as build().
         */
        public NativeAdOptions a() {
            return build();
        }
    }
}
