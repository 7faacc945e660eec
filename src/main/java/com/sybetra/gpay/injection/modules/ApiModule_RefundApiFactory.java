/*
 * Dagger factory for RequestRefundApi: get() passes through provideInstance and proxyRefundApi to
 * ApiModule.refundApi, pulling Retrofit from its provider on each call. The factory holds only the
 * module and the provider, so reuse of the returned interface is decided by the binding's scope,
 * not here.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.refund.RequestRefundApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_RefundApiFactory implements Factory<RequestRefundApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_RefundApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RequestRefundApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RequestRefundApi provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // The provider's get() runs first, and its Retrofit is the only input refundApi receives.
    return proxyRefundApi(module, retrofitProvider.get());
  }

  public static ApiModule_RefundApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_RefundApiFactory(module, retrofitProvider);
  }

  public static RequestRefundApi proxyRefundApi(ApiModule instance, Retrofit retrofit) {
    // A null from refundApi becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.refundApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
