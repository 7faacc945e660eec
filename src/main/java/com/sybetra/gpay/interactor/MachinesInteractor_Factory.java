/*
 * Builds MachinesInteractor for Dagger from three providers. get() and provideInstance ask each
 * provider for its current UsersApi, AdminApi and DeviceApi and construct a new interactor on
 * every call, create wraps the providers into a factory, and newMachinesInteractor builds one from
 * instances passed in directly.
 */
package com.sybetra.gpay.interactor;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachinesInteractor_Factory implements Factory<MachinesInteractor> {
  private final Provider<UsersApi> usersApiProvider;

  private final Provider<AdminApi> adminApiProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  public MachinesInteractor_Factory(Provider<UsersApi> usersApiProvider,
      Provider<AdminApi> adminApiProvider, Provider<DeviceApi> deviceApiProvider) {
    this.usersApiProvider = usersApiProvider;
    this.adminApiProvider = adminApiProvider;
    this.deviceApiProvider = deviceApiProvider;
  }

  @Override
  public MachinesInteractor get() {
    return provideInstance(usersApiProvider, adminApiProvider, deviceApiProvider);
  }

  public static MachinesInteractor provideInstance(Provider<UsersApi> usersApiProvider,
      Provider<AdminApi> adminApiProvider, Provider<DeviceApi> deviceApiProvider) {
    // The providers are asked in constructor order: users, admin, then device.
    return new MachinesInteractor(usersApiProvider.get(), adminApiProvider.get(), deviceApiProvider.get());
  }

  public static MachinesInteractor_Factory create(Provider<UsersApi> usersApiProvider,
      Provider<AdminApi> adminApiProvider, Provider<DeviceApi> deviceApiProvider) {
    return new MachinesInteractor_Factory(usersApiProvider, adminApiProvider, deviceApiProvider);
  }

  public static MachinesInteractor newMachinesInteractor(UsersApi usersApi, AdminApi adminApi,
      DeviceApi deviceApi) {
    return new MachinesInteractor(usersApi, adminApi, deviceApi);
  }
}
