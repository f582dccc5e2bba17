package font.keyboard.fonts.Keyboard.fonts.emoji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telrotro.activity.SplashScreenActivity;
import com.telrotro.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's first start as a user makes it: the launcher opens SplashScreenActivity, which stores the
 * first-run settings, moves the data folders (Data.checkAPILevel()) and hands over to the hub. Jobs
 * tested after it meet the state the app itself leaves.
 */
public final class FirstStart {
    private FirstStart() {
    }

    /** Runs the splash from the launcher until it has finished and stored the ArtMoji categories; returns the hub's intent. */
    public static Intent run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        // the ArtMoji categories come from the content server in the background
        for (int i = 0; i < 200 && !(splash.get().isFinishing() && !PreferenceManager.getStringData(app, "art_name").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(splash.get().isFinishing() && !PreferenceManager.getStringData(app, "art_name").isEmpty());
        splash.destroy();
        return shadowOf(app).getNextStartedActivity();
    }
}
