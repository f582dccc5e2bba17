package com.telrotro.install;

import android.app.Application;
import android.content.Context;

/**
 * An Application that runs Installer.install before anything else of the app is loaded.
 */
public class InstallerApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Installer.install(this);
    }
}
