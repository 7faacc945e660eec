/*
 * Dagger factory for the AuthApi binding, whose module method is named loginApi: each get()
 * obtains Retrofit from the provider and passes it to that method. Nothing is cached here, so
 * repeated get() calls run loginApi again.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.auth.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_LoginApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_LoginApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyLoginApi(module, retrofitProvider.get());
  }

  public static ApiModule_LoginApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_LoginApiFactory(module, retrofitProvider);
  }

  public static AuthApi proxyLoginApi(ApiModule instance, Retrofit retrofit) {
    // A null AuthApi raises NullPointerException here.
    return Preconditions.checkNotNull(instance.loginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
