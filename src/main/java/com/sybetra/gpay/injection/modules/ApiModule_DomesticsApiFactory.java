/*
 * Dagger factory for DomesticsApi: create stores the ApiModule and a Retrofit Provider, and every
 * get() fetches Retrofit and then asks ApiModule.domesticsApi for the interface. Nothing is kept
 * between calls, so whether DomesticsApi is shared depends on the binding's scope in the
 * component.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.domestics.DomesticsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_DomesticsApiFactory implements Factory<DomesticsApi> {
  private final ApiModule module;

  /**
   * Lookup is deferred: Retrofit is obtained per get(), not when this factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_DomesticsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DomesticsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static DomesticsApi provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyDomesticsApi(module, retrofitProvider.get());
  }

  public static ApiModule_DomesticsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_DomesticsApiFactory(module, retrofitProvider);
  }

  public static DomesticsApi proxyDomesticsApi(ApiModule instance, Retrofit retrofit) {
    // The non-null check turns a null from domesticsApi into NullPointerException.
    return Preconditions.checkNotNull(instance.domesticsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
