/*
 * Dagger factory that builds DefaultNetworkManager from providers of a Context and a
 * ConnectivityManager. get delegates to provideInstance, which resolves both providers on every
 * call. create wraps the providers in a new factory. newDefaultNetworkManager takes the
 * dependencies directly and skips the providers.
 */
package com.sybetra.gpay.ui.utils.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNetworkManager_Factory implements Factory<DefaultNetworkManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public DefaultNetworkManager_Factory(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public DefaultNetworkManager get() {
    return provideInstance(contextProvider, connectivityManagerProvider);
  }

  public static DefaultNetworkManager provideInstance(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // The factory caches nothing, so each call here yields a new manager with its own empty
    // subscriber set.
    return new DefaultNetworkManager(contextProvider.get(), connectivityManagerProvider.get());
  }

  public static DefaultNetworkManager_Factory create(Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new DefaultNetworkManager_Factory(contextProvider, connectivityManagerProvider);
  }

  public static DefaultNetworkManager newDefaultNetworkManager(Context context,
      ConnectivityManager connectivityManager) {
    return new DefaultNetworkManager(context, connectivityManager);
  }
}
