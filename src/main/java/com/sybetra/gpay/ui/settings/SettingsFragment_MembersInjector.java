/*
 * Fills the settings fragment's injected members. The presenter comes through the base fragment's
 * injector and the router is written straight into the field. Both providers are asked again on
 * every injectMembers call.
 */
package com.sybetra.gpay.ui.settings;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsContract.SettingsPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsContract.SettingsPresenter> presenterProvider,
      Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsContract.SettingsPresenter> presenterProvider,
      Provider<Router> routerProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The presenter is set first, then the router; SettingsFragment only uses them after
    // injection.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Assigns the field directly, which needs router to be non-private in SettingsFragment.
   */
  public static void injectRouter(SettingsFragment instance, Router router) {
    instance.router = router;
  }
}
