package com.telrotro.tasks;

/**
 * Stand-in for the Tasks API's OnCompleteListener.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
