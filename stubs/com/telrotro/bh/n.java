package com.telrotro.bh;

import android.os.Handler;
import android.os.Looper;

import com.telrotro.eh.c;
import com.telrotro.eh.e;
import com.telrotro.eh.o;
import com.telrotro.lg.x;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stands in for Retrofit under its shrunk name, with its Builder n.b (c = baseUrl, b =
 * addConverterFactory, a = addCallAdapterFactory, g = client, e = build). Retrofit can't see the
 * shrunk annotations eh.o (@POST), eh.e (@FormUrlEncoded) and eh.c (@Field), so create() builds each
 * request from them and hands the call, the body conversion and the call adaptation (bh.b, ie.f) on
 * to a retrofit2.Retrofit; callbacks run on the main Looper.
 */
public class n {
    private final Retrofit retrofit;

    n(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // Default interface methods are built as requests here too, where Retrofit runs their
            // own bodies instead.
            CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>)
                    retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
            Converter<ResponseBody, Object> converter =
                    retrofit.responseBodyConverter(adapter.responseType(), method.getAnnotations());
            return adapter.adapt(new PostCall<>(request(method, args), converter));
        });
    }

    private Request request(Method method, Object[] args) {
        RequestBody body = RequestBody.create(null, new byte[0]);
        if (method.isAnnotationPresent(e.class)) {
            FormBody.Builder form = new FormBody.Builder();
            Annotation[][] parameters = method.getParameterAnnotations();
            for (int i = 0; i < parameters.length; i++) {
                for (Annotation annotation : parameters[i]) {
                    if (annotation instanceof c && args[i] != null) {
                        // A List or array argument becomes one field holding its String.valueOf
                        // text, where Retrofit adds one field for each element.
                        form.add(((c) annotation).value(), String.valueOf(args[i]));
                    }
                }
            }
            body = form.build();
        }
        return new Request.Builder()
                .url(retrofit.baseUrl().resolve(method.getAnnotation(o.class).value()))
                .post(body)
                .build();
    }

    /** The retrofit2.Call of one request: retrofit's OkHttpCall is not public. */
    private final class PostCall<T> implements Call<T> {
        private final Request request;
        private final Converter<ResponseBody, T> converter;
        private final okhttp3.Call call;

        PostCall(Request request, Converter<ResponseBody, T> converter) {
            this.request = request;
            this.converter = converter;
            call = retrofit.callFactory().newCall(request);
        }

        /**
         * The raw response kept in either result still holds its consumed body, where Retrofit
         * swaps in a body without content.
         */
        private Response<T> parse(okhttp3.Response response) throws IOException {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                return Response.error(ResponseBody.create(body.contentType(), body.bytes()), response);
            }
            // Every 2xx answer goes through the converter, 204 and 205 included, where Retrofit
            // returns a null body for those two without converting.
            try {
                return Response.success(converter.convert(body), response);
            } finally {
                body.close();
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(call.execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call raw, IOException e) {
                    callback.onFailure(PostCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call raw, okhttp3.Response response) {
                    Response<T> parsed;
                    try {
                        parsed = parse(response);
                    } catch (Throwable t) {
                        callback.onFailure(PostCall.this, t);
                        return;
                    }
                    callback.onResponse(PostCall.this, parsed);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new PostCall<>(request, converter);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }

    public static class b {
        private final Retrofit.Builder builder = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        public b c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public b g(x client) {
            builder.callFactory(client);
            return this;
        }

        /** Retrofit knows its own Call type; so this copy knows bh.b. */
        public n e() {
            return new n(builder.addCallAdapterFactory(com.telrotro.bh.b.ADAPTER).build());
        }
    }
}
