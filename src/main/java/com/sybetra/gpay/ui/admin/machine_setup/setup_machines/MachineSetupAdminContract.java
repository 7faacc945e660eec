package com.sybetra.gpay.ui.admin.machine_setup.setup_machines;

import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceContract;

/**
 * Setup step 3: a scanned Bluetooth module is paired with one of the location's machines.
 */
public interface MachineSetupAdminContract {

    interface View extends BaseDeviceContract.View {
    }

    interface Presenter extends BaseDeviceContract.Presenter<View> {
    }
}
