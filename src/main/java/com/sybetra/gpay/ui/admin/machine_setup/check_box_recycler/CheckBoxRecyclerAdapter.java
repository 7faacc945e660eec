package com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A single-choice list: a tap selects a row, a tap on the selected row clears it (-1 = none), and
 * the listener hears each change.
 */
public abstract class CheckBoxRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SelectionChangedListener {

    public interface RecyclerViewListener {
        void onSelectionChanged();
    }

    protected int selectedPosition = -1;
    private final RecyclerViewListener listener;

    public CheckBoxRecyclerAdapter(RecyclerViewListener listener) {
        this.listener = listener;
    }

    public boolean isItemSelected(int position) {
        return position == selectedPosition;
    }

    public boolean hasSelectedItem() {
        return selectedPosition != -1;
    }

    @Override
    public void onItemClick(int position) {
        selectedPosition = position == selectedPosition ? -1 : position;
        notifyDataSetChanged();
        listener.onSelectionChanged();
    }
}
