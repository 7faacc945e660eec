/*
 * Dagger factory for MachineSetupLocationPresenter. It holds a Provider of AdminApi, and each get
 * or provideInstance call takes an AdminApi from it and constructs a new presenter.
 * newMachineSetupLocationPresenter builds one from an AdminApi already in hand, and create wraps a
 * provider in a new factory.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location;

import com.sybetra.gpay.data.admin.AdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineSetupLocationPresenter_Factory implements Factory<MachineSetupLocationPresenter> {
  private final Provider<AdminApi> adminApiProvider;

  public MachineSetupLocationPresenter_Factory(Provider<AdminApi> adminApiProvider) {
    this.adminApiProvider = adminApiProvider;
  }

  @Override
  public MachineSetupLocationPresenter get() {
    return provideInstance(adminApiProvider);
  }

  public static MachineSetupLocationPresenter provideInstance(Provider<AdminApi> adminApiProvider) {
    // The provider is queried on every call, so whether presenters share one AdminApi depends on
    // how that provider is scoped.
    return new MachineSetupLocationPresenter(adminApiProvider.get());
  }

  public static MachineSetupLocationPresenter_Factory create(Provider<AdminApi> adminApiProvider) {
    return new MachineSetupLocationPresenter_Factory(adminApiProvider);
  }

  public static MachineSetupLocationPresenter newMachineSetupLocationPresenter(AdminApi adminApi) {
    return new MachineSetupLocationPresenter(adminApi);
  }
}
