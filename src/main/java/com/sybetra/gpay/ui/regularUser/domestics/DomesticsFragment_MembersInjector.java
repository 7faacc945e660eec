/*
 * Fills the injected fields of a DomesticsFragment. The presenter is set through the base-fragment
 * setter, and the token manager is written straight into the package-visible field. Both providers
 * are queried on every injectMembers call. The fragment reads mSessionManager in onCreateView, so
 * injection must run before its view is created.
 */
package com.sybetra.gpay.ui.regularUser.domestics;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomesticsFragment_MembersInjector implements MembersInjector<DomesticsFragment> {
  private final Provider<DomesticsContract.DomesticsPresenter> presenterProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public DomesticsFragment_MembersInjector(
      Provider<DomesticsContract.DomesticsPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<DomesticsFragment> create(
      Provider<DomesticsContract.DomesticsPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new DomesticsFragment_MembersInjector(presenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(DomesticsFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Works only because mSessionManager is package-private in the fragment.
   */
  public static void injectMSessionManager(DomesticsFragment instance, TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
