package com.telrotro.dh;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stands in for converter-gson's GsonConverterFactory under its shrunk name (d = create): hands on
 * to GsonConverterFactory.
 */
public final class a extends Converter.Factory {
    private final GsonConverterFactory factory = GsonConverterFactory.create();

    public static a d() {
        return new a();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }
}
