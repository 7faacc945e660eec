/*
 * Dagger factory for ActivityModule's Calendar binding: get() goes through provideInstance and
 * proxyProvideCalendar to the module method and creates a fresh Calendar on every call. Caching
 * for ActivityScope is done by the component that wraps this factory.
 */
package com.sybetra.gpay.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class ActivityModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final ActivityModule module;

  public ActivityModule_ProvideCalendarFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    return provideInstance(module);
  }

  public static Calendar provideInstance(ActivityModule module) {
    return proxyProvideCalendar(module);
  }

  public static ActivityModule_ProvideCalendarFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCalendarFactory(module);
  }

  public static Calendar proxyProvideCalendar(ActivityModule instance) {
    // A null from the module fails fast with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCalendar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
