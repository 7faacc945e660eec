/*
 * Pairs a machine-control screen with its presenter: the view only shows a machine name, and the
 * presenter takes the action item, the three button clicks, and back and resume events.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.machine_control;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.ui.admin.action.ActionItem;

public interface MachineControlContract {

    interface View extends MvpContract.View {
        void setMachineName(String name);
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void setActionItem(ActionItem actionItem);

        void onBackPressed();

        void onButtonFactoryResetClick();

        void onButtonServiceModeClick();

        void onButtonKillCycleClick();

        void onResume();
    }

}
