/*
 * Dagger factory for TelemetryApi: get() resolves Retrofit through retrofitProvider,
 * ApiModule.telemetryApi turns it into the interface, and proxyTelemetryApi rejects a null result.
 * The static provideInstance and proxy methods let component code build a TelemetryApi without
 * creating a factory object.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.telemetry.TelemetryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_TelemetryApiFactory implements Factory<TelemetryApi> {
  private final ApiModule module;

  /**
   * Held as a Provider, so Retrofit is obtained only when a TelemetryApi is actually requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_TelemetryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelemetryApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TelemetryApi provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyTelemetryApi(module, retrofitProvider.get());
  }

  public static ApiModule_TelemetryApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_TelemetryApiFactory(module, retrofitProvider);
  }

  public static TelemetryApi proxyTelemetryApi(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if telemetryApi returns null.
    return Preconditions.checkNotNull(instance.telemetryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
