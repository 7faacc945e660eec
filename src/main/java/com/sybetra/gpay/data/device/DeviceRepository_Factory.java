/*
 * Dagger factory for DeviceRepository: create stores a DeviceApi provider, get resolves it through
 * provideInstance into a new repository on each call, and newDeviceRepository takes a DeviceApi
 * directly.
 */
package com.sybetra.gpay.data.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
    private final Provider<DeviceApi> deviceApiProvider;

    public DeviceRepository_Factory(Provider<DeviceApi> deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    @Override
    public DeviceRepository get() {
        return provideInstance(deviceApiProvider);
    }

    public static DeviceRepository provideInstance(Provider<DeviceApi> deviceApiProvider) {
        // The provider is read when the repository is built, not when the factory is created.
        return new DeviceRepository(deviceApiProvider.get());
    }

    public static DeviceRepository_Factory create(Provider<DeviceApi> deviceApiProvider) {
        return new DeviceRepository_Factory(deviceApiProvider);
    }

    public static DeviceRepository newDeviceRepository(DeviceApi deviceApi) {
        return new DeviceRepository(deviceApi);
    }
}
