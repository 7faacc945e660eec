package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection;

import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDevicePresenter;

import javax.inject.Inject;

/**
 * Firmware update and cash collection run the shared relay of BaseDevicePresenter; in firmware
 * mode the buttons follow the selection: update needs at least one device, machine control
 * exactly one.
 */
public class FirmwareCollectionPresenter extends BaseDevicePresenter<FirmwareCollectionContract.View>
        implements FirmwareCollectionContract.Presenter {

    private final TokenManager tokenManager;

    @Inject
    public FirmwareCollectionPresenter(TokenManager tokenManager, AdminApi adminApi, DeviceApi deviceApi,
                                       DeviceRepository deviceRepository) {
        super(adminApi, deviceApi, deviceRepository);
        this.tokenManager = tokenManager;
    }

    @Override
    public void setupView() {
        getView().setControlButtonEnabled(false);
    }

    @Override
    public void onSelectionChange(int selectedCount) {
        getView().setEnableUpdateFirmwareButton(selectedCount > 0);
        getView().setControlButtonEnabled(selectedCount == 1);
    }

    @Override
    public void onMachineControlClick(ActionItem item) {
        getView().navigateMachineControlFragment(item);
    }
}
