/*
 * Injects the presenter and the event bus into a RoomSetupFragment, drawing a fresh value from
 * each provider on every injectMembers call.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomSetupFragment_MembersInjector implements MembersInjector<RoomSetupFragment> {
  private final Provider<RoomSetupContract.Presenter> presenterProvider;

  private final Provider<Bus> mBusProvider;

  public RoomSetupFragment_MembersInjector(
      Provider<RoomSetupContract.Presenter> presenterProvider, Provider<Bus> mBusProvider) {
    this.presenterProvider = presenterProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<RoomSetupFragment> create(
      Provider<RoomSetupContract.Presenter> presenterProvider, Provider<Bus> mBusProvider) {
    return new RoomSetupFragment_MembersInjector(presenterProvider, mBusProvider);
  }

  @Override
  public void injectMembers(RoomSetupFragment instance) {
    // The presenter goes through the base fragment's injector, which owns that field; the bus is
    // set here directly.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(RoomSetupFragment instance, Bus mBus) {
    // Works only because mBus is package-private and this class shares the fragment's package.
    instance.mBus = mBus;
  }
}
