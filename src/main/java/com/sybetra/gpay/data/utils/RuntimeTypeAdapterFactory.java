package com.sybetra.gpay.data.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Reads and writes a base type by its registered subtypes, labelled by simple class name in a
 * "type" field. Hands the work on to Gson's extras (gson-extras).
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final com.google.gson.typeadapters.RuntimeTypeAdapterFactory<T> factory;

    private RuntimeTypeAdapterFactory(com.google.gson.typeadapters.RuntimeTypeAdapterFactory<T> factory) {
        this.factory = factory;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(com.google.gson.typeadapters.RuntimeTypeAdapterFactory.of(baseType));
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        factory.registerSubtype(type);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        return factory.create(gson, type);
    }
}
