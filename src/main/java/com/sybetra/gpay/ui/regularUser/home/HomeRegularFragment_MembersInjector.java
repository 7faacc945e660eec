/*
 * A Dagger members injector that fills the fragment's presenter and router from two providers
 * given at construction. Each injectMembers call takes a new value from each provider, then sets
 * the presenter through the base fragment's injector and the router by direct field assignment.
 */
package com.sybetra.gpay.ui.regularUser.home;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularContract.HomeRegularPresenter;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularContract.HomeRegularView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRegularFragment_MembersInjector implements MembersInjector<HomeRegularFragment> {
  private final Provider<HomeRegularPresenter<HomeRegularView>> presenterProvider;

  private final Provider<Router> routerProvider;

  public HomeRegularFragment_MembersInjector(
      Provider<HomeRegularPresenter<HomeRegularView>> presenterProvider,
      Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<HomeRegularFragment> create(
      Provider<HomeRegularPresenter<HomeRegularView>> presenterProvider,
      Provider<Router> routerProvider) {
    return new HomeRegularFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(HomeRegularFragment instance) {
    // The presenter goes in through the base class's setter, and the router field is set right
    // after.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Static so it can be called without an injector instance, and it writes the router field
   * directly, so the field has to stay visible within the package.
   */
  public static void injectRouter(HomeRegularFragment instance, Router router) {
    instance.router = router;
  }
}
