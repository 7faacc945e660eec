/*
 * Keeps its own copy of the device list, replaced whole on each update, and binds each ActionItem
 * to an li_machine row through data binding; a row tap goes to the single InteractionItem listener
 * with the item and its position.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.LiMachineBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned Bluetooth devices near the room, one li_machine row each; a tap on a row is handed
 * to the screen, and the row's check shows ActionItem.isSelected().
 */
public class DeviceAdminAdapter extends RecyclerView.Adapter<DeviceAdminAdapter.DeviceHolder> {

    private final List<ActionItem> items = new ArrayList<>();
    private AbstractBluetoothAdapter.InteractionItem interactionItem;

    /**
     * Returns the live list, not a copy; changes made through it are not redrawn until
     * notifyDataSetChanged runs or another update arrives.
     */
    public List<ActionItem> getItems() {
        return items;
    }

    public void updateMachinesList(List<ActionItem> devices) {
        items.clear();
        items.addAll(devices);
        notifyDataSetChanged();
    }

    public void setInteractionItem(AbstractBluetoothAdapter.InteractionItem interactionItem) {
        this.interactionItem = interactionItem;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiMachineBinding screen = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.li_machine, parent, false);
        // The checkbox only mirrors state, so it does not consume taps and they reach the row's
        // click listener.
        screen.cbSelected.setClickable(false);
        return new DeviceHolder(screen);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        holder.screen.setActionItem(items.get(position));
        // The listener reads items at the position bound here; updateMachinesList redraws every
        // row, which rebinds each with its current position.
        holder.itemView.setOnClickListener(v -> {
            if (interactionItem != null) interactionItem.onInteraction(items.get(position), position);
        });
        // Applies the binding now rather than on the next frame, so a recycled row never briefly
        // shows its previous item.
        holder.screen.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final LiMachineBinding screen;

        DeviceHolder(LiMachineBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }
    }
}
