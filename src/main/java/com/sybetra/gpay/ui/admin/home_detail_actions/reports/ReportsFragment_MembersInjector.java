/*
 * Supplies a ReportsFragment with its presenter: each injectMembers call takes one presenter from
 * the provider and sets it through the base fragment's setter. Whether fragments share a presenter
 * depends on the provider given.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  private final Provider<ReportsContract.Presenter> presenterProvider;

  public ReportsFragment_MembersInjector(Provider<ReportsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Gives the same result as calling the constructor.
   */
  public static MembersInjector<ReportsFragment> create(
      Provider<ReportsContract.Presenter> presenterProvider) {
    return new ReportsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportsFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
  }
}
