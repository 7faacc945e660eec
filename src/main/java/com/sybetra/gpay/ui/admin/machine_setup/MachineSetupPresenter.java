package com.sybetra.gpay.ui.admin.machine_setup;

import com.sybetra.core.base.MvpNullObjectBasePresenter;

import javax.inject.Inject;

/**
 * The wizard host's presenter; the steps have their own.
 */
public class MachineSetupPresenter extends MvpNullObjectBasePresenter<MachineSetupContract.View>
        implements MachineSetupContract.Presenter {

    @Inject
    public MachineSetupPresenter() {
    }
}
