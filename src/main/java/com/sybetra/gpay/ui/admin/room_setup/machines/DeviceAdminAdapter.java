package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.databinding.LiMachineBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned Bluetooth devices near the room, one li_machine row each.
 */
public class DeviceAdminAdapter extends RecyclerView.Adapter<DeviceAdminAdapter.DeviceHolder> {

    private final List<ActionItem> items = new ArrayList<>();

    public List<ActionItem> getItems() {
        return items;
    }

    public void updateMachinesList(List<ActionItem> devices) {
        items.clear();
        items.addAll(devices);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.li_machine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        holder.screen.setActionItem(items.get(position));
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
