package com.telrotro.bh;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Stands in for Retrofit's Call under its shrunk name: a retrofit2.Call, so callers may hold it as
 * one. ADAPTER lets a Retrofit interface method return b&lt;T&gt;: it wraps the Call that Retrofit's
 * next adapter gives (callbacks then run on Retrofit's callback executor as usual).
 */
public interface b<T> extends Call<T> {

    CallAdapter.Factory ADAPTER = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b.class) {
                return null;
            }
            ParameterizedType callType = new ParameterizedType() {
                public Type[] getActualTypeArguments() {
                    return ((ParameterizedType) returnType).getActualTypeArguments();
                }

                public Type getRawType() {
                    return Call.class;
                }

                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Call<Object>> next =
                    (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
            return new CallAdapter<Object, b<Object>>() {
                public Type responseType() {
                    return next.responseType();
                }

                public b<Object> adapt(Call<Object> call) {
                    return wrap(next.adapt(call));
                }
            };
        }
    };

    @SuppressWarnings("unchecked")
    static <T> b<T> wrap(final Call<T> call) {
        return (b<T>) Proxy.newProxyInstance(b.class.getClassLoader(), new Class<?>[]{b.class}, (proxy, method, args) -> {
            try {
                Object result = method.invoke(call, args);
                return result instanceof Call ? wrap((Call<?>) result) : result; // clone() stays a b
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
