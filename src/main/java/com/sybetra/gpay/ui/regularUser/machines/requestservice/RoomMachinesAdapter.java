/*
 * Keeps its own copy of the machines passed to setRoomMachines. It hands each tapped row's machine
 * to the MachineClick given at construction. Rows show the machine name and its status text.
 */
package com.sybetra.gpay.ui.regularUser.machines.requestservice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's machines in the request-service dialog: name and status; a tap picks the machine.
 */
public class RoomMachinesAdapter extends RecyclerView.Adapter<RoomMachinesAdapter.RoomMachineHolder> {

    private final MachineClick machineClick;
    /**
     * Refilled in place; a null list from setRoomMachines leaves it empty.
     */
    private final List<RecentlyStartedMachine> machines = new ArrayList<>();

    public RoomMachinesAdapter(MachineClick machineClick) {
        this.machineClick = machineClick;
    }

    /**
     * Doesn't call notifyDataSetChanged, so a list already on screen shows the new machines only
     * after the caller notifies.
     */
    public void setRoomMachines(List<RecentlyStartedMachine> roomMachines) {
        machines.clear();
        if (roomMachines != null) machines.addAll(roomMachines);
    }

    @NonNull
    @Override
    public RoomMachineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomMachineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_machine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomMachineHolder holder, int position) {
        RecentlyStartedMachine machine = machines.get(position);
        holder.name.setText(machine.getMachineName());
        holder.status.setText(machine.getStatus());
        // The machine is captured at bind, so a tap reports the machine this row was last bound
        // to.
        holder.itemView.setOnClickListener(v -> machineClick.onMachineClicked(machine));
    }

    @Override
    public int getItemCount() {
        return machines.size();
    }

    static class RoomMachineHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        RoomMachineHolder(View itemView) {
            super(itemView);
            // Both ids are looked up in room_machine_item; findViewById returns null for an id the
            // layout lacks, and binding would then fail.
            name = itemView.findViewById(R.id.machineNameTextView);
            status = itemView.findViewById(R.id.machineStatusTextView);
        }
    }
}
