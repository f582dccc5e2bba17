package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's BatteryChargingController: hands on to it. */
public class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.BatteryChargingController(context, taskExecutor));
    }
}
