/*
 * Keeps its own list of transactions, so later changes to the caller's list show only after
 * replaceItems runs again. Each row's data binding gets its transaction and is flushed when it is
 * bound.
 */
package com.sybetra.gpay.ui.regularUser.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.databinding.HistoryItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one history page, each a history_item bound to its transaction.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Final and owned here; replaceItems refills it in place rather than swapping in another list.
     */
    private final List<Transaction> items = new ArrayList<>();

    /** Shows the given transactions in place of the current ones; null shows none. */
    public void replaceItems(List<Transaction> transactions) {
        items.clear();
        if (transactions != null) {
            items.addAll(transactions);
        }
        // Redraws every row, since no finer change is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attaching to the parent because RecyclerView adds the row itself.
        return new ViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Applies the binding at once, so a recycled row never shows the previous transaction's
        // values for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HistoryItemBinding binding;

        ViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
