/*
 * Builds SignUpDomesticPresenter instances for Dagger to match its @Inject constructor. get
 * delegates to provideInstance, which takes a DomesticsApi and a UsersRepository from their
 * providers on each call, so every get constructs a new presenter. create wraps the providers, and
 * newSignUpDomesticPresenter builds one from dependencies already in hand.
 */
package com.sybetra.gpay.ui.domestics;

import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.domestics.DomesticsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpDomesticPresenter_Factory implements Factory<SignUpDomesticPresenter> {
  private final Provider<DomesticsApi> domesticsApiProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SignUpDomesticPresenter_Factory(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.domesticsApiProvider = domesticsApiProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SignUpDomesticPresenter get() {
    return provideInstance(domesticsApiProvider, usersRepositoryProvider);
  }

  public static SignUpDomesticPresenter provideInstance(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Argument order matches the constructor: the API first, then the repository.
    return new SignUpDomesticPresenter(domesticsApiProvider.get(), usersRepositoryProvider.get());
  }

  public static SignUpDomesticPresenter_Factory create(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SignUpDomesticPresenter_Factory(domesticsApiProvider, usersRepositoryProvider);
  }

  public static SignUpDomesticPresenter newSignUpDomesticPresenter(
      DomesticsApi domesticsApi, UsersRepository usersRepository) {
    return new SignUpDomesticPresenter(domesticsApi, usersRepository);
  }
}
