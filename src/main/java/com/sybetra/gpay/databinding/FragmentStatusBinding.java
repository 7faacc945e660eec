/*
 * Holds the fragment_status layout's two RecyclerView lists in final fields, set once by the
 * protected constructor. inflate and bind produce an instance through DataBindingUtil. This class
 * gives neither list an adapter.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sybetra.gpay.R;

/**
 * The Status page: the user's running washers, then dryers.
 */
public abstract class FragmentStatusBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView statusWashersRecyclerView;
    @NonNull
    public final RecyclerView statusDryersRecyclerView;

    /**
     * Washers come before dryers. Both parameters are RecyclerView, so a swapped order in a
     * subclass would compile but cross the two lists.
     */
    protected FragmentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView statusWashersRecyclerView,
            RecyclerView statusDryersRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusWashersRecyclerView = statusWashersRecyclerView;
        this.statusDryersRecyclerView = statusDryersRecyclerView;
    }

    @NonNull
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_status, root, attachToRoot);
    }

    @NonNull
    public static FragmentStatusBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
