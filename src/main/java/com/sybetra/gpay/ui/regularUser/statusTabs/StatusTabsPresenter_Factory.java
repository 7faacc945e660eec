/*
 * Builds StatusTabsPresenter objects, which need no dependencies. get and both static methods each
 * return a new presenter. create returns one shared factory held in a nested holder class.
 */
package com.sybetra.gpay.ui.regularUser.statusTabs;

import dagger.internal.Factory;

public final class StatusTabsPresenter_Factory implements Factory<StatusTabsPresenter> {
  @Override
  public StatusTabsPresenter get() {
    return provideInstance();
  }

  public static StatusTabsPresenter provideInstance() {
    return new StatusTabsPresenter();
  }

  public static StatusTabsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StatusTabsPresenter newStatusTabsPresenter() {
    return new StatusTabsPresenter();
  }

  /**
   * The holder class loads only when create first touches it, so the shared factory is created
   * lazily.
   */
  private static final class InstanceHolder {
    private static final StatusTabsPresenter_Factory INSTANCE = new StatusTabsPresenter_Factory();
  }
}
