/*
 * Builds MachinesAdminPresenter instances from providers of the admin API, the device API and the
 * device repository. get delegates to provideInstance, which calls each provider's get and passes
 * the three results, in that order, to the presenter constructor. Every call therefore constructs
 * a new presenter, while whether its dependencies are shared depends on the providers. create
 * wraps the providers in a factory, and newMachinesAdminPresenter builds a presenter from values
 * already at hand, without providers.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachinesAdminPresenter_Factory implements Factory<MachinesAdminPresenter> {
  private final Provider<AdminApi> adminApiProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public MachinesAdminPresenter_Factory(
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.adminApiProvider = adminApiProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public MachinesAdminPresenter get() {
    // Providers are read on each get rather than in the constructor, so each presenter receives
    // whatever the providers return at that moment.
    return provideInstance(adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  public static MachinesAdminPresenter provideInstance(
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MachinesAdminPresenter(
        adminApiProvider.get(), deviceApiProvider.get(), deviceRepositoryProvider.get());
  }

  public static MachinesAdminPresenter_Factory create(
      Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MachinesAdminPresenter_Factory(
        adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  public static MachinesAdminPresenter newMachinesAdminPresenter(
      AdminApi adminApi, DeviceApi deviceApi, DeviceRepository deviceRepository) {
    return new MachinesAdminPresenter(adminApi, deviceApi, deviceRepository);
  }
}
