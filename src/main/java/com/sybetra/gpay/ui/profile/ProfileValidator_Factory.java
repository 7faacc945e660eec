/*
 * Builds ProfileValidator for Dagger from providers of the user-name, email and phone-number
 * validators. get() calls provideInstance, which takes one instance from each provider and passes
 * them to the constructor in that order, so every get() returns a new ProfileValidator. create()
 * wraps providers in a factory, and newProfileValidator builds one from ready instances.
 */
package com.sybetra.gpay.ui.profile;

import com.sybetra.gpay.ui.utils.validators.EmailValidator;
import com.sybetra.gpay.ui.utils.validators.PhoneNumberValidator;
import com.sybetra.gpay.ui.utils.validators.UserNameValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileValidator_Factory implements Factory<ProfileValidator> {
  private final Provider<UserNameValidator> userNameValidatorProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<PhoneNumberValidator> phoneNumberValidatorProvider;

  public ProfileValidator_Factory(Provider<UserNameValidator> userNameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PhoneNumberValidator> phoneNumberValidatorProvider) {
    this.userNameValidatorProvider = userNameValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.phoneNumberValidatorProvider = phoneNumberValidatorProvider;
  }

  @Override
  public ProfileValidator get() {
    return provideInstance(userNameValidatorProvider, emailValidatorProvider, phoneNumberValidatorProvider);
  }

  public static ProfileValidator provideInstance(
      Provider<UserNameValidator> userNameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PhoneNumberValidator> phoneNumberValidatorProvider) {
    // Providers are read in parameter order, once each per validator built.
    return new ProfileValidator(userNameValidatorProvider.get(), emailValidatorProvider.get(), phoneNumberValidatorProvider.get());
  }

  public static ProfileValidator_Factory create(
      Provider<UserNameValidator> userNameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<PhoneNumberValidator> phoneNumberValidatorProvider) {
    return new ProfileValidator_Factory(userNameValidatorProvider, emailValidatorProvider, phoneNumberValidatorProvider);
  }

  public static ProfileValidator newProfileValidator(UserNameValidator userNameValidator,
      EmailValidator emailValidator, PhoneNumberValidator phoneNumberValidator) {
    return new ProfileValidator(userNameValidator, emailValidator, phoneNumberValidator);
  }
}
