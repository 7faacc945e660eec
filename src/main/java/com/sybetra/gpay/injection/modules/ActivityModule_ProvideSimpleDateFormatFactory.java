/*
 * Dagger factory for the unqualified SimpleDateFormat binding: every get() builds a new formatter
 * through the module. Sharing one formatter per activity comes from the component's scoping around
 * this factory.
 */
package com.sybetra.gpay.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class ActivityModule_ProvideSimpleDateFormatFactory implements Factory<SimpleDateFormat> {
  private final ActivityModule module;

  public ActivityModule_ProvideSimpleDateFormatFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    return provideInstance(module);
  }

  /**
   * Static, so component code can obtain an instance without holding a factory object.
   */
  public static SimpleDateFormat provideInstance(ActivityModule module) {
    return proxyProvideSimpleDateFormat(module);
  }

  public static ActivityModule_ProvideSimpleDateFormatFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSimpleDateFormatFactory(module);
  }

  public static SimpleDateFormat proxyProvideSimpleDateFormat(ActivityModule instance) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSimpleDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
