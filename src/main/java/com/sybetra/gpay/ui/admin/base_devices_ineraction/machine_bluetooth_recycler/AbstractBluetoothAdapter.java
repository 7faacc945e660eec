package com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of scanned Bluetooth devices; a tap on a row is handed to the screen, which keeps the
 * selection.
 */
public abstract class AbstractBluetoothAdapter extends RecyclerView.Adapter<AbstractBluetoothViewHolder> {

    public interface InteractionItem {
        void onInteraction(ActionItem item, int position);
    }

    private final List<ActionItem> items = new ArrayList<>();
    private InteractionItem interactionItem;

    public List<ActionItem> getItems() {
        return items;
    }

    public void updateList(List<ActionItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setInteractionItem(InteractionItem interactionItem) {
        this.interactionItem = interactionItem;
    }

    /**
     * The row's check box only shows the selection: the tap goes to the row, so the screen's
     * selection and the item's flag change together.
     */
    protected void takeRowTap(View row, CompoundButton checkBox) {
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        row.setOnClickListener(v -> {
            RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
            int position = holder.getAdapterPosition();
            if (interactionItem != null && position != RecyclerView.NO_POSITION) {
                interactionItem.onInteraction(items.get(position), position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractBluetoothViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
