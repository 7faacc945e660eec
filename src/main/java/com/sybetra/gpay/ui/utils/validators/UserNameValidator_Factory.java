/*
 * Dagger factory for UserNameValidator, which takes no constructor arguments. create returns a
 * single static factory, while get, provideInstance and newUserNameValidator each construct a new
 * validator.
 */
package com.sybetra.gpay.ui.utils.validators;

import dagger.internal.Factory;

public final class UserNameValidator_Factory implements Factory<UserNameValidator> {
  /**
   * The factory holds no fields, so it is created once and shared by every call to create.
   */
  private static final UserNameValidator_Factory INSTANCE = new UserNameValidator_Factory();

  @Override
  public UserNameValidator get() {
    return provideInstance();
  }

  public static UserNameValidator provideInstance() {
    return new UserNameValidator();
  }

  public static UserNameValidator_Factory create() {
    return INSTANCE;
  }

  public static UserNameValidator newUserNameValidator() {
    return new UserNameValidator();
  }
}
