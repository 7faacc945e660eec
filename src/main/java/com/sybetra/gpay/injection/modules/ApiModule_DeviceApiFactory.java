/*
 * Dagger factory for DeviceApi: get() runs provideInstance, which fetches Retrofit from the
 * provider and passes it through proxyDeviceApi to ApiModule.deviceApi. No result is cached here,
 * so each call yields what the module returns for that Retrofit.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_DeviceApiFactory implements Factory<DeviceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_DeviceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApi get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * The Retrofit lookup happens right before the module call, so an error while obtaining Retrofit
   * surfaces at this point.
   */
  public static DeviceApi provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyDeviceApi(module, retrofitProvider.get());
  }

  public static ApiModule_DeviceApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_DeviceApiFactory(module, retrofitProvider);
  }

  public static DeviceApi proxyDeviceApi(ApiModule instance, Retrofit retrofit) {
    // A null from deviceApi becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.deviceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
