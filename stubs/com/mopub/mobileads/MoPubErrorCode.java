package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's MoPubErrorCode; the stand-in ads never fail, so no code is needed.
 */
public enum MoPubErrorCode {
}
