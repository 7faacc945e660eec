/*
 * Dagger factory for the event Bus binding: get() calls provideBus() on the held module each time
 * and returns the result, failing with NullPointerException if it is null. Nothing is cached here,
 * so whether consumers share one bus depends on what provideBus returns.
 */
package com.sybetra.gpay.injection.modules;

import com.hwangjr.rxbus.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideInstance(module);
  }

  public static Bus provideInstance(ApplicationModule module) {
    return proxyProvideBus(module);
  }

  public static ApplicationModule_ProvideBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBusFactory(module);
  }

  public static Bus proxyProvideBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
