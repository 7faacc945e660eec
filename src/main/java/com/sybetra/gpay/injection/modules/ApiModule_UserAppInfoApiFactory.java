/*
 * Supplies the UpdateUserAppInfoApi binding as a Dagger Factory. Each get() takes a Retrofit
 * instance from its provider and passes it to ApiModule.userAppInfoApi. The static create,
 * provideInstance and proxy methods let a component build the factory or the value directly.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.appinfo.UpdateUserAppInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_UserAppInfoApiFactory implements Factory<UpdateUserAppInfoApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_UserAppInfoApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateUserAppInfoApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UpdateUserAppInfoApi provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyUserAppInfoApi(module, retrofitProvider.get());
  }

  public static ApiModule_UserAppInfoApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_UserAppInfoApiFactory(module, retrofitProvider);
  }

  public static UpdateUserAppInfoApi proxyUserAppInfoApi(ApiModule instance, Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException with this message, so the
    // binding never yields null.
    return Preconditions.checkNotNull(
        instance.userAppInfoApi(retrofit), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
