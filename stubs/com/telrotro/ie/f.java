package com.telrotro.ie;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Stands in for RxJava 2's Observable under its shrunk name (t = subscribeOn, m = observeOn,
 * a = subscribe): wraps an io.reactivex source and hands on to it.
 */
public class f<T> {
    private final Observable<T> source;

    public f(ObservableSource<T> source) {
        this.source = Observable.wrap(source);
    }

    public f<T> t(Scheduler scheduler) {
        return new f<>(source.subscribeOn(scheduler));
    }

    public f<T> m(Scheduler scheduler) {
        return new f<>(source.observeOn(scheduler));
    }

    public void a(final j<? super T> observer) {
        class Subscriber implements Observer<T>, com.telrotro.le.b {
            Disposable upstream;

            public void onSubscribe(Disposable d) {
                upstream = d;
                observer.onSubscribe(this);
            }

            public void onNext(T t) {
                observer.onNext(t);
            }

            public void onError(Throwable e) {
                observer.onError(e);
            }

            public void onComplete() {
                observer.onComplete();
            }

            public void dispose() {
                upstream.dispose();
            }

            public boolean isDisposed() {
                return upstream.isDisposed();
            }
        }
        source.subscribe(new Subscriber());
    }
}
