/*
 * Fills the injected members of a MachineSetupAdminFragment through Dagger. It holds one provider
 * for the presenter and one for LocalData. On each injectMembers call it asks both providers for
 * an instance and passes each one to the injection helper of the matching base class.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceFragment_MembersInjector;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineSetupAdminFragment_MembersInjector implements MembersInjector<MachineSetupAdminFragment> {
  private final Provider<MachineSetupAdminContract.Presenter> presenterProvider;

  private final Provider<LocalData> localDataProvider;

  public MachineSetupAdminFragment_MembersInjector(
      Provider<MachineSetupAdminContract.Presenter> presenterProvider,
      Provider<LocalData> localDataProvider) {
    this.presenterProvider = presenterProvider;
    this.localDataProvider = localDataProvider;
  }

  public static MembersInjector<MachineSetupAdminFragment> create(
      Provider<MachineSetupAdminContract.Presenter> presenterProvider,
      Provider<LocalData> localDataProvider) {
    return new MachineSetupAdminFragment_MembersInjector(presenterProvider, localDataProvider);
  }

  @Override
  public void injectMembers(MachineSetupAdminFragment instance) {
    // Presenter first, then LocalData; each provider is queried on every call, so whether
    // instances are shared depends on the providers' scoping.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    BaseDeviceFragment_MembersInjector.injectLocalData(instance, localDataProvider.get());
  }
}
