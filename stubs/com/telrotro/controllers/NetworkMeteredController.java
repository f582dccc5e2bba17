package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's NetworkMeteredController: hands on to it. */
public class NetworkMeteredController extends ConstraintController<androidx.work.impl.constraints.NetworkState> {
    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkMeteredController(context, taskExecutor));
    }
}
