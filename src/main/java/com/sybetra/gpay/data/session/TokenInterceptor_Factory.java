/*
 * Builds TokenInterceptor objects for Dagger from a TokenManager provider and a Gson provider. get
 * calls the static provideInstance, which takes one value from each provider and constructs a new
 * interceptor on every call; create wraps the providers, and newTokenInterceptor builds from
 * objects already at hand.
 */
package com.sybetra.gpay.data.session;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Gson> gsonProvider;

  public TokenInterceptor_Factory(
      Provider<TokenManager> tokenManagerProvider, Provider<Gson> gsonProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TokenInterceptor get() {
    return provideInstance(tokenManagerProvider, gsonProvider);
  }

  public static TokenInterceptor provideInstance(
      Provider<TokenManager> tokenManagerProvider, Provider<Gson> gsonProvider) {
    return new TokenInterceptor(tokenManagerProvider.get(), gsonProvider.get());
  }

  public static TokenInterceptor_Factory create(
      Provider<TokenManager> tokenManagerProvider, Provider<Gson> gsonProvider) {
    return new TokenInterceptor_Factory(tokenManagerProvider, gsonProvider);
  }

  public static TokenInterceptor newTokenInterceptor(
      TokenManager tokenManager, Gson gson) {
    return new TokenInterceptor(tokenManager, gson);
  }
}
