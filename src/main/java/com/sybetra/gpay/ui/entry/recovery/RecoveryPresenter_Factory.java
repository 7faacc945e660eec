package com.sybetra.gpay.ui.entry.recovery;

import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.ui.language.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryPresenter_Factory implements Factory<RecoveryPresenter> {
  private final Provider<Authenticator> usersApiProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public RecoveryPresenter_Factory(Provider<Authenticator> usersApiProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.usersApiProvider = usersApiProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public RecoveryPresenter get() {
    return provideInstance(usersApiProvider, localeManagerProvider);
  }

  /**
   * Resolves each provider once and always builds a new RecoveryPresenter.
   */
  public static RecoveryPresenter provideInstance(Provider<Authenticator> usersApiProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new RecoveryPresenter(usersApiProvider.get(), localeManagerProvider.get());
  }

  public static RecoveryPresenter_Factory create(Provider<Authenticator> usersApiProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new RecoveryPresenter_Factory(usersApiProvider, localeManagerProvider);
  }

  /**
   * Builds a presenter directly from already resolved dependencies, without going through
   * providers.
   */
  public static RecoveryPresenter newRecoveryPresenter(Authenticator usersApi,
      LocaleManager localeManager) {
    return new RecoveryPresenter(usersApi, localeManager);
  }
}
