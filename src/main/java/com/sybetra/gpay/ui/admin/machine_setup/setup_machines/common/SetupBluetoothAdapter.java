/*
 * Creates the rows of the shared scanned-device adapter from the item_admin_machine layout. Each
 * row's tap is wired through the base adapter before the row is wrapped in a SetupBluetoothHolder.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.ItemAdminMachineBinding;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothViewHolder;

/**
 * The scanned modules of the setup step, one item_admin_machine row each.
 */
public class SetupBluetoothAdapter extends AbstractBluetoothAdapter {

    @NonNull
    @Override
    public AbstractBluetoothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAdminMachineBinding screen = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_admin_machine, parent, false);
        // actionName is the check box made passive here; the row click is set once per created row
        // and looks up its position when tapped.
        takeRowTap(screen.getRoot(), screen.actionName);
        return new SetupBluetoothHolder(screen);
    }
}
