package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config under the one-letter name the app's Data uses; the same
 * instance as FirebaseRemoteConfig.getInstance().
 */
public class g extends FirebaseRemoteConfig {

    /**
     * The shared instance.
     */
    public static g f() {
        return (g) getInstance();
    }
}
