/*
 * Builds SessionManager objects for Dagger from a LocalSession provider, reading the provider on
 * each get call, so every call constructs a new SessionManager. create wraps a provider.
 */
package com.sybetra.gpay.data.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<LocalSession> localSessionProvider;

  public SessionManager_Factory(Provider<LocalSession> localSessionProvider) {
    this.localSessionProvider = localSessionProvider;
  }

  @Override
  public SessionManager get() {
    return provideInstance(localSessionProvider);
  }

  public static SessionManager provideInstance(
      Provider<LocalSession> localSessionProvider) {
    return new SessionManager(localSessionProvider.get());
  }

  public static SessionManager_Factory create(Provider<LocalSession> localSessionProvider) {
    return new SessionManager_Factory(localSessionProvider);
  }

  /**
   * Typed as Object and cast, so callers outside this package, who cannot name the package-private
   * LocalSession, can still pass one in; any other type throws ClassCastException.
   */
  public static SessionManager newSessionManager(Object localSession) {
    return new SessionManager((LocalSession) localSession);
  }
}
