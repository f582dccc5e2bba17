package com.telrotro.executor;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

/** Stands in for WorkManager's TaskExecutor: its WorkManagerTaskExecutor over a background executor. */
public class TaskExecutor extends WorkManagerTaskExecutor {
    public TaskExecutor(Executor backgroundExecutor) {
        super(backgroundExecutor);
    }
}
