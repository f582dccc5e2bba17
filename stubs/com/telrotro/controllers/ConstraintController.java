package com.telrotro.controllers;

import com.telrotro.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for WorkManager's ConstraintController (androidx.work.impl.constraints.controllers):
 * hands every call on to the WorkManager controller it wraps.
 */
public abstract class ConstraintController<T> {
    private final androidx.work.impl.constraints.controllers.ConstraintController<T> controller;

    /**
     * Takes an already built WorkManager controller to forward to, whereas WorkManager's own
     * ConstraintController is constructed from the ConstraintTracker that feeds it.
     */
    ConstraintController(androidx.work.impl.constraints.controllers.ConstraintController<T> controller) {
        this.controller = controller;
    }

    public interface ConstraintListener {
        void onConstraintsMet(List<String> workSpecIds);

        void onConstraintsNotMet(List<String> workSpecIds);
    }

    public boolean isWorkSpecConstrained(String workSpecId) {
        return controller.isWorkSpecConstrained(workSpecId);
    }

    public void setCallback(final ConstraintListener listener) {
        controller.setCallback(listener == null ? null
                : new androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback() {
            @Override
            public void onConstraintMet(List<String> workSpecIds) {
                listener.onConstraintsMet(workSpecIds);
            }

            @Override
            public void onConstraintNotMet(List<String> workSpecIds) {
                listener.onConstraintsNotMet(workSpecIds);
            }
        });
    }

    public void replace(Iterable<WorkSpec> workSpecs) {
        List<androidx.work.impl.model.WorkSpec> specs = new ArrayList<>();
        for (WorkSpec workSpec : workSpecs) {
            specs.add(workSpec.spec);
        }
        controller.replace(specs);
    }

    public void reset() {
        controller.reset();
    }
}
