/*
 * Dagger members injector for ChangePasswordFragment. injectMembers gets a presenter from the
 * provider each time it runs and passes it to BaseFragment's presenter setter. The presenter is
 * the only member set here.
 */
package com.sybetra.gpay.ui.password;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordContract.ChangePasswordPresenter> presenterProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ChangePasswordContract.ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ChangePasswordContract.ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // What the provider returns, a new or a shared instance, depends on how the component binds
    // the presenter.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
