/*
 * Dagger member injection for the refund dialog: injectMembers asks the provider for a presenter
 * and assigns it to the dialog's package-visible field.
 */
package com.sybetra.gpay.ui.settings.request_refund;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dialog's presenter field. The field is set directly, so it must not be private.
 */
public final class RequestRefundDialog_MembersInjector implements MembersInjector<RequestRefundDialog> {
  private final Provider<RequestRefundPresenter> presenterProvider;

  public RequestRefundDialog_MembersInjector(Provider<RequestRefundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequestRefundDialog> create(
      Provider<RequestRefundPresenter> presenterProvider) {
    return new RequestRefundDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RequestRefundDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can assign a presenter it already holds without creating an injector.
   */
  public static void injectPresenter(RequestRefundDialog instance, RequestRefundPresenter presenter) {
    instance.presenter = presenter;
  }
}
