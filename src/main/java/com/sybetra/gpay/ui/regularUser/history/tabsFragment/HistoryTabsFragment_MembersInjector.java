/*
 * Gives a HistoryTabsFragment its presenter. The constructor or create keeps a provider, and each
 * injectMembers call takes one presenter from it and sets it through the shared base fragment
 * injector.
 */
package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryTabsFragment_MembersInjector
    implements MembersInjector<HistoryTabsFragment> {
  private final Provider<HistoryTabsContract.HistoryTabsPresenter> presenterProvider;

  public HistoryTabsFragment_MembersInjector(
      Provider<HistoryTabsContract.HistoryTabsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryTabsFragment> create(
      Provider<HistoryTabsContract.HistoryTabsPresenter> presenterProvider) {
    return new HistoryTabsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryTabsFragment instance) {
    // Goes through the base fragment setter, so the presenter lands in the field that the
    // fragment's loadHistory and getTransactions calls use.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
