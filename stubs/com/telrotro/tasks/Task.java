package com.telrotro.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tasks API's Task. The stand-in services complete their tasks with a result on
 * the main looper; listeners are called there, also when added after completion.
 */
public class Task<T> extends PlayTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    /**
     * A task that completes successfully with the given result on the main looper.
     */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        MAIN.post(() -> task.setResult(result));
        return task;
    }

    private void setResult(T value) {
        List<OnCompleteListener<T>> pending;
        synchronized (this) {
            complete = true;
            result = value;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : pending) {
            listener.onComplete(this);
        }
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    /**
     * The stand-in tasks never fail.
     */
    public Exception getException() {
        return null;
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }
}
