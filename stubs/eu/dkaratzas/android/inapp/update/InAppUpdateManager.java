package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for android-inapp-update's InAppUpdateManager (one-letter members as the app calls
 * them): an update check reports to the handler, on the main looper, that no update is available;
 * there is nothing to download or complete.
 */
public class InAppUpdateManager {
    private e handler;

    private InAppUpdateManager() {
    }

    /**
     * The manager for an activity and the request code of its update flow.
     */
    public static InAppUpdateManager h(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    /**
     * Resume a stalled update.
     */
    public InAppUpdateManager z(boolean resumeUpdates) {
        return this;
    }

    /**
     * Update mode.
     */
    public InAppUpdateManager v(a mode) {
        return this;
    }

    /**
     * Snackbar message of a downloaded update.
     */
    public InAppUpdateManager C(String message) {
        return this;
    }

    /**
     * Snackbar action of a downloaded update.
     */
    public InAppUpdateManager B(String action) {
        return this;
    }

    /**
     * Handler of the update status and errors.
     */
    public InAppUpdateManager t(e handler) {
        this.handler = handler;
        return this;
    }

    public InAppUpdateManager t(InAppUpdateHandler handler) {
        return t(new e() {
            @Override
            public void onInAppUpdateError(int code, Throwable error) {
                handler.onInAppUpdateError(code, error);
            }

            @Override
            public void onInAppUpdateStatus(b status) {
                handler.onInAppUpdateStatus((InAppUpdateStatus) status);
            }
        });
    }

    /**
     * Checks for an update.
     */
    public void p() {
        e target = handler;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onInAppUpdateStatus(new InAppUpdateStatus()));
        }
    }

    /**
     * Completes a downloaded update: there never is one.
     */
    public void s() {
    }

    /**
     * Update handler under a one-letter name.
     */
    public interface e {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(b status);
    }

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }
}
