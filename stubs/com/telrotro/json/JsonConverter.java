package com.telrotro.json;

import com.telrotro.r9.f;

import java.lang.reflect.Type;

/** Stands in for Gson (a readable renamed copy); hands on to r9.f's Gson. */
public class JsonConverter extends f {

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
