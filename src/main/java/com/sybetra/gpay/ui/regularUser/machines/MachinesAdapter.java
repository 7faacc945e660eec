/*
 * machines is the full list and filteredMachines the visible one. addMachine, replaceAll and clear
 * write both lists. getFilter hands a new MachineFilter the adapter and the full list. Rows show
 * the title and a wash or dry icon chosen by type. Taps go to an optional listener.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid of the machines screen: washers (type 0) or dryers (type 1). It shows
 * filteredMachines; getFilter narrows it to the titles that contain a text.
 */
class MachinesAdapter extends RecyclerView.Adapter<MachinesAdapter.MachineHolder> implements Filterable {

    /**
     * Any other type value, such as 1 for dryers, gets the dryer icon.
     */
    static final int TYPE_WASHERS = 0;

    interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final List<ActionItem> machines;
    /**
     * Package-visible rather than private, so other classes in this package can reach the visible
     * list.
     */
    final List<ActionItem> filteredMachines;
    private final int type;
    private OnItemClickListener listener;

    MachinesAdapter(List<ActionItem> items, int type) {
        // Both lists are separate copies, so changing one, or the caller's list, leaves the others
        // as they were.
        this.machines = new ArrayList<>(items);
        this.filteredMachines = new ArrayList<>(items);
        this.type = type;
    }

    void setInteractionItem(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify, unlike addMachine and clear; a RecyclerView already showing this adapter
     * sees the new rows only after the caller notifies it.
     */
    void replaceAll(List<ActionItem> items) {
        machines.clear();
        machines.addAll(items);
        filteredMachines.clear();
        filteredMachines.addAll(items);
    }

    /**
     * Appends to both lists, so the machine shows even if the visible list was narrowed.
     */
    void addMachine(ActionItem item) {
        machines.add(item);
        filteredMachines.add(item);
        notifyDataSetChanged();
    }

    void clear() {
        machines.clear();
        filteredMachines.clear();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Built over the full list each time, so a new filter starts from every machine rather
        // than from the previous result.
        return new MachineFilter(this, machines);
    }

    @NonNull
    @Override
    public MachineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MachineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.machine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MachineHolder holder, int position) {
        // Reads the visible list, matching getItemCount.
        ActionItem item = filteredMachines.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(type == TYPE_WASHERS ? R.drawable.wash : R.drawable.dry);
        holder.itemView.setOnClickListener(v -> {
            // The listener is optional, so taps before setInteractionItem do nothing; the position
            // is read at tap time, while the item is the one captured at bind.
            if (listener != null) listener.onItemClick(item, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return filteredMachines.size();
    }

    static class MachineHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        MachineHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.machineIconImageView);
            title = itemView.findViewById(R.id.machineNameTextView);
        }
    }
}
