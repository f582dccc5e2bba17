package com.telrotro.ch;

import com.telrotro.ie.f;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stands in for adapter-rxjava2's RxJava2CallAdapterFactory under its shrunk name (d = create): a
 * service method may return ie.f (the shrunk Observable). Each subscription runs a clone of the call
 * on the subscribing thread and emits the body, or fails with HttpException on a non-2xx answer.
 */
public final class h extends CallAdapter.Factory {

    public static h d() {
        return new h();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != f.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, f<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public f<Object> adapt(final Call<Object> call) {
                return new f<>(Observable.create(emitter -> {
                    Call<Object> running = call.clone();
                    emitter.setCancellable(running::cancel);
                    try {
                        Response<Object> response = running.execute();
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        emitter.onNext(response.body());
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
            }
        };
    }
}
