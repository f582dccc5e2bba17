package com.telrotro.ime;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (an activity or context) only weakly, so a pending
 * message does not keep a finished screen alive. getOwnerInstance is null once the owner is gone.
 */
public class WeakContextHandler<T> extends Handler {
    private final WeakReference<T> ownerInstanceRef;

    public WeakContextHandler(T ownerInstance) {
        super(Looper.getMainLooper());
        ownerInstanceRef = new WeakReference<>(ownerInstance);
    }

    public T getOwnerInstance() {
        return ownerInstanceRef.get();
    }
}
