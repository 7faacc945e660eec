/*
 * Supplies the login SharedPreferences. The class type is plain SharedPreferences, and the
 * qualifier that separates it from the app preferences comes from the module method.
 */
package com.sybetra.gpay.injection.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_LoginPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_LoginPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyLoginPreferences(module);
  }

  public static ApplicationModule_LoginPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_LoginPreferencesFactory(module);
  }

  /**
   * Calls loginPreferences on the module; a null result raises a NullPointerException with the
   * message below.
   */
  public static SharedPreferences proxyLoginPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.loginPreferences(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
