/*
 * Dagger factory for the Retrofit binding: on each get() it pulls LocalData, Gson and an
 * OkHttpClient from their providers and passes them to ApplicationModule.retrofit. Nothing is
 * cached here, so every call runs the module method again and asks each provider anew.
 */
package com.sybetra.gpay.injection.modules;

import com.google.gson.Gson;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_RetrofitFactory
    implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<LocalData> localDataProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApplicationModule_RetrofitFactory(ApplicationModule module,
      Provider<LocalData> localDataProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.localDataProvider = localDataProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, localDataProvider, gsonProvider, clientProvider);
  }

  public static Retrofit provideInstance(ApplicationModule module,
      Provider<LocalData> localDataProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    // The three providers are asked in argument order, LocalData first, so an exception from an
    // earlier provider stops the later ones from being called at all.
    return proxyRetrofit(module, localDataProvider.get(), gsonProvider.get(), clientProvider.get());
  }

  public static ApplicationModule_RetrofitFactory create(ApplicationModule module,
      Provider<LocalData> localDataProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApplicationModule_RetrofitFactory(module, localDataProvider, gsonProvider, clientProvider);
  }

  public static Retrofit proxyRetrofit(ApplicationModule instance, LocalData localData,
      Gson gson, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null Retrofit.
    return Preconditions.checkNotNull(instance.retrofit(localData, gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
