/*
 * Dagger factory for the unscoped FragmentManager binding: get() delegates through provideInstance
 * to proxyProvideFragmentManager, which asks the module's activity each time.
 */
package com.sybetra.gpay.injection.modules;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module);
  }

  public static FragmentManager provideInstance(ActivityModule module) {
    return proxyProvideFragmentManager(module);
  }

  /**
   * Only stores the module; component code then reuses the factory for every request.
   */
  public static ActivityModule_ProvideFragmentManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(ActivityModule instance) {
    // A null manager triggers NullPointerException here rather than later at the injection site.
    return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
