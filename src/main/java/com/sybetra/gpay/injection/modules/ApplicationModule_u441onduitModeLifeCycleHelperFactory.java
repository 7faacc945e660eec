package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ConduitModeLifeCycleHelper from an ApplicationModule method that has no dependencies.
 * Each get() calls that method anew.
 */
public final class ApplicationModule_u441onduitModeLifeCycleHelperFactory
    implements Factory<ConduitModeLifeCycleHelper> {
  private final ApplicationModule module;

  public ApplicationModule_u441onduitModeLifeCycleHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConduitModeLifeCycleHelper get() {
    return provideInstance(module);
  }

  public static ConduitModeLifeCycleHelper provideInstance(ApplicationModule module) {
    return proxyсonduitModeLifeCycleHelper(module);
  }

  public static ApplicationModule_u441onduitModeLifeCycleHelperFactory create(
      ApplicationModule module) {
    return new ApplicationModule_u441onduitModeLifeCycleHelperFactory(module);
  }

  public static ConduitModeLifeCycleHelper proxyсonduitModeLifeCycleHelper(
      ApplicationModule instance) {
    // This call must match the module method's spelling exactly, so renaming the method there
    // means renaming it here. A null result raises NullPointerException.
    return Preconditions.checkNotNull(instance.сonduitModeLifeCycleHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
