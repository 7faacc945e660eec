/*
 * Dagger factory for the Token binding: it asks the TokenManager provider for a manager and hands
 * it to ApplicationModule.userSession, which returns the Token that gets injected.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.session.Token;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UserSessionFactory
    implements Factory<Token> {
  private final ApplicationModule module;

  private final Provider<TokenManager> managerProvider;

  public ApplicationModule_UserSessionFactory(ApplicationModule module,
      Provider<TokenManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public Token get() {
    // No Token is stored in this factory; each get() fetches a TokenManager and calls userSession
    // again.
    return provideInstance(module, managerProvider);
  }

  public static Token provideInstance(ApplicationModule module,
      Provider<TokenManager> managerProvider) {
    return proxyUserSession(module, managerProvider.get());
  }

  public static ApplicationModule_UserSessionFactory create(ApplicationModule module,
      Provider<TokenManager> managerProvider) {
    return new ApplicationModule_UserSessionFactory(module, managerProvider);
  }

  public static Token proxyUserSession(ApplicationModule instance, TokenManager manager) {
    // A null Token from the module is rejected with a NullPointerException rather than passed on
    // to the injection site.
    return Preconditions.checkNotNull(instance.userSession(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
