/*
 * Shows ReportInfo entries in a RecyclerView, one data-bound item_report row each. updateItems
 * replaces the list as a whole. Binding a row gives it its ReportInfo and the single listener
 * passed at construction, and the layout's binding is what calls that listener with the row's
 * report.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.databinding.ItemReportBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The report list: one item_report row per report; a tap on a row hands its report to the
 * listener.
 */
public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {

    public interface ReportClickListener {
        void onReportClick(ReportInfo reportInfo);
    }

    private final ReportClickListener listener;
    private final List<ReportInfo> items = new ArrayList<>();

    public ReportsAdapter(ReportClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(ItemReportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // Item and listener are set on every bind, since a recycled row may still hold another
        // report.
        holder.screen.setItem(items.get(position));
        holder.screen.setListener(listener);
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show its old report.
        holder.screen.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<ReportInfo> reports) {
        items.clear();
        items.addAll(reports);
        notifyDataSetChanged();
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {

        private final ItemReportBinding screen;

        ReportViewHolder(ItemReportBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }
    }
}
