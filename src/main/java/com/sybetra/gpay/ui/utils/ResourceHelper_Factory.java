/*
 * Supplies ResourceHelper instances for Dagger: get() takes a Context from the stored provider and
 * passes it to the constructor. create builds the factory, and newResourceHelper builds the helper
 * directly from a Context without any provider.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceHelper_Factory implements Factory<ResourceHelper> {
  private final Provider<Context> contextProvider;

  public ResourceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelper get() {
    return provideInstance(contextProvider);
  }

  public static ResourceHelper provideInstance(Provider<Context> contextProvider) {
    return new ResourceHelper(contextProvider.get());
  }

  public static ResourceHelper_Factory create(Provider<Context> contextProvider) {
    return new ResourceHelper_Factory(contextProvider);
  }

  public static ResourceHelper newResourceHelper(Context context) {
    return new ResourceHelper(context);
  }
}
