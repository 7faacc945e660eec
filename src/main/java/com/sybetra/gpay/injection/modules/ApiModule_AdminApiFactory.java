/*
 * Dagger factory for AdminApi: each get() pulls a Retrofit from its provider and hands it to
 * ApiModule.adminApi, returning whatever that builds. The factory keeps no instance of its own, so
 * any reuse of AdminApi or Retrofit depends on how those bindings are scoped.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.admin.AdminApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_AdminApiFactory implements Factory<AdminApi> {
  private final ApiModule module;

  /**
   * Resolved on every get(), not at construction, so the factory can be built before any Retrofit
   * exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AdminApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdminApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AdminApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyAdminApi(module, retrofitProvider.get());
  }

  public static ApiModule_AdminApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AdminApiFactory(module, retrofitProvider);
  }

  public static AdminApi proxyAdminApi(ApiModule instance, Retrofit retrofit) {
    // A null AdminApi stops injection here with NullPointerException.
    return Preconditions.checkNotNull(instance.adminApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
