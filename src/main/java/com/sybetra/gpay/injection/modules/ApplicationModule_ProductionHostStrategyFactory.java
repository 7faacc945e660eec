/*
 * Supplies the HostStrategy bound under NAME_PRODUCTION_STRATEGY. Every get() calls
 * ApplicationModule.productionHostStrategy, which builds a new ProductionHostStrategy.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.base.utils.host.HostStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProductionHostStrategyFactory
    implements Factory<HostStrategy> {
  private final ApplicationModule module;

  public ApplicationModule_ProductionHostStrategyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HostStrategy get() {
    return provideInstance(module);
  }

  public static HostStrategy provideInstance(ApplicationModule module) {
    return proxyProductionHostStrategy(module);
  }

  public static ApplicationModule_ProductionHostStrategyFactory create(ApplicationModule module) {
    return new ApplicationModule_ProductionHostStrategyFactory(module);
  }

  /**
   * Null results raise a NullPointerException with the message below rather than being injected.
   */
  public static HostStrategy proxyProductionHostStrategy(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.productionHostStrategy(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
