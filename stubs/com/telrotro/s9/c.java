package com.telrotro.s9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for Gson's @SerializedName under its shrunk name. Gson itself can't see it: the Gson of
 * r9.f (also used by json.JsonConverter and the dh.a converter) names fields by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c {
    String value();
}
