/*
 * Fills EntryActivity's injected fields from two Dagger providers: injectMembers first sets the
 * presenter through BaseActivity's injector, then sets the session manager through the static
 * helper, calling each provider once per injection.
 */
package com.sybetra.gpay.ui.entry;

import com.sybetra.gpay.base.BaseActivity_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  /**
   * Providers are held rather than values, so each injection asks for a fresh get, and the
   * component's scoping decides what is shared.
   */
  private final Provider<EntryContract.EntryPresenter> presenterProvider;
  private final Provider<TokenManager> mSessionManagerProvider;

  public EntryActivity_MembersInjector(Provider<EntryContract.EntryPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<EntryActivity> create(
      Provider<EntryContract.EntryPresenter> presenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new EntryActivity_MembersInjector(presenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {
    BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the same
   * package.
   */
  public static void injectMSessionManager(EntryActivity instance, TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
