/*
 * Fills the injected fields of a ReferAFriendFragment. The presenter is set through the
 * base-fragment setter, and the router is written straight into the package-visible field. Each
 * injectMembers call asks both providers for an instance, so whether the fragment shares them with
 * other objects depends on how those providers are scoped.
 */
package com.sybetra.gpay.ui.referal;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferAFriendFragment_MembersInjector implements MembersInjector<ReferAFriendFragment> {
  private final Provider<ReferAFriendContract.ReferAFriendPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  public ReferAFriendFragment_MembersInjector(
      Provider<ReferAFriendContract.ReferAFriendPresenter> presenterProvider,
      Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ReferAFriendFragment> create(
      Provider<ReferAFriendContract.ReferAFriendPresenter> presenterProvider,
      Provider<Router> routerProvider) {
    return new ReferAFriendFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(ReferAFriendFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Works only because router is package-private in the fragment.
   */
  public static void injectRouter(ReferAFriendFragment instance, Router router) {
    instance.router = router;
  }
}
