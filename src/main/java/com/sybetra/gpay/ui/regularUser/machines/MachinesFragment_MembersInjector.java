/*
 * Fills the fragment's injected fields from providers. The presenter goes through the base
 * fragment's injector, then the Bus, RoomViewPresenter and TokenManager are assigned directly to
 * the fragment's package-visible fields. Each injectMembers call asks every provider for a value
 * again, so whether instances are shared depends on the providers' scoping. The static inject
 * methods set one field each and are also called on their own.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachinesFragment_MembersInjector implements MembersInjector<MachinesFragment> {
  private final Provider<MachinesContract.MachinesPresenter> presenterProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<RoomViewPresenter> roomViewPresenterProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  public MachinesFragment_MembersInjector(Provider<MachinesContract.MachinesPresenter> presenterProvider,
      Provider<Bus> mBusProvider, Provider<RoomViewPresenter> roomViewPresenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mBusProvider = mBusProvider;
    this.roomViewPresenterProvider = roomViewPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<MachinesFragment> create(Provider<MachinesContract.MachinesPresenter> presenterProvider,
      Provider<Bus> mBusProvider, Provider<RoomViewPresenter> roomViewPresenterProvider,
      Provider<TokenManager> mSessionManagerProvider) {
    return new MachinesFragment_MembersInjector(presenterProvider, mBusProvider, roomViewPresenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(MachinesFragment instance) {
    // The presenter is set first through the base class path, before the three fields declared in
    // the fragment itself.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectRoomViewPresenter(instance, roomViewPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMBus(MachinesFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectRoomViewPresenter(MachinesFragment instance,
      RoomViewPresenter roomViewPresenter) {
    instance.roomViewPresenter = roomViewPresenter;
  }

  public static void injectMSessionManager(MachinesFragment instance,
      TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
