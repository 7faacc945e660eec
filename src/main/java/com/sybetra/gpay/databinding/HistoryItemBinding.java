/*
 * Holds the history_item row layout's views and the Transaction the row shows. The constructor
 * stores the ConstraintLayout, three TextViews and a Guideline once. setItem is abstract, so the
 * subclass that DataBindingUtil creates through inflate or bind decides how the Transaction
 * reaches the views.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.regularUser.history.Transaction;

/**
 * A history row: a transaction's description, amount (coloured by sign) and date.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final TextView descriptionTextView;
    /**
     * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView moneyTextView;

    /**
     * The Transaction passed to setItem. It starts as null by Java's default.
     */
    protected Transaction mItem;

    protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout content,
            TextView dateTextView,
            TextView descriptionTextView,
            Guideline guideline,
            TextView moneyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dateTextView = dateTextView;
        this.descriptionTextView = descriptionTextView;
        this.guideline = guideline;
        this.moneyTextView = moneyTextView;
    }

    public abstract void setItem(@Nullable Transaction item);

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.history_item, root, attachToRoot);
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
