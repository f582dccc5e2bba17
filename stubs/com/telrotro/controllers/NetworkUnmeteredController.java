package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's NetworkUnmeteredController: hands on to it. */
public class NetworkUnmeteredController extends ConstraintController<androidx.work.impl.constraints.NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkUnmeteredController(context, taskExecutor));
    }
}
