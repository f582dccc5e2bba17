package eu.dkaratzas.android.inapp.update;

/**
 * Stand-in for android-inapp-update's InAppUpdateStatus; the same status as the one-letter b.
 */
public class InAppUpdateStatus extends b {

    public boolean isDownloaded() {
        return a();
    }
}
