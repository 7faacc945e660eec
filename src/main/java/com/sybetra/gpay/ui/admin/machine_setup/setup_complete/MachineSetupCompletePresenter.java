package com.sybetra.gpay.ui.admin.machine_setup.setup_complete;

import com.sybetra.core.base.MvpNullObjectBasePresenter;

import javax.inject.Inject;

/**
 * The result step shows what it is given; its presenter has nothing to load.
 */
public class MachineSetupCompletePresenter extends MvpNullObjectBasePresenter<MachineSetupCompleteContract.View>
        implements MachineSetupCompleteContract.Presenter {

    @Inject
    public MachineSetupCompletePresenter() {
    }
}
