/*
 * Dagger factory for EmailValidator, which has no dependencies. create hands back one shared
 * factory, while get, provideInstance and newEmailValidator each build a new validator.
 */
package com.sybetra.gpay.ui.utils.validators;

import dagger.internal.Factory;

public final class EmailValidator_Factory implements Factory<EmailValidator> {
  /**
   * The factory holds no state, so one static instance serves every caller of create.
   */
  private static final EmailValidator_Factory INSTANCE = new EmailValidator_Factory();

  @Override
  public EmailValidator get() {
    return provideInstance();
  }

  public static EmailValidator provideInstance() {
    return new EmailValidator();
  }

  public static EmailValidator_Factory create() {
    return INSTANCE;
  }

  public static EmailValidator newEmailValidator() {
    return new EmailValidator();
  }
}
