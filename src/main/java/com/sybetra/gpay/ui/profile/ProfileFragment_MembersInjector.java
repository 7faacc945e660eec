/*
 * Fills ProfileFragment's injected fields for Dagger. The constructor or create stores one
 * Provider per dependency, and injectMembers pulls one instance from each and assigns it. The
 * presenter goes through BaseFragment_MembersInjector because that field belongs to the base
 * class. The three static inject methods write the package-visible fields directly and can each be
 * called alone.
 */
package com.sybetra.gpay.ui.profile;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileContract.ProfilePresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  private final Provider<LocalData> localDataProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileContract.ProfilePresenter> presenterProvider,
      Provider<Router> routerProvider, Provider<TokenManager> mSessionManagerProvider,
      Provider<LocalData> localDataProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.localDataProvider = localDataProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileContract.ProfilePresenter> presenterProvider,
      Provider<Router> routerProvider, Provider<TokenManager> mSessionManagerProvider,
      Provider<LocalData> localDataProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider, routerProvider, mSessionManagerProvider, localDataProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Order is presenter, router, session manager, then local data; each provider's get() is
    // called once per injected fragment, so the provider's scope decides whether instances are
    // shared between fragments.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectLocalData(instance, localDataProvider.get());
  }

  public static void injectRouter(ProfileFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectMSessionManager(ProfileFragment instance,
      TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectLocalData(ProfileFragment instance, LocalData localData) {
    instance.localData = localData;
  }
}
