/*
 * Supplies DomesticsPresenter instances for injection. get delegates to provideInstance, which
 * takes a DomesticsApi from the provider and constructs a new presenter, so each get returns a
 * distinct presenter unless the caller caches it. create wraps a provider, and
 * newDomesticsPresenter builds a presenter from a DomesticsApi the caller already has.
 */
package com.sybetra.gpay.ui.regularUser.domestics;

import com.sybetra.gpay.data.domestics.DomesticsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomesticsPresenter_Factory implements Factory<DomesticsPresenter> {
  private final Provider<DomesticsApi> domesticsApiProvider;

  public DomesticsPresenter_Factory(Provider<DomesticsApi> domesticsApiProvider) {
    this.domesticsApiProvider = domesticsApiProvider;
  }

  @Override
  public DomesticsPresenter get() {
    return provideInstance(domesticsApiProvider);
  }

  public static DomesticsPresenter provideInstance(Provider<DomesticsApi> domesticsApiProvider) {
    return new DomesticsPresenter(domesticsApiProvider.get());
  }

  public static DomesticsPresenter_Factory create(Provider<DomesticsApi> domesticsApiProvider) {
    return new DomesticsPresenter_Factory(domesticsApiProvider);
  }

  public static DomesticsPresenter newDomesticsPresenter(DomesticsApi domesticsApi) {
    return new DomesticsPresenter(domesticsApi);
  }
}
