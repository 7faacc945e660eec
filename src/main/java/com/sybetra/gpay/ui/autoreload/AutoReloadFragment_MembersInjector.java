/*
 * Dagger members injector for AutoReloadFragment. On each injectMembers call it takes a presenter
 * from its provider and hands it to the fragment through
 * BaseFragment_MembersInjector.injectSetPresenter. The fragment declares no @Inject fields of its
 * own, so the presenter is the only thing set.
 */
package com.sybetra.gpay.ui.autoreload;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoReloadFragment_MembersInjector implements MembersInjector<AutoReloadFragment> {
  private final Provider<AutoReloadContract.AutoReloadPresenter> presenterProvider;

  public AutoReloadFragment_MembersInjector(Provider<AutoReloadContract.AutoReloadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoReloadFragment> create(
      Provider<AutoReloadContract.AutoReloadPresenter> presenterProvider) {
    return new AutoReloadFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoReloadFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
