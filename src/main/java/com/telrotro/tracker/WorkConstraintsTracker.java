/*
 * Tracks a list of work specs against seven controllers, one each for battery, storage and network
 * conditions, and relays their reports to a ConstraintsCallback. replaceWorkSpecs hands the list
 * to every controller and registers this tracker as their listener. The controllers then call
 * onConstraintsMet or onConstraintsNotMet with spec ids. Met ids are filtered through
 * isConstrained before they are forwarded. All public methods share one lock.
 */
package com.telrotro.tracker;

import android.content.Context;

import androidx.work.Logger;

import com.telrotro.controllers.BatteryChargingController;
import com.telrotro.controllers.BatteryNotLowController;
import com.telrotro.controllers.ConstraintController;
import com.telrotro.controllers.NetworkConnectedController;
import com.telrotro.controllers.NetworkMeteredController;
import com.telrotro.controllers.NetworkNotRoamingController;
import com.telrotro.controllers.NetworkUnmeteredController;
import com.telrotro.controllers.StorageNotLowController;
import com.telrotro.model.WorkSpec;
import com.telrotro.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    private final ConstraintsCallback callback;
    /**
     * Fixed at construction; the array order decides which controller is checked, and logged,
     * first.
     */
    private final ConstraintController<?>[] controllers;
    private final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback constraintsCallback) {
        // Every controller gets the application context, whose lifetime is the process, instead of
        // the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.callback = constraintsCallback;
        this.controllers = new ConstraintController[]{new BatteryChargingController(applicationContext, taskExecutor), new BatteryNotLowController(applicationContext, taskExecutor), new StorageNotLowController(applicationContext, taskExecutor), new NetworkConnectedController(applicationContext, taskExecutor), new NetworkUnmeteredController(applicationContext, taskExecutor), new NetworkNotRoamingController(applicationContext, taskExecutor), new NetworkMeteredController(applicationContext, taskExecutor)};
        this.lock = new Object();
    }

    /**
     * Stops at the first controller that reports the id: it logs that controller's class name and
     * returns false. It returns true only when no controller reports the id.
     */
    public boolean isConstrained(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController<?> constraintController : this.controllers) {
                if (constraintController.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", new Object[]{workSpecId, constraintController.getClass().getSimpleName()}));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Three separate passes: callbacks are cleared, every controller gets the new list, and only
     * then are callbacks reattached, so no controller can report to this tracker while another
     * still holds the old list.
     */
    public void replaceWorkSpecs(List<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            for (ConstraintController<?> constraintController : this.controllers) {
                constraintController.setCallback(null);
            }
            for (ConstraintController<?> constraintController2 : this.controllers) {
                constraintController2.replace(workSpecs);
            }
            for (ConstraintController<?> constraintController3 : this.controllers) {
                constraintController3.setCallback(this);
            }
        }
    }

    public void stopTracking() {
        synchronized (this.lock) {
            for (ConstraintController<?> constraintController : this.controllers) {
                constraintController.reset();
            }
        }
    }

    @Override 
    public void onConstraintsMet(List<String> workSpecIds) {
        // isConstrained takes this same lock again; Java monitors are reentrant, so the thread
        // already holding it goes on without blocking.
        synchronized (this.lock) {
            List<String> workSpecIdsCopy = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // With ids [a, b] and only b reported by a controller, the callback receives [a].
                // An empty input still reaches the callback as an empty list.
                if (isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", new Object[]{workSpecId}));
                    workSpecIdsCopy.add(workSpecId);
                }
            }
            // With no callback the filtered ids are dropped.
            if (this.callback != null) {
                this.callback.onAllConstraintsMet(workSpecIdsCopy);
            }
        }
    }

    @Override 
    public void onConstraintsNotMet(List<String> workSpecIds) {
        // Not-met ids are forwarded as given, without the per-controller filtering used for met
        // ids.
        synchronized (this.lock) {
            if (this.callback != null) {
                this.callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
