/*
 * Exposes the machines screen's views as final typed fields, set once by the implementation's
 * constructor. The views are a filter RadioGroup, a heading and a list each for washers and
 * dryers, and the request button. The static inflate and bind helpers return the concrete binding
 * through DataBindingUtil for R.layout.fragment_machines. The class declares no bindable
 * variables.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;

/**
 * The machines found nearby: the filter, the washers and dryers lists and the request-service button.
 */
public abstract class FragmentMachinesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dryersRecyclerView;
    @NonNull
    public final TextView dryersTextView;
    /**
     * This field is typed as RadioGroup, so the filter choice is read as a checked button id.
     */
    @NonNull
    public final RadioGroup filterSpinner;
    @NonNull
    public final Button requestBtn;
    @NonNull
    public final RecyclerView washersRecyclerView;
    @NonNull
    public final TextView washersTextView;

    protected FragmentMachinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView dryersRecyclerView,
            TextView dryersTextView,
            RadioGroup filterSpinner,
            Button requestBtn,
            RecyclerView washersRecyclerView,
            TextView washersTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dryersRecyclerView = dryersRecyclerView;
        this.dryersTextView = dryersTextView;
        this.filterSpinner = filterSpinner;
        this.requestBtn = requestBtn;
        this.washersRecyclerView = washersRecyclerView;
        this.washersTextView = washersTextView;
    }

    @NonNull
    public static FragmentMachinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing R.layout.fragment_machines lets DataBindingUtil pick the implementation, which
        // is returned as this abstract type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machines, root, attachToRoot);
    }

    @NonNull
    public static FragmentMachinesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
