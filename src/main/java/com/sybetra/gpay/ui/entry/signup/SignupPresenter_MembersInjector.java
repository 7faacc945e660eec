/*
 * Sets SignupPresenter's two public injected fields, usersRepository and errorHandler, after it is
 * constructed. injectMembers reads one value from each provider per call, while the static inject
 * methods let the factory assign values it has already fetched.
 */
package com.sybetra.gpay.ui.entry.signup;

import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.data.account.UsersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupPresenter_MembersInjector implements MembersInjector<SignupPresenter> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SignupPresenter_MembersInjector(
      Provider<UsersRepository> usersRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SignupPresenter> create(
      Provider<UsersRepository> usersRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SignupPresenter_MembersInjector(usersRepositoryProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SignupPresenter instance) {
    injectUsersRepository(instance, usersRepositoryProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectUsersRepository(SignupPresenter instance, UsersRepository usersRepository) {
    // Assigns the field directly, replacing any earlier value.
    instance.usersRepository = usersRepository;
  }

  public static void injectErrorHandler(SignupPresenter instance, ErrorHandler errorHandler) {
    // Assigns the field directly, replacing any earlier value; doSignup's error callback reads it.
    instance.errorHandler = errorHandler;
  }
}
