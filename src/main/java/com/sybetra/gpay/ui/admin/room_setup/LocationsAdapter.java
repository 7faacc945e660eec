/*
 * Shows Location objects in a spinner by name. ArrayAdapter builds and recycles its stock text
 * rows, and both the closed spinner and the drop-down list then replace the default text with the
 * item's name.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sybetra.gpay.data.admin.Location;

import java.util.List;

/**
 * The locations spinner of room setup, each shown by its name.
 */
public class LocationsAdapter extends ArrayAdapter<Location> {

    public LocationsAdapter(Context context, List<Location> locations) {
        super(context, android.R.layout.simple_spinner_dropdown_item, locations);
    }

    public void updateLocationsList(List<Location> locations) {
        clear();
        addAll(locations);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The stock layout's root is a TextView, and the cast relies on that; every list entry must be
     * non-null, since getName is called on it.
     */
    private View named(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
