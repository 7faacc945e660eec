/*
 * Builds MachineControlPresenter instances for the dependency graph. get() and provideInstance ask
 * the provider for a BluetoothInteractor and construct a new presenter on every call.
 * newMachineControlPresenter does the same with an interactor passed in directly, and create only
 * wraps the provider.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.machine_control;

import com.sybetra.gpay.interactor.BluetoothInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineControlPresenter_Factory implements Factory<MachineControlPresenter> {
  private final Provider<BluetoothInteractor> bluetoothInteractorProvider;

  public MachineControlPresenter_Factory(
      Provider<BluetoothInteractor> bluetoothInteractorProvider) {
    this.bluetoothInteractorProvider = bluetoothInteractorProvider;
  }

  @Override
  public MachineControlPresenter get() {
    return provideInstance(bluetoothInteractorProvider);
  }

  public static MachineControlPresenter provideInstance(
      Provider<BluetoothInteractor> bluetoothInteractorProvider) {
    // Each call constructs a fresh presenter, which registers its callbacks on the interactor it
    // receives.
    return new MachineControlPresenter(bluetoothInteractorProvider.get());
  }

  public static MachineControlPresenter_Factory create(
      Provider<BluetoothInteractor> bluetoothInteractorProvider) {
    return new MachineControlPresenter_Factory(bluetoothInteractorProvider);
  }

  public static MachineControlPresenter newMachineControlPresenter(
      BluetoothInteractor bluetoothInteractor) {
    return new MachineControlPresenter(bluetoothInteractor);
  }
}
