/*
 * Builds LocalReportRepository objects for Dagger from a SharedPreferences provider and a Gson
 * provider. get hands off to the static provideInstance, which takes one value from each provider
 * and constructs a new repository on every call. create wraps the providers into a factory, and
 * newLocalReportRepository builds directly from objects already at hand.
 */
package com.sybetra.gpay.data.report;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalReportRepository_Factory implements Factory<LocalReportRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public LocalReportRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalReportRepository get() {
    return provideInstance(sharedPreferencesProvider, gsonProvider);
  }

  public static LocalReportRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // Providers are read in argument order, SharedPreferences first, once per repository built.
    return new LocalReportRepository(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static LocalReportRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new LocalReportRepository_Factory(sharedPreferencesProvider, gsonProvider);
  }

  public static LocalReportRepository newLocalReportRepository(
      SharedPreferences sharedPreferences, Gson gson) {
    return new LocalReportRepository(sharedPreferences, gson);
  }
}
