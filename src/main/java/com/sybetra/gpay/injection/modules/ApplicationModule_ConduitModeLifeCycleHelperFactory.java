/*
 * Dagger factory for the ConduitModeLifeCycleHelper binding: get() and provideInstance delegate to
 * the proxy method, which calls the module and rejects null. create() builds a factory bound to
 * one module instance; scoping, if any, is applied by whatever wraps the factory.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ConduitModeLifeCycleHelper from an ApplicationModule method that has no dependencies.
 * Each get() calls that method anew.
 */
public final class ApplicationModule_ConduitModeLifeCycleHelperFactory
    implements Factory<ConduitModeLifeCycleHelper> {
  /**
   * Held so that every get() calls the same module instance.
   */
  private final ApplicationModule module;

  public ApplicationModule_ConduitModeLifeCycleHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConduitModeLifeCycleHelper get() {
    return provideInstance(module);
  }

  public static ConduitModeLifeCycleHelper provideInstance(ApplicationModule module) {
    return proxyConduitModeLifeCycleHelper(module);
  }

  public static ApplicationModule_ConduitModeLifeCycleHelperFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ConduitModeLifeCycleHelperFactory(module);
  }

  public static ConduitModeLifeCycleHelper proxyConduitModeLifeCycleHelper(
      ApplicationModule instance) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNull(instance.conduitModeLifeCycleHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
