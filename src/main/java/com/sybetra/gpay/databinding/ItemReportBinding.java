/*
 * Wraps the views of the item_report layout and declares its two variables, a ReportInfo and a
 * ReportsAdapter.ReportClickListener. inflate builds a new row and bind attaches to one already
 * inflated, both through DataBindingUtil, which returns the concrete binding for this layout. A
 * caller sets the item and the listener through the abstract setters, and the concrete binding
 * decides how each value reaches the views.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter;

/**
 * A report row: its name and completion time; a tap opens the report.
 */
public abstract class ItemReportBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final TextView tvTitle;

    protected ReportInfo mItem;
    /**
     * Listener last passed to setListener, null until then.
     */
    protected ReportsAdapter.ReportClickListener mListener;

    protected ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout content,
            TextView dateTextView,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dateTextView = dateTextView;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable ReportInfo item);

    public abstract void setListener(@Nullable ReportsAdapter.ReportClickListener listener);

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_report, root, attachToRoot);
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View view) {
        // The view must be the root of an item_report layout for the result to have this type.
        return DataBindingUtil.bind(view);
    }
}
