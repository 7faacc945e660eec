/*
 * Builds PinVerificationPresenter instances from a repository provider and an error-handler
 * provider, resolving both on each get() so each call yields a new presenter.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import com.sybetra.gpay.base.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PinVerificationPresenter_Factory implements Factory<PinVerificationPresenter> {

  private final Provider<PinVerificationRepository> repositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PinVerificationPresenter_Factory(
      Provider<PinVerificationRepository> repositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PinVerificationPresenter get() {
    return provideInstance(repositoryProvider, errorHandlerProvider);
  }

  /**
   * Resolves the repository before the error handler, matching the constructor's parameter order.
   * The presenter's validator and disposable container are created by the presenter itself, not
   * supplied here.
   */
  public static PinVerificationPresenter provideInstance(
      Provider<PinVerificationRepository> repositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PinVerificationPresenter(repositoryProvider.get(), errorHandlerProvider.get());
  }

  public static PinVerificationPresenter_Factory create(
      Provider<PinVerificationRepository> repositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new PinVerificationPresenter_Factory(repositoryProvider, errorHandlerProvider);
  }

  /**
   * Takes already-resolved values for callers outside the provider graph; unlike the login
   * presenter's factory, there are no fields to inject afterwards.
   */
  public static PinVerificationPresenter newPinVerificationPresenter(
      PinVerificationRepository repository, ErrorHandler errorHandler) {
    return new PinVerificationPresenter(repository, errorHandler);
  }
}
