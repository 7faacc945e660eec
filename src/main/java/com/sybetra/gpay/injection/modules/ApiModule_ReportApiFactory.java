/*
 * Dagger factory for ReportApi: every get() fetches Retrofit from retrofitProvider and passes it
 * to ApiModule.reportApi through proxyReportApi. The factory keeps no result, so each get() calls
 * reportApi anew unless the component wraps this factory for a scope.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.report.ReportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ReportApiFactory implements Factory<ReportApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ReportApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ReportApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved at call time, so the provider's own scoping decides whether the same
    // Retrofit is reused.
    return proxyReportApi(module, retrofitProvider.get());
  }

  public static ApiModule_ReportApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ReportApiFactory(module, retrofitProvider);
  }

  public static ReportApi proxyReportApi(ApiModule instance, Retrofit retrofit) {
    // A null ReportApi fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.reportApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
