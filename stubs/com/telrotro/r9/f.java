package com.telrotro.r9;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrotro.s9.c;

/**
 * Stands in for Gson under its shrunk name (r = toJson). Hands on to a Gson whose field names also
 * follow the shrunk @SerializedName copy s9.c.
 */
public class f {
    public final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        c name = field.getAnnotation(c.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public String r(Object src) {
        return gson.toJson(src);
    }
}
