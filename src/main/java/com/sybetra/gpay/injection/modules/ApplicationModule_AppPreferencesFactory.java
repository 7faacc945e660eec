/*
 * Supplies the unqualified SharedPreferences binding. Each get() calls
 * ApplicationModule.appPreferences, and proxyAppPreferences turns a null result into a
 * NullPointerException with the message below.
 */
package com.sybetra.gpay.injection.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_AppPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_AppPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  /**
   * Takes no providers, because appPreferences needs only the application held by the module.
   */
  public static SharedPreferences provideInstance(ApplicationModule module) {
    return proxyAppPreferences(module);
  }

  public static ApplicationModule_AppPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_AppPreferencesFactory(module);
  }

  public static SharedPreferences proxyAppPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.appPreferences(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
