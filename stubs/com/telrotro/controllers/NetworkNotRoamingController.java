package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's NetworkNotRoamingController: hands on to it. */
public class NetworkNotRoamingController extends ConstraintController<androidx.work.impl.constraints.NetworkState> {
    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(context, taskExecutor));
    }
}
