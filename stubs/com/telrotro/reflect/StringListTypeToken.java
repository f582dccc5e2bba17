package com.telrotro.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stands in for Gson's TypeToken (renamed copy): an anonymous subclass captures its type argument.
 * Gson's own TypeToken refuses subclasses of subclasses, so the type is read here and handed on.
 */
public class StringListTypeToken<T> {

    protected StringListTypeToken() {
    }

    public Type getType() {
        Type captured = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return TypeToken.get(captured).getType();
    }
}
