/*
 * Dagger members injector for MachineSetupLocationFragment. Each injectMembers call takes a
 * presenter from the provider and sets it through the BaseFragment injection helper. Injection
 * must therefore run before onCreateView calls presenter.getLocations.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineSetupLocationFragment_MembersInjector implements MembersInjector<MachineSetupLocationFragment> {
  private final Provider<MachineSetupLocationContract.Presenter> presenterProvider;

  public MachineSetupLocationFragment_MembersInjector(
      Provider<MachineSetupLocationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MachineSetupLocationFragment> create(
      Provider<MachineSetupLocationContract.Presenter> presenterProvider) {
    return new MachineSetupLocationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MachineSetupLocationFragment instance) {
    // get() is called on every injection, so the provider's scoping decides whether a fragment
    // receives a new or a shared presenter.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
