/*
 * Builds PinVerificationRepository instances from AuthApi and TokenManager providers; get()
 * resolves both each time, so the factory shares no repository between calls.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PinVerificationRepository_Factory
    implements Factory<PinVerificationRepository> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * Keeps only the providers; nothing is resolved until get() or provideInstance runs.
   */
  public PinVerificationRepository_Factory(
      Provider<AuthApi> apiProvider, Provider<TokenManager> tokenManagerProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public PinVerificationRepository get() {
    return provideInstance(apiProvider, tokenManagerProvider);
  }

  /**
   * Resolves the API before the token manager, in constructor parameter order.
   */
  public static PinVerificationRepository provideInstance(
      Provider<AuthApi> apiProvider, Provider<TokenManager> tokenManagerProvider) {
    return new PinVerificationRepository(apiProvider.get(), tokenManagerProvider.get());
  }

  /**
   * Static entry point that wires the providers into a factory without resolving them.
   */
  public static PinVerificationRepository_Factory create(
      Provider<AuthApi> apiProvider, Provider<TokenManager> tokenManagerProvider) {
    return new PinVerificationRepository_Factory(apiProvider, tokenManagerProvider);
  }

  /**
   * Constructs directly from ready values, bypassing the providers entirely.
   */
  public static PinVerificationRepository newPinVerificationRepository(
      AuthApi api, TokenManager tokenManager) {
    return new PinVerificationRepository(api, tokenManager);
  }
}
