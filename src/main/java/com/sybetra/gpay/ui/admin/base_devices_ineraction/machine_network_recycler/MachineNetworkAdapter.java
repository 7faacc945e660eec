/*
 * Lists machines in a RecyclerView, one data-bound item_machine_bluetooth row each. The list is
 * replaced as a whole by updateMachinesList. Each bind gives a row its machine, its position and
 * its highlight flag. A tap comes back through the binding's listener with that position, which is
 * mapped to the machine and passed to the screen's InteractionItem.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_network_recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.ItemMachineBluetoothBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's machines of a location, each with the Bluetooth address assigned to it; a tap is
 * handed to the screen, and the row's check shows Machine.isSelectedMachine().
 */
public class MachineNetworkAdapter extends RecyclerView.Adapter<MachineNetworkAdapter.MachineHolder> {

    public interface InteractionItem {
        void onInteraction(Machine machine, int position);
    }

    /**
     * getItems hands out this same list, so changes made through it reach the rows only after a
     * notify call.
     */
    private final List<Machine> items = new ArrayList<>();
    private InteractionItem interactionItem;

    public List<Machine> getItems() {
        return items;
    }

    /**
     * The list is cleared and refilled rather than replaced, so the list that getItems returned
     * stays current; every row is then rebound.
     */
    public void updateMachinesList(List<Machine> machines) {
        items.clear();
        items.addAll(machines);
        notifyDataSetChanged();
    }

    public void setInteractionItem(InteractionItem interactionItem) {
        this.interactionItem = interactionItem;
    }

    @NonNull
    @Override
    public MachineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMachineBluetoothBinding screen = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_machine_bluetooth, parent, false);
        // The check box takes no taps of its own, so a tap on it falls to the row and the screen
        // decides the selection.
        screen.machineCheckbox.setClickable(false);
        // Set once per created row; the position comes from the binding, which onBindViewHolder
        // updates on each rebind. While no InteractionItem is set, taps are ignored.
        screen.setListener(position -> {
            if (interactionItem != null) interactionItem.onInteraction(items.get(position), position);
        });
        return new MachineHolder(screen);
    }

    @Override
    public void onBindViewHolder(@NonNull MachineHolder holder, int position) {
        Machine machine = items.get(position);
        holder.screen.setMachine(machine);
        holder.screen.setPosition(position);
        // The highlight is read from the machine itself, so the screen must change
        // isSelectedMachine and notify the adapter before a tap shows.
        holder.screen.setHighlighted(machine.isSelectedMachine());
        holder.screen.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MachineHolder extends RecyclerView.ViewHolder {
        final ItemMachineBluetoothBinding screen;

        MachineHolder(ItemMachineBluetoothBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }
    }
}
