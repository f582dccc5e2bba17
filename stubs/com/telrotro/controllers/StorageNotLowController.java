package com.telrotro.controllers;

import android.content.Context;

import com.telrotro.executor.TaskExecutor;

/** Stands in for WorkManager's StorageNotLowController: hands on to it. */
public class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.StorageNotLowController(context, taskExecutor));
    }
}
