/*
 * Supplies PromoRegularPresenter objects as a Dagger Factory. create() always returns the one
 * shared factory, which holds no state, while get(), provideInstance() and
 * newPromoRegularPresenter() each build a fresh presenter with the no-argument constructor.
 */
package com.sybetra.gpay.ui.regularUser.promos;

import dagger.internal.Factory;

public final class PromoRegularPresenter_Factory implements Factory<PromoRegularPresenter> {
  private static final PromoRegularPresenter_Factory INSTANCE = new PromoRegularPresenter_Factory();

  @Override
  public PromoRegularPresenter get() {
    return provideInstance();
  }

  public static PromoRegularPresenter provideInstance() {
    return new PromoRegularPresenter();
  }

  public static PromoRegularPresenter_Factory create() {
    return INSTANCE;
  }

  public static PromoRegularPresenter newPromoRegularPresenter() {
    return new PromoRegularPresenter();
  }
}
