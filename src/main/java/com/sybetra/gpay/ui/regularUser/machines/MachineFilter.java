package com.sybetra.gpay.ui.regularUser.machines;

import android.widget.Filter;

import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class MachineFilter extends Filter {

    private MachinesAdapter mAdapter;
    private List<ActionItem> mOriginalList;
    private List<ActionItem> mFilteredList = new ArrayList<>();

    public MachineFilter(MachinesAdapter adapter, List<ActionItem> machines) {
        super();
        this.mAdapter = adapter;
        // Copies the list, so later changes to the caller's list do not reach the filter.
        this.mOriginalList = new LinkedList<>(machines);
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        // Each pass fills a list of its own, so a pass on the worker thread never changes the
        // results that publishResults is still copying.
        mFilteredList = new ArrayList<>();
        final FilterResults result = new FilterResults();
        if (charSequence.length() == 0) {
            mFilteredList.addAll(mOriginalList);
        } else {
            // The pattern is trimmed after lowercasing, so a query of only spaces becomes "" and
            // matches every title.
            final String filterPattern = charSequence.toString().toLowerCase().trim();

            for (ActionItem actionItem : mOriginalList) {
                if(actionItem.title.toLowerCase().contains(filterPattern)) {
                    mFilteredList.add(actionItem);
                }
            }
        }
        // The list is always an ArrayList, which the cast in publishResults depends on.
        result.values = mFilteredList;
        result.count = mFilteredList.size();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's contents rather than appending, so each result set stands alone.
        mAdapter.filteredMachines.clear();
        mAdapter.filteredMachines.addAll((ArrayList<ActionItem>) results.values);
        mAdapter.notifyDataSetChanged();
    }
}
