/*
 * Supplies a MachineControlFragment with its presenter: each injectMembers call takes one
 * presenter from the provider and sets it through the base fragment's setter. Whether fragments
 * share a presenter depends on the provider passed in.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.machine_control;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineControlFragment_MembersInjector implements MembersInjector<MachineControlFragment> {
  private final Provider<MachineControlContract.Presenter> presenterProvider;

  public MachineControlFragment_MembersInjector(
      Provider<MachineControlContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static MembersInjector<MachineControlFragment> create(
      Provider<MachineControlContract.Presenter> presenterProvider) {
    return new MachineControlFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MachineControlFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
