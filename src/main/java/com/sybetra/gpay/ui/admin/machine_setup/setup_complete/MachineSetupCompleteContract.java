package com.sybetra.gpay.ui.admin.machine_setup.setup_complete;

import com.sybetra.core.base.MvpContract;

/**
 * The setup wizard's last step: success or the error of a machine's setup.
 */
public interface MachineSetupCompleteContract {

    interface View extends MvpContract.View {
    }

    interface Presenter extends MvpContract.Presenter<View> {
    }
}
