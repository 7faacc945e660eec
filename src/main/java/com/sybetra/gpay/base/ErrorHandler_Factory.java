/*
 * Factory that builds a new ErrorHandler on each get call, taking a Gson from the provider each
 * time. provideInstance and newErrorHandler give the same construction to callers that already
 * hold a provider or a Gson.
 */
package com.sybetra.gpay.base;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
    private final Provider<Gson> gsonProvider;

    public ErrorHandler_Factory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ErrorHandler get() {
        return provideInstance(gsonProvider);
    }

    public static ErrorHandler provideInstance(Provider<Gson> gsonProvider) {
        return new ErrorHandler(gsonProvider.get());
    }

    public static ErrorHandler_Factory create(Provider<Gson> gsonProvider) {
        return new ErrorHandler_Factory(gsonProvider);
    }

    public static ErrorHandler newErrorHandler(Gson gson) {
        return new ErrorHandler(gson);
    }
}
