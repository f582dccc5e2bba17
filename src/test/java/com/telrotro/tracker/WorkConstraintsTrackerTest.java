/*
 * Checks that the tracker holds back a work id whose charging constraint is unmet and reports it
 * through the callback once a charging broadcast arrives, while an id with no constraints may run
 * from the start. The specs go in through replaceWorkSpecs, are queried with isConstrained, and
 * tracking is stopped at the end.
 */
package com.telrotro.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.Constraints;

import com.telrotro.executor.TaskExecutor;
import com.telrotro.model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    @Test
    public void reportsWorkOnceItsConstraintIsMet() {
        Application app = RuntimeEnvironment.getApplication();
        // The sticky battery broadcast makes the device discharging before tracking starts, so the
        // charging requirement begins unmet.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        List<String> met = new ArrayList<>();
        // Runnable::run is an executor that runs each task at once on the calling thread, so
        // results need no waiting on another thread.
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(app, new TaskExecutor(Runnable::run), new ConstraintsCallback() {
            public void onAllConstraintsMet(List<String> ids) {
                met.addAll(ids);
            }

            public void onAllConstraintsNotMet(List<String> ids) {
            }
        });
        // Constraints are set on the androidx model spec, which is then wrapped in the app's
        // WorkSpec.
        androidx.work.impl.model.WorkSpec charging = new androidx.work.impl.model.WorkSpec("charging", "W");
        charging.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        tracker.replaceWorkSpecs(Arrays.asList(new WorkSpec(charging),
                new WorkSpec(new androidx.work.impl.model.WorkSpec("free", "W"))));
        // isConstrained answers "may it run": false while a controller holds the id back
        assertFalse(tracker.isConstrained("charging"));
        assertTrue(tracker.isConstrained("free"));

        // The charging broadcast is only delivered when the main looper is idled on the next line,
        // before the assertions.
        app.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        // Only "charging" is reported, because "free" was never held back.
        assertEquals(Arrays.asList("charging"), met);
        assertTrue(tracker.isConstrained("charging"));
        tracker.stopTracking();
    }
}
