/*
 * Builds RecoveryPresenter instances for dependency injection. get reads the current Authenticator
 * and LocaleManager from their providers and calls the constructor, so each get returns a new
 * presenter. create wraps the providers, and newRecoveryPresenter builds a presenter from values
 * already in hand.
 */
package com.sybetra.gpay.ui.entry.recovery;

import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.ui.language.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryPresenter_Factory implements Factory<RecoveryPresenter> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public RecoveryPresenter_Factory(Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public RecoveryPresenter get() {
    return provideInstance(authenticatorProvider, localeManagerProvider);
  }

  /**
   * Both providers are read on every call, so any scoping of the dependencies is decided by the
   * providers themselves.
   */
  public static RecoveryPresenter provideInstance(Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new RecoveryPresenter(authenticatorProvider.get(), localeManagerProvider.get());
  }

  public static RecoveryPresenter_Factory create(Provider<Authenticator> authenticatorProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new RecoveryPresenter_Factory(authenticatorProvider, localeManagerProvider);
  }

  /**
   * Skips the providers and passes the given dependencies straight to the constructor.
   */
  public static RecoveryPresenter newRecoveryPresenter(Authenticator authenticator,
      LocaleManager localeManager) {
    return new RecoveryPresenter(authenticator, localeManager);
  }
}
