/*
 * Builds MachinesDetailPresenter instances from providers of its three constructor dependencies.
 * get goes through provideInstance, which asks each provider once per call and builds a new
 * presenter every time. create only wraps the providers in a factory, and
 * newMachinesDetailPresenter builds a presenter straight from dependencies the caller already
 * holds.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.interactor.MachinesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachinesDetailPresenter_Factory implements Factory<MachinesDetailPresenter> {
  private final Provider<MachinesInteractor> machinesInteractorProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DomesticsApi> domesticsApiProvider;

  public MachinesDetailPresenter_Factory(
      Provider<MachinesInteractor> machinesInteractorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DomesticsApi> domesticsApiProvider) {
    this.machinesInteractorProvider = machinesInteractorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.domesticsApiProvider = domesticsApiProvider;
  }

  @Override
  public MachinesDetailPresenter get() {
    // Delegates to the static method so that providers held by this factory and providers passed
    // in directly are turned into a presenter the same way.
    return provideInstance(
        machinesInteractorProvider, deviceRepositoryProvider, domesticsApiProvider);
  }

  public static MachinesDetailPresenter provideInstance(
      Provider<MachinesInteractor> machinesInteractorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DomesticsApi> domesticsApiProvider) {
    // Providers are read in constructor order: interactor, device repository, then domestics API.
    return new MachinesDetailPresenter(
        machinesInteractorProvider.get(),
        deviceRepositoryProvider.get(),
        domesticsApiProvider.get());
  }

  /**
   * Stores the providers without calling them. Nothing is resolved until get runs.
   */
  public static MachinesDetailPresenter_Factory create(
      Provider<MachinesInteractor> machinesInteractorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DomesticsApi> domesticsApiProvider) {
    return new MachinesDetailPresenter_Factory(
        machinesInteractorProvider, deviceRepositoryProvider, domesticsApiProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already have all three dependencies.
   */
  public static MachinesDetailPresenter newMachinesDetailPresenter(
      MachinesInteractor machinesInteractor,
      DeviceRepository deviceRepository,
      DomesticsApi domesticsApi) {
    return new MachinesDetailPresenter(machinesInteractor, deviceRepository, domesticsApi);
  }
}
