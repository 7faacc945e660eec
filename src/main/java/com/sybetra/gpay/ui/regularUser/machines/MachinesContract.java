/*
 * Declares the machines screen. The view adds or removes single ActionItems, inserts a titled
 * section at a position, or shows a whole list. The presenter declares no methods of its own.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.List;

public interface MachinesContract {

    interface MachinesView extends MvpContract.View {

        void addMachine(ActionItem device);

        void removeMachine(ActionItem device);

        void addSection(int position, String title);

        void showMachines(List<ActionItem> machines);
    }

    interface MachinesPresenter extends MvpContract.Presenter<MachinesView> {
    }
}
