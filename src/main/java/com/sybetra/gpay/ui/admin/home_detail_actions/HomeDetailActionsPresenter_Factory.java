/*
 * Dagger factory for HomeDetailActionsPresenter, whose constructor takes no arguments. create
 * returns one shared factory, and get, provideInstance and newHomeDetailActionsPresenter each
 * build a new presenter on every call.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions;

import dagger.internal.Factory;

public final class HomeDetailActionsPresenter_Factory implements Factory<HomeDetailActionsPresenter> {
  /**
   * The factory keeps no state, so one instance can serve every caller.
   */
  private static final HomeDetailActionsPresenter_Factory INSTANCE = new HomeDetailActionsPresenter_Factory();

  @Override
  public HomeDetailActionsPresenter get() {
    return provideInstance();
  }

  public static HomeDetailActionsPresenter provideInstance() {
    return new HomeDetailActionsPresenter();
  }

  public static HomeDetailActionsPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomeDetailActionsPresenter newHomeDetailActionsPresenter() {
    return new HomeDetailActionsPresenter();
  }
}
