/*
 * Shows a list of Location objects in a RecyclerView with a single checked row, using the
 * selection tracking inherited from CheckBoxRecyclerAdapter. Callers replace the whole list
 * through updateLocationsList and read the checked entry back through getSelectedLocation.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location.location_recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.databinding.ItemLocationMachineSetupBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.CheckBoxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends CheckBoxRecyclerAdapter<LocationsViewHolder> {

    /**
     * Adapter-owned list of rows; it is never reassigned, only cleared and refilled, and
     * selectedPosition indexes into it.
     */
    private List<Location> mItemsList = new ArrayList<>();

    public LocationsAdapter(RecyclerViewListener recyclerViewListener) {
        super(recyclerViewListener);
    }

    @NonNull
    @Override
    public LocationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLocationMachineSetupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_location_machine_setup, parent, false);
        return new LocationsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationsViewHolder holder, int position) {
        // Each holder receives the adapter itself and the row index, plus whether that index is
        // the currently checked one.
        holder.bind(mItemsList.get(position), this, position, isItemSelected(position));
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    public Location getSelectedLocation() {
        // -1 means no row is checked, so null is returned instead of indexing the list.
        return selectedPosition == -1 ? null : mItemsList.get(selectedPosition);
    }

    public void updateLocationsList(List<Location> newLocationsList) {
        // Copying into the owned list keeps later changes to the caller's list from reaching the
        // adapter; a null argument would throw from addAll after the list is already cleared.
        mItemsList.clear();
        mItemsList.addAll(newLocationsList);
        // The whole data set is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

}
