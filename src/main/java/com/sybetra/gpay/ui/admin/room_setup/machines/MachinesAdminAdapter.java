/*
 * Mirrors the device adapter for server Machine objects. Its own list is replaced whole on each
 * update, each row binds the machine and its highlight through item_machine_network, and a tap
 * goes to the single InteractionItem listener.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.ItemMachineNetworkBinding;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_network_recycler.MachineNetworkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's server machines, one item_machine_network row each, highlighted when selected; a tap
 * on a row is handed to the screen.
 */
public class MachinesAdminAdapter extends RecyclerView.Adapter<MachinesAdminAdapter.MachineHolder> {

    private final List<Machine> items = new ArrayList<>();
    private MachineNetworkAdapter.InteractionItem interactionItem;

    /**
     * Returns the live list; a caller that changes selection flags through it must notify the
     * adapter before the rows show them.
     */
    public List<Machine> getItems() {
        return items;
    }

    public void updateMachinesList(List<Machine> machines) {
        items.clear();
        items.addAll(machines);
        notifyDataSetChanged();
    }

    public void setInteractionItem(MachineNetworkAdapter.InteractionItem interactionItem) {
        this.interactionItem = interactionItem;
    }

    @NonNull
    @Override
    public MachineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MachineHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_machine_network, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MachineHolder holder, int position) {
        Machine machine = items.get(position);
        holder.screen.setMachine(machine);
        // The highlight is read from the machine at bind time, so a change to isSelectedMachine
        // shows only after the row is rebound.
        holder.screen.setHighlighted(machine.isSelectedMachine());
        // The machine is captured here, so a tap reports the object that was bound, with the
        // position it had at bind time; without a listener the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (interactionItem != null) interactionItem.onInteraction(machine, position);
        });
        holder.screen.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MachineHolder extends RecyclerView.ViewHolder {
        final ItemMachineNetworkBinding screen;

        MachineHolder(ItemMachineNetworkBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }
    }
}
