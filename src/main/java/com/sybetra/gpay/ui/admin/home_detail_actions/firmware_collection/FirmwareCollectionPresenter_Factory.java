/*
 * Builds FirmwareCollectionPresenter for Dagger from four providers: token manager, admin API,
 * device API and device repository. get() hands off to the static provideInstance, which calls
 * get() on each provider and passes the results to the constructor in that order. No instance is
 * cached here, so each get() builds a new presenter. create wraps providers into a factory, and
 * newFirmwareCollectionPresenter builds one from values already in hand.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection;

import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareCollectionPresenter_Factory implements Factory<FirmwareCollectionPresenter> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AdminApi> adminApiProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public FirmwareCollectionPresenter_Factory(
      Provider<TokenManager> tokenManagerProvider,
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.adminApiProvider = adminApiProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public FirmwareCollectionPresenter get() {
    // Sharing provideInstance keeps the provider-to-argument order in one place.
    return provideInstance(tokenManagerProvider, adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  public static FirmwareCollectionPresenter provideInstance(
      Provider<TokenManager> tokenManagerProvider,
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // The argument order must match the presenter's constructor; the types differ, so a swap would
    // not compile.
    return new FirmwareCollectionPresenter(tokenManagerProvider.get(), adminApiProvider.get(), deviceApiProvider.get(), deviceRepositoryProvider.get());
  }

  public static FirmwareCollectionPresenter_Factory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new FirmwareCollectionPresenter_Factory(tokenManagerProvider, adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  /**
   * This skips providers completely, for callers that already hold all four dependencies.
   */
  public static FirmwareCollectionPresenter newFirmwareCollectionPresenter(TokenManager tokenManager,
      AdminApi adminApi, DeviceApi deviceApi, DeviceRepository deviceRepository) {
    return new FirmwareCollectionPresenter(tokenManager, adminApi, deviceApi, deviceRepository);
  }
}
