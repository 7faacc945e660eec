/*
 * Builds StatusPresenter instances from providers of the machines interactor and the device
 * repository. get delegates to provideInstance, which pulls one value from each provider and
 * constructs a new presenter on every call, so the factory does no caching of its own. create
 * wraps the providers in a factory, and newStatusPresenter builds a presenter directly from values
 * already in hand.
 */
package com.sybetra.gpay.ui.regularUser.status;

import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.interactor.MachinesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusPresenter_Factory implements Factory<StatusPresenter> {
    private final Provider<MachinesInteractor> machinesInteractorProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public StatusPresenter_Factory(
            Provider<MachinesInteractor> machinesInteractorProvider,
            Provider<DeviceRepository> deviceRepositoryProvider) {
        this.machinesInteractorProvider = machinesInteractorProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public StatusPresenter get() {
        return provideInstance(machinesInteractorProvider, deviceRepositoryProvider);
    }

    public static StatusPresenter provideInstance(
            Provider<MachinesInteractor> machinesInteractorProvider,
            Provider<DeviceRepository> deviceRepositoryProvider) {
        return new StatusPresenter(
                machinesInteractorProvider.get(), deviceRepositoryProvider.get());
    }

    public static StatusPresenter_Factory create(
            Provider<MachinesInteractor> machinesInteractorProvider,
            Provider<DeviceRepository> deviceRepositoryProvider) {
        return new StatusPresenter_Factory(machinesInteractorProvider, deviceRepositoryProvider);
    }

    /**
     * Bypasses the providers entirely, for callers that already hold both dependencies.
     */
    public static StatusPresenter newStatusPresenter(
            MachinesInteractor machinesInteractor, DeviceRepository deviceRepository) {
        return new StatusPresenter(machinesInteractor, deviceRepository);
    }
}
