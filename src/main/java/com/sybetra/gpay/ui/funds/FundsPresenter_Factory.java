/*
 * Builds FundsPresenter instances for Dagger from providers of its four constructor dependencies.
 * get() resolves each provider once per call and passes the results to the constructor. create()
 * only wraps the providers, and newFundsPresenter takes dependencies that are already resolved.
 */
package com.sybetra.gpay.ui.funds;

import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundsPresenter_Factory implements Factory<FundsPresenter> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get() runs.
   */
  public FundsPresenter_Factory(
      Provider<TokenManager> tokenManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ResourceHelper> resourceHelperProvider) {  
    this.tokenManagerProvider = tokenManagerProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public FundsPresenter get() {  
    // Each call builds a new FundsPresenter, though the dependencies it receives may be shared if
    // their providers return the same instance.
    return provideInstance(
        tokenManagerProvider, usersRepositoryProvider, textUtilsProvider, resourceHelperProvider);
  }

  public static FundsPresenter provideInstance(
      Provider<TokenManager> tokenManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    // Provider order matches the constructor's parameter order: token manager, users repository,
    // text utilities, resource helper.
    return new FundsPresenter(
        tokenManagerProvider.get(),
        usersRepositoryProvider.get(),
        textUtilsProvider.get(),
        resourceHelperProvider.get());
  }

  public static FundsPresenter_Factory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new FundsPresenter_Factory(
        tokenManagerProvider, usersRepositoryProvider, textUtilsProvider, resourceHelperProvider);
  }

  /**
   * Bypasses providers for callers that already hold the four dependencies.
   */
  public static FundsPresenter newFundsPresenter(
      TokenManager tokenManager,
      UsersRepository usersRepository,
      TextUtils textUtils,
      ResourceHelper resourceHelper) {
    return new FundsPresenter(tokenManager, usersRepository, textUtils, resourceHelper);
  }
}
