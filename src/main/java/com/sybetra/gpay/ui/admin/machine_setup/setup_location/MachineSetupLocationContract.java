package com.sybetra.gpay.ui.admin.machine_setup.setup_location;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Location;

import java.util.List;

/**
 * Setup step 2: the admin picks one location of the chosen account.
 */
public interface MachineSetupLocationContract {

    interface View extends MvpContract.View {
        void addLocations(List<Location> locations);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void getLocations(String accountId);
    }
}
