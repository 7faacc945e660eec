/*
 * Dagger factory for RoomViewPresenter. get and provideInstance ask the provider for a
 * MachinesInteractor on each call and build a new presenter every time. create wraps a provider
 * into a factory.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import com.sybetra.gpay.interactor.MachinesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomViewPresenter_Factory implements Factory<RoomViewPresenter> {
  private final Provider<MachinesInteractor> machinesInteractorProvider;

  public RoomViewPresenter_Factory(Provider<MachinesInteractor> machinesInteractorProvider) {
    this.machinesInteractorProvider = machinesInteractorProvider;
  }

  @Override
  public RoomViewPresenter get() {
    return provideInstance(machinesInteractorProvider);
  }

  public static RoomViewPresenter provideInstance(Provider<MachinesInteractor> machinesInteractorProvider) {
    return new RoomViewPresenter(machinesInteractorProvider.get());
  }

  public static RoomViewPresenter_Factory create(Provider<MachinesInteractor> machinesInteractorProvider) {
    return new RoomViewPresenter_Factory(machinesInteractorProvider);
  }

  /**
   * Builds a presenter from an interactor the caller already holds, without going through a
   * provider.
   */
  public static RoomViewPresenter newRoomViewPresenter(MachinesInteractor machinesInteractor) {
    return new RoomViewPresenter(machinesInteractor);
  }
}
