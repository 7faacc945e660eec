/*
 * Fills MachinesAdminFragment's injected members from three providers. The constructor and create
 * only store the providers, so nothing is obtained until injectMembers runs. injectMembers sets
 * the presenter through the base fragment's injector, then assigns the bus and the local data
 * store directly. It calls each provider's get on every injection.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachinesAdminFragment_MembersInjector implements MembersInjector<MachinesAdminFragment> {
  private final Provider<MachinesAdminContract.Presenter> presenterProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<LocalData> localDataProvider;

  public MachinesAdminFragment_MembersInjector(
      Provider<MachinesAdminContract.Presenter> presenterProvider,
      Provider<Bus> mBusProvider,
      Provider<LocalData> localDataProvider) {
    this.presenterProvider = presenterProvider;
    this.mBusProvider = mBusProvider;
    this.localDataProvider = localDataProvider;
  }

  public static MembersInjector<MachinesAdminFragment> create(
      Provider<MachinesAdminContract.Presenter> presenterProvider,
      Provider<Bus> mBusProvider,
      Provider<LocalData> localDataProvider) {
    return new MachinesAdminFragment_MembersInjector(
        presenterProvider, mBusProvider, localDataProvider);
  }

  @Override
  public void injectMembers(MachinesAdminFragment instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectLocalData(instance, localDataProvider.get());
  }

  /**
   * Direct field writes work because these fields have package access and this class is in the
   * same package.
   */
  public static void injectMBus(MachinesAdminFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectLocalData(MachinesAdminFragment instance, LocalData localData) {
    instance.localData = localData;
  }
}
