/*
 * Dagger members injector for DomesticFragment. injectMembers first sets the presenter through
 * BaseFragment_MembersInjector, then the Bus and the TokenManager, each taken from its provider on
 * every call. The two static inject methods assign the fragment's fields directly. That works only
 * because those fields are package-private and this class is in the same package; making them
 * private would stop it compiling. The constructor and create just store the three providers.
 */
package com.sybetra.gpay.ui.domestics;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomesticFragment_MembersInjector implements MembersInjector<DomesticFragment> {
  private final Provider<DomesticContract.DomesticPresenter> presenterProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public DomesticFragment_MembersInjector(
      Provider<DomesticContract.DomesticPresenter> presenterProvider, Provider<Bus> mBusProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mBusProvider = mBusProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<DomesticFragment> create(
      Provider<DomesticContract.DomesticPresenter> presenterProvider, Provider<Bus> mBusProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new DomesticFragment_MembersInjector(
        presenterProvider, mBusProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(DomesticFragment instance) {
    // The presenter is set through the base fragment's injector because that field belongs to
    // BaseFragment, not to DomesticFragment.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMBus(DomesticFragment instance, Bus mBus) {
    // Direct field assignment, matching the @Inject field mBus in DomesticFragment.
    instance.mBus = mBus;
  }

  public static void injectMSessionManager(DomesticFragment instance,
      TokenManager mSessionManager) {
    // Sets the TokenManager that onCreateView reads the signed-in user from.
    instance.mSessionManager = mSessionManager;
  }
}
