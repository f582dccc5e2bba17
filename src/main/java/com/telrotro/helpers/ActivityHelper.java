package com.telrotro.helpers;

import android.app.Activity;

/**
 * Holds the activity it was made for. The tree only constructs it (ZenneZaActivity.initData) and
 * calls nothing on it.
 */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
