/*
 * Supplies a MachineSetupActivity with its presenter. Each injectMembers call takes a presenter
 * from the provider and passes it to the base activity's presenter setter, and create only wraps
 * the provider in a new injector.
 */
package com.sybetra.gpay.ui.admin.machine_setup;

import com.sybetra.gpay.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineSetupActivity_MembersInjector implements MembersInjector<MachineSetupActivity> {
  private final Provider<MachineSetupContract.Presenter> presenterProvider;

  public MachineSetupActivity_MembersInjector(
      Provider<MachineSetupContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MachineSetupActivity> create(
      Provider<MachineSetupContract.Presenter> presenterProvider) {
    return new MachineSetupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MachineSetupActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
