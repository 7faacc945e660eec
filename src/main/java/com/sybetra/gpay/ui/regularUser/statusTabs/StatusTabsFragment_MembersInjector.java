/*
 * Fills the fragment's injected members from two providers. The presenter is set through the base
 * fragment's injector and the token manager is written straight into the field. Each injectMembers
 * call asks both providers again.
 */
package com.sybetra.gpay.ui.regularUser.statusTabs;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusTabsFragment_MembersInjector implements MembersInjector<StatusTabsFragment> {
  private final Provider<StatusTabsContract.StatusTabsPresenter> presenterProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public StatusTabsFragment_MembersInjector(
      Provider<StatusTabsContract.StatusTabsPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<StatusTabsFragment> create(
      Provider<StatusTabsContract.StatusTabsPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new StatusTabsFragment_MembersInjector(presenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(StatusTabsFragment instance) {
    // Sets the presenter before the session manager; each provider's get is called once per
    // injection.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Writes the field directly, so mSessionManager cannot be private in StatusTabsFragment.
   */
  public static void injectMSessionManager(StatusTabsFragment instance, TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
