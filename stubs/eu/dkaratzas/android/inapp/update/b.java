package eu.dkaratzas.android.inapp.update;

/**
 * Stand-in for android-inapp-update's update status under a one-letter name. The stand-in store
 * never has an update, so nothing is available or downloaded.
 */
public class b {

    /**
     * Whether an update has been downloaded.
     */
    public boolean a() {
        return false;
    }

    /**
     * Whether an update is available.
     */
    public boolean b() {
        return false;
    }
}
