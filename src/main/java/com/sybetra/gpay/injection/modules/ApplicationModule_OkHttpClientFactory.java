/*
 * Supplies the OkHttpClient binding. get() resolves a TokenInterceptor and a
 * HostSelectionInterceptor from their providers and passes both to ApplicationModule.okHttpClient,
 * which wires them into the client's interceptor chain. Resolving the host interceptor in turn
 * reads the server type from LocalData. The static create and provideInstance methods let a
 * component build the factory or the client directly.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.data.session.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  public ApplicationModule_OkHttpClientFactory(ApplicationModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, tokenInterceptorProvider, hostSelectionInterceptorProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the token interceptor is resolved before the
   * host-selection interceptor. A failure in either provider stops the call before the module
   * method runs.
   */
  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return proxyOkHttpClient(module, tokenInterceptorProvider.get(),
        hostSelectionInterceptorProvider.get());
  }

  public static ApplicationModule_OkHttpClientFactory create(ApplicationModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new ApplicationModule_OkHttpClientFactory(module, tokenInterceptorProvider, hostSelectionInterceptorProvider);
  }

  /**
   * The parameter order here, token first and host second, matches okHttpClient; the interceptor
   * order inside the client is set by the module, not by this order.
   */
  public static OkHttpClient proxyOkHttpClient(ApplicationModule instance,
      TokenInterceptor tokenInterceptor, HostSelectionInterceptor hostSelectionInterceptor) {
    // A null client raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.okHttpClient(tokenInterceptor, hostSelectionInterceptor), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
