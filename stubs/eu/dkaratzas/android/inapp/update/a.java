package eu.dkaratzas.android.inapp.update;

/**
 * Stand-in for android-inapp-update's update mode constants under a one-letter name.
 */
public enum a {
    IMMEDIATE
}
