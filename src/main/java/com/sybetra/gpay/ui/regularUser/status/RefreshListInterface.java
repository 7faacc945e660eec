/*
 * Callback contract for any component that can reload its list of machines.
 */
package com.sybetra.gpay.ui.regularUser.status;

public interface RefreshListInterface {
    void refreshMachinesList();
}
