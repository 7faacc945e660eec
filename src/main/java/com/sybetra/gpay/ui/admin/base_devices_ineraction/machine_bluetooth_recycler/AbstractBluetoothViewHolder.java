/*
 * Base holder for the rows of the scanned-device adapters; each subclass fills its row from one
 * ActionItem.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.ui.admin.action.ActionItem;

/**
 * A row of scanned Bluetooth devices.
 */
public abstract class AbstractBluetoothViewHolder extends RecyclerView.ViewHolder {

    public AbstractBluetoothViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called from onBindViewHolder with the item at the row's current position.
     */
    public abstract void bind(ActionItem item);
}
