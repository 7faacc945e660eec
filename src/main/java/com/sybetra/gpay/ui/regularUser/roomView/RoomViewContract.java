/*
 * MVP contract for the room view screen. The presenter loads machines through getMachines and
 * reports back through the view, which can receive the machine list, an error, a no-machines
 * notice, or a request to block or unblock input.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import java.util.List;

public class RoomViewContract {

    public interface RoomViewPresenter extends MvpContract.Presenter<RoomViewContract.RoomViewView> {
        void getMachines();
    }

    public interface RoomViewView extends MvpContract.View{
        void addMachines(List<RecentlyStartedMachine> machineItems);
        void showError(Throwable e);

        void showNoMachinesMessage();

        void blockUserInterface(boolean value);
    }
}
