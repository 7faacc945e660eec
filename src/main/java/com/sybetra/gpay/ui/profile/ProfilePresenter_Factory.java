/*
 * Builds ProfilePresenter instances for Dagger from six providers. get() delegates to
 * provideInstance, which calls get() on each provider and passes the results to the constructor,
 * so every get() returns a new presenter. create() wraps a set of providers in a factory, and
 * newProfilePresenter builds a presenter from ready instances. Arguments everywhere follow the
 * constructor order: usersApi, usersRepository, localData, tokenManager, phoneNumberManager,
 * profileValidator, with LocalData before TokenManager.
 */
package com.sybetra.gpay.ui.profile;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * There is one provider per constructor parameter; each is stored unchanged and read only when a
   * presenter is built.
   */
  private final Provider<UsersApi> usersApiProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<PhoneNumberManager> phoneNumberManagerProvider;

  private final Provider<ProfileValidator> profileValidatorProvider;

  public ProfilePresenter_Factory(Provider<UsersApi> usersApiProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<LocalData> localDataProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<ProfileValidator> profileValidatorProvider) {
    this.usersApiProvider = usersApiProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.localDataProvider = localDataProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.phoneNumberManagerProvider = phoneNumberManagerProvider;
    this.profileValidatorProvider = profileValidatorProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideInstance(usersApiProvider, usersRepositoryProvider, localDataProvider, tokenManagerProvider, phoneNumberManagerProvider, profileValidatorProvider);
  }

  public static ProfilePresenter provideInstance(Provider<UsersApi> usersApiProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<LocalData> localDataProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<ProfileValidator> profileValidatorProvider) {
    // Each provider is asked once per presenter built, in constructor order.
    return new ProfilePresenter(usersApiProvider.get(), usersRepositoryProvider.get(), localDataProvider.get(), tokenManagerProvider.get(), phoneNumberManagerProvider.get(), profileValidatorProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<UsersApi> usersApiProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<LocalData> localDataProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<ProfileValidator> profileValidatorProvider) {
    return new ProfilePresenter_Factory(usersApiProvider, usersRepositoryProvider, localDataProvider, tokenManagerProvider, phoneNumberManagerProvider, profileValidatorProvider);
  }

  /**
   * Skips the providers and passes the given instances straight to the constructor, in the same
   * order.
   */
  public static ProfilePresenter newProfilePresenter(UsersApi usersApi,
      UsersRepository usersRepository, LocalData localData, TokenManager tokenManager,
      PhoneNumberManager phoneNumberManager, ProfileValidator profileValidator) {
    return new ProfilePresenter(usersApi, usersRepository, localData, tokenManager, phoneNumberManager, profileValidator);
  }
}
