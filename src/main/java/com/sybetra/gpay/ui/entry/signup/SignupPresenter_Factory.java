/*
 * Builds SignupPresenter instances for dependency injection. Each get call pulls values from five
 * providers, runs the three-argument constructor, then sets the two field-injected members through
 * the members injector. Nothing is cached here, so every get returns a new presenter.
 */
package com.sybetra.gpay.ui.entry.signup;

import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PhoneNumberManager> phoneNumberManagerProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SignupPresenter_Factory(
      Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.phoneNumberManagerProvider = phoneNumberManagerProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Delegates to the static provideInstance, so both paths build an instance the same way.
   */
  @Override
  public SignupPresenter get() {
    return provideInstance(
        authenticatorProvider,
        localeManagerProvider,
        phoneNumberManagerProvider,
        usersRepositoryProvider,
        errorHandlerProvider);
  }

  public static SignupPresenter provideInstance(
      Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // The constructor comes first. usersRepository and errorHandler stay null until the two inject
    // calls below.
    SignupPresenter instance =
        newSignupPresenter(
            authenticatorProvider.get(),
            localeManagerProvider.get(),
            phoneNumberManagerProvider.get());
    SignupPresenter_MembersInjector.injectUsersRepository(instance, usersRepositoryProvider.get());
    SignupPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is fetched until get is called.
   */
  public static SignupPresenter_Factory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PhoneNumberManager> phoneNumberManagerProvider,
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SignupPresenter_Factory(
        authenticatorProvider,
        localeManagerProvider,
        phoneNumberManagerProvider,
        usersRepositoryProvider,
        errorHandlerProvider);
  }

  /**
   * Runs the constructor only. Callers must inject usersRepository and errorHandler themselves.
   */
  public static SignupPresenter newSignupPresenter(
      Authenticator authenticator,
      LocaleManager localeManager,
      PhoneNumberManager phoneNumberManager) {
    return new SignupPresenter(authenticator, localeManager, phoneNumberManager);
  }
}
