/*
 * Dagger factory that builds AutoReloadPresenter from five providers. get and provideInstance call
 * each provider once per new presenter. They pass the results in the constructor's order:
 * TokenManager, UsersApi, UsersRepository, TextUtils, ResourceHelper. create only wraps the
 * providers in a factory, and newAutoReloadPresenter builds a presenter from instances already in
 * hand.
 */
package com.sybetra.gpay.ui.autoreload;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoReloadPresenter_Factory implements Factory<AutoReloadPresenter> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public AutoReloadPresenter_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<UsersApi> usersApiProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.usersApiProvider = usersApiProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public AutoReloadPresenter get() {
    return provideInstance(
        tokenManagerProvider,
        usersApiProvider,
        usersRepositoryProvider,
        textUtilsProvider,
        resourceHelperProvider);
  }

  public static AutoReloadPresenter provideInstance(Provider<TokenManager> tokenManagerProvider,
      Provider<UsersApi> usersApiProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // The providers' get calls run here, so the dependencies are resolved each time a presenter is
    // built, not when the factory is created.
    return new AutoReloadPresenter(
        tokenManagerProvider.get(),
        usersApiProvider.get(),
        usersRepositoryProvider.get(),
        textUtilsProvider.get(),
        resourceHelperProvider.get());
  }

  public static AutoReloadPresenter_Factory create(Provider<TokenManager> tokenManagerProvider,
      Provider<UsersApi> usersApiProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new AutoReloadPresenter_Factory(
        tokenManagerProvider,
        usersApiProvider,
        usersRepositoryProvider,
        textUtilsProvider,
        resourceHelperProvider);
  }

  public static AutoReloadPresenter newAutoReloadPresenter(TokenManager tokenManager,
      UsersApi usersApi, UsersRepository usersRepository, TextUtils textUtils,
      ResourceHelper resourceHelper) {
    // Skips the providers entirely and passes the given instances straight to the constructor.
    return new AutoReloadPresenter(tokenManager, usersApi, usersRepository, textUtils, resourceHelper);
  }
}
