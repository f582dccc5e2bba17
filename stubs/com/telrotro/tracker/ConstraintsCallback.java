package com.telrotro.tracker;

import java.util.List;

/** Stands in for WorkManager's WorkConstraintsCallback: told which work spec ids may run now. */
public interface ConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
