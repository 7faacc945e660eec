/*
 * Assigns PinDialog's presenter field, either through injectMembers with the stored provider or
 * through the static injectPresenter with a ready value.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PinDialog_MembersInjector implements MembersInjector<PinDialog> {
  private final Provider<PinVerificationPresenter> presenterProvider;

  public PinDialog_MembersInjector(Provider<PinVerificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinDialog> create(
      Provider<PinVerificationPresenter> presenterProvider) {
    return new PinDialog_MembersInjector(presenterProvider);
  }

  /**
   * Pulls a fresh value from the provider on every call, so re-injecting replaces the presenter
   * the dialog already attached to.
   */
  @Override
  public void injectMembers(PinDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PinDialog instance, PinVerificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
