/*
 * Dagger factory for the UsersApi binding, whose module method is userApi: each get() takes
 * Retrofit from the provider and returns what ApiModule.userApi builds from it. No instance is
 * held between calls, so sharing depends on how the component scopes this binding.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.account.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_UserApiFactory implements Factory<UsersApi> {
  private final ApiModule module;

  /**
   * Queried on every get(), not at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_UserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UsersApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyUserApi(module, retrofitProvider.get());
  }

  public static ApiModule_UserApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_UserApiFactory(module, retrofitProvider);
  }

  public static UsersApi proxyUserApi(ApiModule instance, Retrofit retrofit) {
    // A null UsersApi raises NullPointerException here.
    return Preconditions.checkNotNull(instance.userApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
