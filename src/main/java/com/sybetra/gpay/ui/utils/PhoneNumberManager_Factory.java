/*
 * Dagger factory for PhoneNumberManager. One shared factory is returned by create, and each get,
 * provideInstance or newPhoneNumberManager call builds a new manager.
 */
package com.sybetra.gpay.ui.utils;

import dagger.internal.Factory;

public final class PhoneNumberManager_Factory implements Factory<PhoneNumberManager> {
  /**
   * One instance is enough because the factory has no dependencies or state.
   */
  private static final PhoneNumberManager_Factory INSTANCE = new PhoneNumberManager_Factory();

  @Override
  public PhoneNumberManager get() {
    return provideInstance();
  }

  public static PhoneNumberManager provideInstance() {
    return new PhoneNumberManager();
  }

  public static PhoneNumberManager_Factory create() {
    return INSTANCE;
  }

  public static PhoneNumberManager newPhoneNumberManager() {
    return new PhoneNumberManager();
  }
}
