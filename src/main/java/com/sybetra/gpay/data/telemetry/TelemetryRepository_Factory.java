/*
 * Dagger factory for TelemetryRepository. Every get() reads the TelemetryApi provider and builds a
 * new repository, so any sharing depends on the provider's scope. create builds the factory, and
 * newTelemetryRepository skips providers when the api is already at hand.
 */
package com.sybetra.gpay.data.telemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new TelemetryRepository from the provided TelemetryApi.
 */
public final class TelemetryRepository_Factory implements Factory<TelemetryRepository> {
    private final Provider<TelemetryApi> telemetryApiProvider;

    public TelemetryRepository_Factory(Provider<TelemetryApi> telemetryApiProvider) {
        this.telemetryApiProvider = telemetryApiProvider;
    }

    @Override
    public TelemetryRepository get() {
        return provideInstance(telemetryApiProvider);
    }

    public static TelemetryRepository provideInstance(Provider<TelemetryApi> telemetryApiProvider) {
        // The provider is read when the repository is built, not when it first sends.
        return new TelemetryRepository(telemetryApiProvider.get());
    }

    public static TelemetryRepository_Factory create(Provider<TelemetryApi> telemetryApiProvider) {
        return new TelemetryRepository_Factory(telemetryApiProvider);
    }

    public static TelemetryRepository newTelemetryRepository(TelemetryApi telemetryApi) {
        return new TelemetryRepository(telemetryApi);
    }
}
