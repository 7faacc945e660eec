/*
 * Dagger members injector for MachineSetupCompleteFragment. Each injectMembers call takes a
 * presenter from the provider and sets it through the BaseFragment injection helper, so the
 * presenter is in place once injection has run.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_complete;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineSetupCompleteFragment_MembersInjector implements MembersInjector<MachineSetupCompleteFragment> {
  private final Provider<MachineSetupCompleteContract.Presenter> presenterProvider;

  public MachineSetupCompleteFragment_MembersInjector(
      Provider<MachineSetupCompleteContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MachineSetupCompleteFragment> create(
      Provider<MachineSetupCompleteContract.Presenter> presenterProvider) {
    return new MachineSetupCompleteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MachineSetupCompleteFragment instance) {
    // get() is called on every injection, so the provider's scoping decides whether fragments
    // share a presenter.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
