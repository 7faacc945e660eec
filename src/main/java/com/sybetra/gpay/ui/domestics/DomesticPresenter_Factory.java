/*
 * Builds DomesticPresenter instances for Dagger from a DomesticsApi provider and a UsersRepository
 * provider. create wraps the two providers in a factory. get delegates to provideInstance, which
 * asks each provider for a value on every call, so each get constructs a new presenter.
 * newDomesticPresenter builds one directly from dependencies already resolved.
 */
package com.sybetra.gpay.ui.domestics;

import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.domestics.DomesticsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomesticPresenter_Factory implements Factory<DomesticPresenter> {
  private final Provider<DomesticsApi> domesticsApiProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public DomesticPresenter_Factory(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.domesticsApiProvider = domesticsApiProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public DomesticPresenter get() {
    return provideInstance(domesticsApiProvider, usersRepositoryProvider);
  }

  public static DomesticPresenter provideInstance(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Dependencies are pulled in constructor order: the API first, then the repository.
    return new DomesticPresenter(domesticsApiProvider.get(), usersRepositoryProvider.get());
  }

  public static DomesticPresenter_Factory create(
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new DomesticPresenter_Factory(domesticsApiProvider, usersRepositoryProvider);
  }

  public static DomesticPresenter newDomesticPresenter(
      DomesticsApi domesticsApi, UsersRepository usersRepository) {
    return new DomesticPresenter(domesticsApi, usersRepository);
  }
}
