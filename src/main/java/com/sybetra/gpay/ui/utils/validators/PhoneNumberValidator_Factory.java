/*
 * Dagger factory that builds PhoneNumberValidator from a PhoneNumberManager provider. get calls
 * provideInstance, which resolves the provider each time. create wraps a provider in a new
 * factory. newPhoneNumberValidator takes a manager directly.
 */
package com.sybetra.gpay.ui.utils.validators;

import com.sybetra.gpay.ui.utils.PhoneNumberManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberValidator_Factory implements Factory<PhoneNumberValidator> {
  private final Provider<PhoneNumberManager> phoneNumberManagerProvider;

  public PhoneNumberValidator_Factory(Provider<PhoneNumberManager> phoneNumberManagerProvider) {
    this.phoneNumberManagerProvider = phoneNumberManagerProvider;
  }

  @Override
  public PhoneNumberValidator get() {
    return provideInstance(phoneNumberManagerProvider);
  }

  public static PhoneNumberValidator provideInstance(
      Provider<PhoneNumberManager> phoneNumberManagerProvider) {
    // The provider is queried on each call, so whether validators share one PhoneNumberManager
    // depends on that provider.
    return new PhoneNumberValidator(phoneNumberManagerProvider.get());
  }

  public static PhoneNumberValidator_Factory create(
      Provider<PhoneNumberManager> phoneNumberManagerProvider) {
    return new PhoneNumberValidator_Factory(phoneNumberManagerProvider);
  }

  public static PhoneNumberValidator newPhoneNumberValidator(
      PhoneNumberManager phoneNumberManager) {
    return new PhoneNumberValidator(phoneNumberManager);
  }
}
