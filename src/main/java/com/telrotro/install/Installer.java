package com.telrotro.install;

import android.content.Context;
import android.util.Log;

/**
 * Makes the classes of every dex file of the apk loadable. From API 21 (the app's minimum) the
 * runtime loads all of classes*.dex itself, so there is nothing to load and only the first call is
 * recorded.
 */
public class Installer {
    private static boolean installed;

    public static synchronized void install(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        Log.i("Installer", "all dex files of " + context.getPackageName() + " are loaded by the runtime");
    }
}
