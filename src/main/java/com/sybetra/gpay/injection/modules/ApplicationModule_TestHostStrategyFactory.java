/*
 * Dagger factory that supplies the HostStrategy binding by calling
 * ApplicationModule.testHostStrategy, which needs no other dependencies.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.base.utils.host.HostStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_TestHostStrategyFactory
    implements Factory<HostStrategy> {
  private final ApplicationModule module;

  public ApplicationModule_TestHostStrategyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HostStrategy get() {
    return provideInstance(module);
  }

  public static HostStrategy provideInstance(ApplicationModule module) {
    return proxyTestHostStrategy(module);
  }

  public static ApplicationModule_TestHostStrategyFactory create(ApplicationModule module) {
    return new ApplicationModule_TestHostStrategyFactory(module);
  }

  public static HostStrategy proxyTestHostStrategy(ApplicationModule instance) {
    // A null from testHostStrategy triggers a NullPointerException here, and because this factory
    // holds no cache, each get() calls the module method again.
    return Preconditions.checkNotNull(instance.testHostStrategy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
