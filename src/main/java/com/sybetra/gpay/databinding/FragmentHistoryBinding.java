/*
 * Exposes the single list of one history page. The static helpers inflate
 * R.layout.fragment_history or bind an existing view through DataBindingUtil, which returns the
 * concrete subclass.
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
 * One history page: the list of transactions.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView historyRecyclerView;

    /**
     * Stores the list once in a final field; the count is passed straight to ViewDataBinding.
     */
    protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView historyRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRecyclerView = historyRecyclerView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_history, root, attachToRoot);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
