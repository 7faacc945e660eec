/*
 * Supplies a MachineSetupAccountFragment with its presenter. Each injectMembers call takes a
 * presenter from the provider and passes it to the base fragment's presenter setter. create only
 * wraps the given provider in a new injector.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineSetupAccountFragment_MembersInjector implements MembersInjector<MachineSetupAccountFragment> {
  private final Provider<MachineSetupAccountContract.Presenter> presenterProvider;

  public MachineSetupAccountFragment_MembersInjector(
      Provider<MachineSetupAccountContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MachineSetupAccountFragment> create(
      Provider<MachineSetupAccountContract.Presenter> presenterProvider) {
    return new MachineSetupAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MachineSetupAccountFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
