/*
 * Supplies HostSelectionInterceptor. get() takes LocalData from its provider and passes it to
 * ApplicationModule.provideHostInterceptor, which chooses a host strategy from the stored server
 * type. The static methods let a component build the factory or the interceptor directly.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHostInterceptorFactory
    implements Factory<HostSelectionInterceptor> {
  private final ApplicationModule module;

  private final Provider<LocalData> localDataProvider;

  public ApplicationModule_ProvideHostInterceptorFactory(ApplicationModule module,
      Provider<LocalData> localDataProvider) {
    this.module = module;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public HostSelectionInterceptor get() {
    return provideInstance(module, localDataProvider);
  }

  public static HostSelectionInterceptor provideInstance(ApplicationModule module,
      Provider<LocalData> localDataProvider) {
    // LocalData is resolved on each call, so the server type is read whenever a new interceptor is
    // built.
    return proxyProvideHostInterceptor(module, localDataProvider.get());
  }

  public static ApplicationModule_ProvideHostInterceptorFactory create(ApplicationModule module,
      Provider<LocalData> localDataProvider) {
    return new ApplicationModule_ProvideHostInterceptorFactory(module, localDataProvider);
  }

  public static HostSelectionInterceptor proxyProvideHostInterceptor(ApplicationModule instance,
      LocalData localData) {
    // An UnsupportedOperationException for an unknown server type propagates from the module
    // before this check runs. A null interceptor instead raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideHostInterceptor(localData), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
