/*
 * Supplies GPayApplication by returning the application the module was constructed with, so every
 * get() yields that same object.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.GPayApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGPayApplicationFactory
    implements Factory<GPayApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGPayApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GPayApplication get() {
    return provideInstance(module);
  }

  public static GPayApplication provideInstance(ApplicationModule module) {
    return proxyProvideGPayApplication(module);
  }

  public static ApplicationModule_ProvideGPayApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGPayApplicationFactory(module);
  }

  /**
   * Only a module constructed with a null application would make this throw its
   * NullPointerException with the message below.
   */
  public static GPayApplication proxyProvideGPayApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGPayApplication(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
