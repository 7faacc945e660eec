/*
 * Builds SettingsPresenter from three providers of its constructor arguments. get asks each
 * provider every time and does not cache the presenter. The static newSettingsPresenter skips
 * providers and takes ready instances instead.
 */
package com.sybetra.gpay.ui.settings;

import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Providers are stored, not their values, so each get can receive new dependency instances.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public SettingsPresenter_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<LocalData> localDataProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.localDataProvider = localDataProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Every call builds a new presenter; any single-instance behaviour has to come from outside
    // this factory.
    return provideInstance(tokenManagerProvider, localDataProvider, resourceHelperProvider);
  }

  public static SettingsPresenter provideInstance(
      Provider<TokenManager> tokenManagerProvider, Provider<LocalData> localDataProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    // Arguments are read in constructor order: token manager, local data, then resource helper.
    return new SettingsPresenter(tokenManagerProvider.get(), localDataProvider.get(), resourceHelperProvider.get());
  }

  /**
   * Unlike the no-argument presenter factory, this one has dependencies, so create returns a new
   * factory on each call instead of a shared one.
   */
  public static SettingsPresenter_Factory create(Provider<TokenManager> tokenManagerProvider,
      Provider<LocalData> localDataProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new SettingsPresenter_Factory(tokenManagerProvider, localDataProvider, resourceHelperProvider);
  }

  /**
   * Builds a presenter from given instances, bypassing the providers.
   */
  public static SettingsPresenter newSettingsPresenter(TokenManager tokenManager, LocalData localData,
      ResourceHelper resourceHelper) {
    return new SettingsPresenter(tokenManager, localData, resourceHelper);
  }
}
