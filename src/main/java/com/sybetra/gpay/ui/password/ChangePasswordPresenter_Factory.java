/*
 * Dagger factory for ChangePasswordPresenter. get() asks each of the three providers for a value
 * at call time and passes them to the constructor in the same order, so each get call builds a new
 * presenter. create wraps the providers into a factory. newChangePasswordPresenter builds a
 * presenter straight from ready values, with no providers involved.
 */
package com.sybetra.gpay.ui.password;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<UsersApi> usersApiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<LocalData> localDataProvider;

  public ChangePasswordPresenter_Factory(Provider<UsersApi> usersApiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<LocalData> localDataProvider) {
    this.usersApiProvider = usersApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return provideInstance(usersApiProvider, tokenManagerProvider, localDataProvider);
  }

  /**
   * Static, so a presenter can be built from providers without first creating a factory instance.
   * Each provider is asked exactly once per call.
   */
  public static ChangePasswordPresenter provideInstance(Provider<UsersApi> usersApiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<LocalData> localDataProvider) {
    return new ChangePasswordPresenter(
        usersApiProvider.get(), tokenManagerProvider.get(), localDataProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(Provider<UsersApi> usersApiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<LocalData> localDataProvider) {
    return new ChangePasswordPresenter_Factory(
        usersApiProvider, tokenManagerProvider, localDataProvider);
  }

  public static ChangePasswordPresenter newChangePasswordPresenter(UsersApi usersApi,
      TokenManager tokenManager, LocalData localData) {
    return new ChangePasswordPresenter(usersApi, tokenManager, localData);
  }
}
