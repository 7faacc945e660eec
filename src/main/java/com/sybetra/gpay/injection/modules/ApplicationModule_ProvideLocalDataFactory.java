/*
 * Dagger factory that builds the LocalData binding by fetching two SharedPreferences instances
 * from its providers and passing them to ApplicationModule.provideLocalData. The instance get()
 * path, the static provideInstance path and the proxy method all end in that one module call. A
 * null result becomes a NullPointerException instead of being handed out.
 */
package com.sybetra.gpay.injection.modules;

import android.content.SharedPreferences;

import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocalDataFactory
    implements Factory<LocalData> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> appPrefsProvider;

  /**
   * This has the same type as appPrefsProvider, so only position tells the two apart. Swapping the
   * two constructor arguments would silently hand each preference store to the wrong parameter of
   * provideLocalData.
   */
  private final Provider<SharedPreferences> loginPrefsProvider;

  public ApplicationModule_ProvideLocalDataFactory(ApplicationModule module,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> loginPrefsProvider) {
    this.module = module;
    this.appPrefsProvider = appPrefsProvider;
    this.loginPrefsProvider = loginPrefsProvider;
  }

  @Override
  public LocalData get() {
    return provideInstance(module, appPrefsProvider, loginPrefsProvider);
  }

  public static LocalData provideInstance(ApplicationModule module,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> loginPrefsProvider) {
    return proxyProvideLocalData(module, appPrefsProvider.get(), loginPrefsProvider.get());
  }

  public static ApplicationModule_ProvideLocalDataFactory create(ApplicationModule module,
      Provider<SharedPreferences> appPrefsProvider,
      Provider<SharedPreferences> loginPrefsProvider) {
    return new ApplicationModule_ProvideLocalDataFactory(module, appPrefsProvider, loginPrefsProvider);
  }

  public static LocalData proxyProvideLocalData(ApplicationModule instance,
      SharedPreferences appPrefs, SharedPreferences loginPrefs) {
    return Preconditions.checkNotNull(instance.provideLocalData(appPrefs, loginPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
