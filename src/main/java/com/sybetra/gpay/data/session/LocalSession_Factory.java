/*
 * Builds LocalSession objects for Dagger from a SharedPreferences provider and a Gson provider.
 * get calls the static provideInstance, which takes one value from each provider and constructs a
 * new LocalSession on every call; create wraps the providers, and newLocalSession builds from
 * objects already at hand. LocalSession's constructor is package-private, so only code in this
 * package can call it.
 */
package com.sybetra.gpay.data.session;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSession_Factory implements Factory<LocalSession> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public LocalSession_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalSession get() {
    return provideInstance(sharedPreferencesProvider, gsonProvider);
  }

  public static LocalSession provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new LocalSession(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static LocalSession_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new LocalSession_Factory(sharedPreferencesProvider, gsonProvider);
  }

  public static LocalSession newLocalSession(
      SharedPreferences sharedPreferences, Gson gson) {
    return new LocalSession(sharedPreferences, gson);
  }
}
