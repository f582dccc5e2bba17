package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds: initialisation is a no-op.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
