/*
 * Supplies LocaleManager by calling ApplicationModule.localeManager, which builds one around the
 * application, on every get().
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.ui.language.LocaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_LocaleManagerFactory implements Factory<LocaleManager> {
  private final ApplicationModule module;

  public ApplicationModule_LocaleManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocaleManager get() {
    return provideInstance(module);
  }

  public static LocaleManager provideInstance(ApplicationModule module) {
    return proxyLocaleManager(module);
  }

  public static ApplicationModule_LocaleManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_LocaleManagerFactory(module);
  }

  /**
   * A null result from the module raises a NullPointerException with the message below instead of
   * being injected.
   */
  public static LocaleManager proxyLocaleManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.localeManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
