package com.telrotro.ke;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stands in for RxAndroid's AndroidSchedulers (b = mainThread): a scheduler posting to the main Looper. */
public final class a {
    public static Scheduler b() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
