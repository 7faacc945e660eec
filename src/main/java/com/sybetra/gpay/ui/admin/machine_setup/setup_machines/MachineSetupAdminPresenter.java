/*
 * Presenter of the machine setup step. It adds nothing to BaseDevicePresenter and only passes it
 * the injected server API, device API and device repository.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines;

import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDevicePresenter;

import javax.inject.Inject;

/**
 * The setup step runs the shared Bluetooth and server relay of BaseDevicePresenter.
 */
public class MachineSetupAdminPresenter extends BaseDevicePresenter<MachineSetupAdminContract.View>
        implements MachineSetupAdminContract.Presenter {

    /**
     * Built by the injector with the three dependencies the base presenter needs.
     */
    @Inject
    public MachineSetupAdminPresenter(AdminApi adminApi, DeviceApi deviceApi, DeviceRepository deviceRepository) {
        super(adminApi, deviceApi, deviceRepository);
    }
}
