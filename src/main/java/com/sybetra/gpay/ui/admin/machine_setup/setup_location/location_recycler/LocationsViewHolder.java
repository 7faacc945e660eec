/*
 * Holds one location row of the setup list's data-bound layout. On each bind the adapter passes in
 * the location, the shared listener, the row's position and whether the row is selected.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location.location_recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.databinding.ItemLocationMachineSetupBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener;

/**
 * A location row: its name and whether it is the picked one.
 */
public class LocationsViewHolder extends RecyclerView.ViewHolder {

    private final ItemLocationMachineSetupBinding screen;

    public LocationsViewHolder(ItemLocationMachineSetupBinding screen) {
        super(screen.getRoot());
        this.screen = screen;
        // Made non-clickable as in the account row, so a tap falls to the row and the adapter
        // alone decides the check.
        screen.accountCheckBox.setClickable(false);
    }

    public void bind(Location location, SelectionChangedListener listener, int position, boolean selected) {
        screen.setLocationItem(location);
        screen.setListener(listener);
        screen.setPosition(position);
        screen.setIsSelected(selected);
        screen.executePendingBindings();
    }
}
