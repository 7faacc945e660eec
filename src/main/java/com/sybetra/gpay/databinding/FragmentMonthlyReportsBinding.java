/*
 * Exposes the one RecyclerView of the monthly-reports layout as a final field. DataBindingUtil
 * creates the concrete binding through inflate or bind, and the subclass supplies the view to the
 * protected constructor.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The list of reports.
 */
public abstract class FragmentMonthlyReportsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvReportsList;

    /**
     * _localFieldCount is the number of observable fields to track; the shown subclass passes 0.
     */
    protected FragmentMonthlyReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvReportsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvReportsList = rvReportsList;
    }

    /**
     * Inflates fragment_monthly_reports. The view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentMonthlyReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_monthly_reports, root, attachToRoot);
    }

    @NonNull
    public static FragmentMonthlyReportsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
