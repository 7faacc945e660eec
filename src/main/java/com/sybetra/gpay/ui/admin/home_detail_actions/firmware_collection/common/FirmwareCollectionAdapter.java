/*
 * Creates the rows of the shared scanned-device adapter from the item_firmware layout. Each new
 * row hands its taps to the base adapter's takeRowTap. Its holder binds the ActionItem and the
 * item's selected flag into the data-bound layout.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.ItemFirmwareBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothViewHolder;

/**
 * The scanned machines of the firmware and collection screens, one item_firmware row each; both
 * screens show the same row.
 */
public class FirmwareCollectionAdapter extends AbstractBluetoothAdapter {

    public FirmwareCollectionAdapter(String actionName) {
    }

    @NonNull
    @Override
    public AbstractBluetoothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFirmwareBinding screen = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_firmware, parent, false);
        // Runs once per created row: actionName is the check box made passive, and the row click
        // looks up its adapter position when tapped.
        takeRowTap(screen.getRoot(), screen.actionName);
        return new AbstractBluetoothViewHolder(screen.getRoot()) {
            @Override
            public void bind(ActionItem item) {
                screen.setActionItem(item);
                // The highlight follows the item's own flag, so it changes only when the row is
                // rebound.
                screen.setHighlighted(item.isSelected());
                screen.executePendingBindings();
            }
        };
    }
}
