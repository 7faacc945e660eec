/*
 * Fills a FundsFragment's injected fields from two Dagger providers. The presenter goes through
 * the base fragment's setter, and the router is written straight into the package-visible field.
 * Each injectMembers call asks both providers again, so whether fragments share a presenter or
 * router depends on what the providers return.
 */
package com.sybetra.gpay.ui.funds;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundsFragment_MembersInjector implements MembersInjector<FundsFragment> {
  private final Provider<FundsContract.FundsPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  public FundsFragment_MembersInjector(Provider<FundsContract.FundsPresenter> presenterProvider, Provider<Router> routerProvider) {  
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FundsFragment> create(Provider<FundsContract.FundsPresenter> presenterProvider, Provider<Router> routerProvider) {
    return new FundsFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(FundsFragment instance) {  
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());  
    injectRouter(instance, routerProvider.get());
  }
  
  /**
   * Static, so it can set a router without building an injector instance.
   */
  public static void injectRouter(FundsFragment instance, Router router) {
    instance.router = router;
  }
}
