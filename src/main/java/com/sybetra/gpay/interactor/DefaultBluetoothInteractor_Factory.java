/*
 * Builds DefaultBluetoothInteractor for Dagger. get() and provideInstance draw a Context from the
 * provider and create a new instance on every call, create wraps a provider into a factory, and
 * newDefaultBluetoothInteractor builds one from a Context passed in directly.
 */
package com.sybetra.gpay.interactor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBluetoothInteractor_Factory implements Factory<DefaultBluetoothInteractor> {
  private final Provider<Context> contextProvider;

  public DefaultBluetoothInteractor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultBluetoothInteractor get() {
    return provideInstance(contextProvider);
  }

  public static DefaultBluetoothInteractor provideInstance(Provider<Context> contextProvider) {
    return new DefaultBluetoothInteractor(contextProvider.get());
  }

  public static DefaultBluetoothInteractor_Factory create(Provider<Context> contextProvider) {
    return new DefaultBluetoothInteractor_Factory(contextProvider);
  }

  public static DefaultBluetoothInteractor newDefaultBluetoothInteractor(Context context) {
    return new DefaultBluetoothInteractor(context);
  }
}
