/*
 * Builds SelectLanguagePresenter instances from providers of its two dependencies, with no
 * caching, so every get returns a new presenter.
 */
package com.sybetra.gpay.ui.language;

import com.sybetra.gpay.data.account.UsersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLanguagePresenter_Factory implements Factory<SelectLanguagePresenter> {
  /**
   * Both providers are queried on every get, so their own scoping decides whether dependencies are
   * shared between presenters.
   */
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public SelectLanguagePresenter_Factory(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public SelectLanguagePresenter get() {
    return provideInstance(usersRepositoryProvider, localeManagerProvider);
  }

  public static SelectLanguagePresenter provideInstance(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider) {
    // Calls each provider once per presenter, the repository first and then the locale manager.
    return new SelectLanguagePresenter(usersRepositoryProvider.get(), localeManagerProvider.get());
  }

  public static SelectLanguagePresenter_Factory create(
      Provider<UsersRepository> usersRepositoryProvider,
      Provider<LocaleManager> localeManagerProvider) {
    // Only stores the providers; nothing is fetched until get is called.
    return new SelectLanguagePresenter_Factory(usersRepositoryProvider, localeManagerProvider);
  }

  public static SelectLanguagePresenter newSelectLanguagePresenter(
      UsersRepository usersRepository, LocaleManager localeManager) {
    // Builds a presenter from ready dependencies, bypassing the providers.
    return new SelectLanguagePresenter(usersRepository, localeManager);
  }
}
