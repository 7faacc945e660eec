/*
 * Shows a map of names to enabled flags as RecyclerView rows, each with a name label and a switch.
 * Row order is the map's key iteration order, turned into an array on each bind and lookup.
 * Toggling a switch writes the new flag back into the shared map and reports it, with the row
 * position, to the listener given to setClickListener. setItems swaps the whole map and redraws
 * every row.
 */
package com.sybetra.gpay.ui.domestics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;

import java.util.Map;

public class DomesticsRecyclerViewAdapter extends RecyclerView.Adapter<DomesticsRecyclerViewAdapter.ViewHolder> {

    /**
     * The map is shared with the caller and changed in place when a switch flips; its keys are the
     * displayed names.
     */
    Map<String, Boolean> data;
    private LayoutInflater inflater;
    private DomesticsRecyclerViewAdapter.ItemClickListener itemClickListener;

    // data is passed into the constructor
    DomesticsRecyclerViewAdapter(Context context, Map<String, Boolean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public DomesticsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.domestic_item, parent, false);
        return new DomesticsRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(DomesticsRecyclerViewAdapter.ViewHolder holder, int position) {
        // The position indexes the key array, so for keys iterating as "a", "b", position 1 binds
        // "b".
        Object[] array = data.keySet().toArray();

        if (array != null && array[position] != null) {
            String item = array[position].toString();
            holder.domesticNameTextView.setText(item);

            Boolean isEnabled = data.get(item);
            // A null value is shown as disabled.
            isEnabled = isEnabled == null ? false : isEnabled;

            // setChecked here fires the switch listener, but the map already holds this state, so
            // binding never reports a toggle.
            holder.setSwitchButtonBackground(isEnabled);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView domesticNameTextView;
        SwitchCompat enableSwitchButton;

        ViewHolder(View itemView) {
            super(itemView);
            domesticNameTextView = itemView.findViewById(R.id.domesticNameTextView);
            enableSwitchButton = itemView.findViewById(R.id.domesticEnableSwitchButton);


            // Only a state that differs from the stored flag counts as a user toggle, which
            // filters out the calls made while binding; names missing from the map are ignored.
            enableSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Boolean isEnabled = data.get(domesticNameTextView.getText().toString());
                if (isEnabled != null && isEnabled != isChecked) {
                    setSwitchButtonBackground(isChecked);
                    data.put(domesticNameTextView.getText().toString(), isChecked);
                    itemClickListener.onItemEnableSwitchButtonClick(isChecked, getAdapterPosition());
                }
            });
        }

        /**
         * Besides the checked state, moves the white circle drawable to the right end when on and
         * to the left end when off.
         */
        void setSwitchButtonBackground(boolean isChecked) {
            enableSwitchButton.setChecked(isChecked);

            if (isChecked) {
                enableSwitchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_circle, 0);
            } else {
                enableSwitchButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_circle, 0, 0, 0);
            }
        }
    }


    // returns the enabled state of the item at the given position
    Boolean getItem(int id) {
        // Uses the same key order as binding, so id must lie in 0 to size minus 1 or the array
        // index throws.
        return data.get(data.keySet().toArray()[id]);
    }

    // allows clicks events to be caught
    void setClickListener(DomesticsRecyclerViewAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // notified when an item's enable switch is toggled
    public interface ItemClickListener {
        void onItemEnableSwitchButtonClick(boolean isChecked, int position);
    }

    void setItems(Map<String, Boolean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
