/*
 * Fills the fields of RoomViewFragment through Dagger's MembersInjector contract. injectMembers
 * takes a value from each of the two providers: the presenter goes through the base fragment's
 * setter, and the session manager is written directly into the package-visible field. The static
 * injectMSessionManager can also set that field on its own.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomViewFragment_MembersInjector implements MembersInjector<RoomViewFragment> {
  private final Provider<RoomViewContract.RoomViewPresenter> presenterProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public RoomViewFragment_MembersInjector(
      Provider<RoomViewContract.RoomViewPresenter> presenterProvider, Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<RoomViewFragment> create(
      Provider<RoomViewContract.RoomViewPresenter> presenterProvider, Provider<TokenManager> mSessionManagerProvider) {
    return new RoomViewFragment_MembersInjector(presenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(RoomViewFragment instance) {
    // The presenter is set before the session manager; both are obtained at injection time, not
    // lazily.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Direct field write with no null check, so a null from the provider leaves the field null.
   */
  public static void injectMSessionManager(RoomViewFragment instance, TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
