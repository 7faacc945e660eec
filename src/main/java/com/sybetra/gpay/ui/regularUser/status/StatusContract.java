/*
 * Declares the presenter and view pair for the status page: the presenter loads recently started
 * machines and hands over a device repository, and the view receives both through callbacks.
 */
package com.sybetra.gpay.ui.regularUser.status;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.device.DeviceRepository;

import java.util.List;

public class StatusContract {

    public interface StatusPresenter extends MvpContract.Presenter<StatusView> {

        void getRecentlyStartedMachine();

        void setDeviceRepository();

        void viewDestroyed();
    }

    interface StatusView extends MvpContract.View {

        void loadRecentlyStartedMachine(List<RecentlyStartedMachine> recentlyStartedMachines);

        void setDeviceRepository(DeviceRepository deviceRepository);
    }
}
