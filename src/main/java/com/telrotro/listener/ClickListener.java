package com.telrotro.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap within one second, so a double tap does not run an
 * action twice.
 */
public abstract class ClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
