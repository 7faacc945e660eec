/*
 * Fills the injected members of SignUpDomesticFragment. injectMembers first sets the presenter
 * through the base fragment's setter, then assigns the TokenManager field, taking a value from
 * each provider on every call. The fragment reads mSessionManager in onCreateView, so injection
 * has to happen before its view is created.
 */
package com.sybetra.gpay.ui.domestics;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpDomesticFragment_MembersInjector
    implements MembersInjector<SignUpDomesticFragment> {
  private final Provider<SignUpDomesticContract.SignUpDomesticPresenter> presenterProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public SignUpDomesticFragment_MembersInjector(
      Provider<SignUpDomesticContract.SignUpDomesticPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<SignUpDomesticFragment> create(
      Provider<SignUpDomesticContract.SignUpDomesticPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new SignUpDomesticFragment_MembersInjector(presenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(SignUpDomesticFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMSessionManager(
      SignUpDomesticFragment instance, TokenManager mSessionManager) {
    // Assigns the field directly, which requires mSessionManager to be visible within the package.
    instance.mSessionManager = mSessionManager;
  }
}
