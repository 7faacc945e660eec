/*
 * Dagger factory for the @Named("GMT") SimpleDateFormat. The qualifier lives on the module method,
 * so this class differs from the unqualified factory only in which module method
 * proxyProvideSimpleDateFormatGMT calls.
 */
package com.sybetra.gpay.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class ActivityModule_ProvideSimpleDateFormatGMTFactory implements Factory<SimpleDateFormat> {
  private final ActivityModule module;

  public ActivityModule_ProvideSimpleDateFormatGMTFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    // Each call produces a new formatter; ActivityScope reuse happens outside this factory.
    return provideInstance(module);
  }

  public static SimpleDateFormat provideInstance(ActivityModule module) {
    return proxyProvideSimpleDateFormatGMT(module);
  }

  public static ActivityModule_ProvideSimpleDateFormatGMTFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSimpleDateFormatGMTFactory(module);
  }

  public static SimpleDateFormat proxyProvideSimpleDateFormatGMT(ActivityModule instance) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(instance.provideSimpleDateFormatGMT(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
