/*
 * Gives a RecoveryActivity its presenter: each injectMembers call takes a value from the provider.
 */
package com.sybetra.gpay.ui.entry.recovery;

import com.sybetra.gpay.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryActivity_MembersInjector implements MembersInjector<RecoveryActivity> {
  private final Provider<RecoveryContract.Presenter> presenterProvider;

  public RecoveryActivity_MembersInjector(Provider<RecoveryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecoveryActivity> create(
      Provider<RecoveryContract.Presenter> presenterProvider) {
    return new RecoveryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecoveryActivity instance) {
    // The presenter is set through the base activity's setter injection, not through a field
    // declared in RecoveryActivity.
    BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
