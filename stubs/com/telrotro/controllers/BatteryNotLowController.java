package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's BatteryNotLowController: hands on to it. */
public class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.BatteryNotLowController(context, taskExecutor));
    }
}
