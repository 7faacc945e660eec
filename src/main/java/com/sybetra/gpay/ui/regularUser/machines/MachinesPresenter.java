package com.sybetra.gpay.ui.regularUser.machines;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.telemetry.TelemetryRepository;

import javax.inject.Inject;

/**
 * The machines list is filled by the main screen's scan through RxBus, so this presenter only
 * holds the screen.
 */
public class MachinesPresenter extends MvpNullObjectBasePresenter<MachinesContract.MachinesView>
        implements MachinesContract.MachinesPresenter {

    private final TelemetryRepository telemetryRepository;

    @Inject
    public MachinesPresenter(TelemetryRepository telemetryRepository) {
        this.telemetryRepository = telemetryRepository;
    }
}
