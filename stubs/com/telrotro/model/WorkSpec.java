package com.telrotro.model;

/** Stands in for WorkManager's WorkSpec (final there): holds one and hands it on. */
public final class WorkSpec {
    public final androidx.work.impl.model.WorkSpec spec;

    public WorkSpec(androidx.work.impl.model.WorkSpec spec) {
        this.spec = spec;
    }
}
