package com.telrotro.plugins;

/** Stands in for RxJava 2's RxJavaPlugins under the package name the tree imports: hands on to it. */
public final class RxJavaPlugins {
    public static void onError(Throwable t) {
        io.reactivex.plugins.RxJavaPlugins.onError(t);
    }
}
