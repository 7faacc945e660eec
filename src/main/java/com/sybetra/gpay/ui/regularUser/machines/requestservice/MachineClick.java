/*
 * Callback that the room machines list calls with the machine that was tapped.
 */
package com.sybetra.gpay.ui.regularUser.machines.requestservice;

import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

public interface MachineClick {

    void onMachineClicked(RecentlyStartedMachine machine);
}
