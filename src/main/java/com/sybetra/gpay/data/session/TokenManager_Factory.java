/*
 * Builds TokenManager objects for Dagger from a LocalSession provider; get reads the provider on
 * each call and constructs a new TokenManager, each with its own token subject. create wraps a
 * provider, and newTokenManager casts its Object argument to LocalSession, throwing
 * ClassCastException for any other type.
 */
package com.sybetra.gpay.data.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<LocalSession> localSessionProvider;

  public TokenManager_Factory(Provider<LocalSession> localSessionProvider) {
    this.localSessionProvider = localSessionProvider;
  }

  @Override
  public TokenManager get() {
    return provideInstance(localSessionProvider);
  }

  public static TokenManager provideInstance(Provider<LocalSession> localSessionProvider) {
    return new TokenManager(localSessionProvider.get());
  }

  public static TokenManager_Factory create(Provider<LocalSession> localSessionProvider) {
    return new TokenManager_Factory(localSessionProvider);
  }

  public static TokenManager newTokenManager(Object localSession) {
    return new TokenManager((LocalSession) localSession);
  }
}
