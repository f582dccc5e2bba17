package com.telrotro.tasks;

/**
 * Stand-in for the Play Core Tasks API's Task, under the name the app imports. Every task here is
 * a {@link Task}, so listeners typed either way receive it.
 */
public abstract class PlayTask<T> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract PlayTask<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
