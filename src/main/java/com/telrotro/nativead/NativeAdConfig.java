package com.telrotro.nativead;

import com.google.firebase.remoteconfig.g;
import com.telrotro.staticData.Data;

/**
 * Remote switches of the small native ad: the shared remote config and the key that turns the
 * small native banner on.
 */
public class NativeAdConfig {
    public static g remoteConfig = Data.remoteConfig;
    public static String smallNativeAdKey = Data.themeDialog_smallad_native_banner_ad_enabled;
}
