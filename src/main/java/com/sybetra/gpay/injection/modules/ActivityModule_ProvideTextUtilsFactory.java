/*
 * Dagger factory for TextUtils: it holds the module plus a Provider for Context. Each get()
 * resolves the Context first and then passes it to the module's provideTextUtils, so a failure in
 * the Context binding surfaces before the module method runs.
 */
package com.sybetra.gpay.injection.modules;

import android.content.Context;

import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTextUtilsFactory implements Factory<TextUtils> {
  private final ActivityModule module;

  /**
   * Kept as a Provider rather than a Context, so the Context is looked up at each get() instead of
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideTextUtilsFactory(ActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextUtils get() {
    return provideInstance(module, contextProvider);
  }

  public static TextUtils provideInstance(ActivityModule module,
      Provider<Context> contextProvider) {
    return proxyProvideTextUtils(module, contextProvider.get());
  }

  public static ActivityModule_ProvideTextUtilsFactory create(ActivityModule module,
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideTextUtilsFactory(module, contextProvider);
  }

  public static TextUtils proxyProvideTextUtils(ActivityModule instance, Context context) {
    // A null from provideTextUtils becomes NullPointerException.
    return Preconditions.checkNotNull(instance.provideTextUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
