package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's NetworkConnectedController: hands on to it. */
public class NetworkConnectedController extends ConstraintController<androidx.work.impl.constraints.NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkConnectedController(context, taskExecutor));
    }
}
