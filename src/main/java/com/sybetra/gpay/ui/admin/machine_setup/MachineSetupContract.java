package com.sybetra.gpay.ui.admin.machine_setup;

import com.sybetra.core.base.MvpContract;

/**
 * The machine setup wizard's host screen; its steps do the work.
 */
public interface MachineSetupContract {

    interface View extends MvpContract.View {
    }

    interface Presenter extends MvpContract.Presenter<View> {
    }
}
