package com.telrotro.ye;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stands in for RxJava 2's Schedulers under its shrunk name (a = io). */
public final class a {
    public static Scheduler a() {
        return Schedulers.io();
    }
}
