/*
 * Fills the fields of PromoRegularFragment through Dagger's MembersInjector contract. Each
 * dependency has its own Provider. injectMembers asks every provider for a value and writes it
 * directly into the fragment's package-visible fields, which is why those fields cannot be
 * private. The static per-field inject methods can also be called on their own to set a single
 * dependency.
 */
package com.sybetra.gpay.ui.regularUser.promos;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the four providers; one injector can fill any number of fragment
 * instances.
 */
public final class PromoRegularFragment_MembersInjector implements MembersInjector<PromoRegularFragment> {
  private final Provider<PromoRegularContract.PromoPresenter> presenterProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  private final Provider<Router> routerProvider;

  public PromoRegularFragment_MembersInjector(
      Provider<PromoRegularContract.PromoPresenter> presenterProvider, Provider<Bus> mBusProvider, Provider<TokenManager> mSessionManagerProvider, Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.mBusProvider = mBusProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PromoRegularFragment> create(
      Provider<PromoRegularContract.PromoPresenter> presenterProvider, Provider<Bus> mBusProvider, Provider<TokenManager> mSessionManagerProvider, Provider<Router> routerProvider) {
    return new PromoRegularFragment_MembersInjector(presenterProvider, mBusProvider, mSessionManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(PromoRegularFragment instance) {
    // The presenter goes through the base fragment's setter rather than a field here; the
    // remaining fields follow in declaration order. Each get() yields whatever the provider's
    // binding supplies, whether a new or a shared instance.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Plain field assignments with no null check, so a provider returning null leaves the fragment
   * field null.
   */
  public static void injectMBus(PromoRegularFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMSessionManager(PromoRegularFragment instance,
      TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectRouter(PromoRegularFragment instance, Router router) {
    instance.router = router;
  }
}
