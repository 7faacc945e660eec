/*
 * Supplies ConnectivityManager. get() takes a Context from contextProvider, which serves the
 * component's Context binding, and passes it to ApplicationModule.connectivityManager. The static
 * methods let the component build the factory or the value without going through an instance.
 */
package com.sybetra.gpay.injection.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ConnectivityManagerFactory
    implements Factory<ConnectivityManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ConnectivityManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Fetches the Context each time an instance is requested, then hands off to the proxy for the
    // null check.
    return proxyConnectivityManager(module, contextProvider.get());
  }

  public static ApplicationModule_ConnectivityManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyConnectivityManager(ApplicationModule instance,
      Context context) {
    // A null system service becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.connectivityManager(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
