/*
 * Gives a HistoryFragment its presenter. create wraps a provider, and injectMembers asks that
 * provider for a presenter on each call and passes it to the base fragment's setter.
 */
package com.sybetra.gpay.ui.regularUser.history;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryContract.HistoryPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(
      Provider<HistoryContract.HistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryContract.HistoryPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // get is called here rather than in the constructor, so each injected fragment receives
    // whatever instance the provider yields at that moment.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
