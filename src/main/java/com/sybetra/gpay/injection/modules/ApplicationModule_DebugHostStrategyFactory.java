/*
 * Supplies the HostStrategy bound under NAME_DEBUG_STRATEGY. Every get() calls
 * ApplicationModule.debugHostStrategy, which builds a new DebugHostStrategy.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.base.utils.host.HostStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_DebugHostStrategyFactory implements Factory<HostStrategy> {
  private final ApplicationModule module;

  public ApplicationModule_DebugHostStrategyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HostStrategy get() {
    return provideInstance(module);
  }

  public static HostStrategy provideInstance(ApplicationModule module) {
    return proxyDebugHostStrategy(module);
  }

  public static ApplicationModule_DebugHostStrategyFactory create(ApplicationModule module) {
    return new ApplicationModule_DebugHostStrategyFactory(module);
  }

  /**
   * Null results are turned into a NullPointerException carrying the message below, keeping the
   * binding non-null.
   */
  public static HostStrategy proxyDebugHostStrategy(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.debugHostStrategy(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
