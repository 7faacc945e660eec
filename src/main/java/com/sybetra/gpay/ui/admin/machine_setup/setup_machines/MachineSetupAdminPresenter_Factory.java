/*
 * Builds MachineSetupAdminPresenter instances for Dagger from three providers, for AdminApi,
 * DeviceApi and DeviceRepository, passed to the presenter constructor in that order. get delegates
 * to provideInstance, which resolves each provider at call time. create wraps providers in a
 * factory, while newMachineSetupAdminPresenter takes ready objects instead.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines;

import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineSetupAdminPresenter_Factory implements Factory<MachineSetupAdminPresenter> {
  private final Provider<AdminApi> adminApiProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public MachineSetupAdminPresenter_Factory(Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
    this.adminApiProvider = adminApiProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public MachineSetupAdminPresenter get() {
    // Each call constructs a new presenter; only the providers decide whether the three
    // dependencies are shared between calls.
    return provideInstance(adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  public static MachineSetupAdminPresenter provideInstance(Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MachineSetupAdminPresenter(adminApiProvider.get(), deviceApiProvider.get(), deviceRepositoryProvider.get());
  }

  public static MachineSetupAdminPresenter_Factory create(Provider<AdminApi> adminApiProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MachineSetupAdminPresenter_Factory(adminApiProvider, deviceApiProvider, deviceRepositoryProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold the three dependencies.
   */
  public static MachineSetupAdminPresenter newMachineSetupAdminPresenter(AdminApi adminApi,
      DeviceApi deviceApi, DeviceRepository deviceRepository) {
    return new MachineSetupAdminPresenter(adminApi, deviceApi, deviceRepository);
  }
}
