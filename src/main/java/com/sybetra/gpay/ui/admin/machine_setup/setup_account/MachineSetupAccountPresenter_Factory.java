/*
 * Builds MachineSetupAccountPresenter objects from an AdminApi provider. get and provideInstance
 * take an AdminApi from the provider each time a presenter is made. create wraps a provider in a
 * new factory, and newMachineSetupAccountPresenter skips the provider and uses the AdminApi it is
 * given.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account;

import com.sybetra.gpay.data.admin.AdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineSetupAccountPresenter_Factory implements Factory<MachineSetupAccountPresenter> {
  private final Provider<AdminApi> adminApiProvider;

  public MachineSetupAccountPresenter_Factory(Provider<AdminApi> adminApiProvider) {
    this.adminApiProvider = adminApiProvider;
  }

  @Override
  public MachineSetupAccountPresenter get() {
    return provideInstance(adminApiProvider);
  }

  public static MachineSetupAccountPresenter provideInstance(Provider<AdminApi> adminApiProvider) {
    return new MachineSetupAccountPresenter(adminApiProvider.get());
  }

  public static MachineSetupAccountPresenter_Factory create(Provider<AdminApi> adminApiProvider) {
    return new MachineSetupAccountPresenter_Factory(adminApiProvider);
  }

  public static MachineSetupAccountPresenter newMachineSetupAccountPresenter(AdminApi adminApi) {
    return new MachineSetupAccountPresenter(adminApi);
  }
}
