/*
 * Produces HistoryPresenter instances. get, provideInstance and newHistoryPresenter each construct
 * a new presenter, while create always returns one shared factory.
 */
package com.sybetra.gpay.ui.regularUser.history;

import dagger.internal.Factory;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  @Override
  public HistoryPresenter get() {
    return provideInstance();
  }

  public static HistoryPresenter provideInstance() {
    return new HistoryPresenter();
  }

  public static HistoryPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryPresenter newHistoryPresenter() {
    return new HistoryPresenter();
  }

  /**
   * The holder class defers building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final HistoryPresenter_Factory INSTANCE = new HistoryPresenter_Factory();
  }
}
