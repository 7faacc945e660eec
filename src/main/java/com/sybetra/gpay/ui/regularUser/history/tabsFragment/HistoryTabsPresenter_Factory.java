/*
 * Builds HistoryTabsPresenter objects from a UsersApi and a ResourceHelper. The factory keeps a
 * provider for each. get passes them to provideInstance, which pulls a value from each and
 * constructs a new presenter. newHistoryTabsPresenter takes ready instances directly.
 */
package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.ui.utils.ResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTabsPresenter_Factory implements Factory<HistoryTabsPresenter> {
  /**
   * Providers are held rather than values, so each get can receive fresh dependencies.
   */
  private final Provider<UsersApi> userApiProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public HistoryTabsPresenter_Factory(
      Provider<UsersApi> userApiProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.userApiProvider = userApiProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public HistoryTabsPresenter get() {
    return provideInstance(userApiProvider, resourceHelperProvider);
  }

  public static HistoryTabsPresenter provideInstance(
      Provider<UsersApi> userApiProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Dependencies are fetched in constructor order, the API first and then the resource helper.
    return new HistoryTabsPresenter(userApiProvider.get(), resourceHelperProvider.get());
  }

  public static HistoryTabsPresenter_Factory create(
      Provider<UsersApi> userApiProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new HistoryTabsPresenter_Factory(userApiProvider, resourceHelperProvider);
  }

  public static HistoryTabsPresenter newHistoryTabsPresenter(
      UsersApi api, ResourceHelper resourceHelper) {
    return new HistoryTabsPresenter(api, resourceHelper);
  }
}
