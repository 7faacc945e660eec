/*
 * Contract between the firmware and collection screen and its presenter, built on the shared
 * device contract. The view reports how many rows are selected. The presenter answers by enabling
 * or disabling the update and control buttons, or by opening machine control for one item.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection;

import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceContract;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDevicePresenter;

/**
 * Firmware update and cash collection of the selected scanned machines; machine control of one.
 */
public interface FirmwareCollectionContract {

    interface View extends BaseDeviceContract.View {

        void setControlButtonVisiblity(boolean visible);

        void setControlButtonEnabled(boolean enabled);

        void setEnableUpdateFirmwareButton(boolean enabled);

        void navigateMachineControlFragment(ActionItem item);
    }

    interface Presenter extends BaseDeviceContract.Presenter<View> {

        void onMachineControlClick(ActionItem item);

        /**
         * Takes only the count of selected rows, not the rows themselves.
         */
        void onSelectionChange(int selectedCount);

        void setupView();

        void setOnGetMachinesListener(BaseDevicePresenter.OnGetMachinesListener listener);
    }
}
