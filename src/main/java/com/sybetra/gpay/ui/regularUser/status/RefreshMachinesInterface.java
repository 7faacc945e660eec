/*
 * Callback contract for any component that can reload its machines on request.
 */
package com.sybetra.gpay.ui.regularUser.status;

public interface RefreshMachinesInterface {
    void refreshMachines();
}
