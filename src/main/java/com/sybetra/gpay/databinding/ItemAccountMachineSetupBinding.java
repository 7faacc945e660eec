/*
 * Holds the item_account_machine_setup row layout's CheckBox and ConstraintLayout, plus four
 * variables: whether the row is selected, its position, a SelectionChangedListener and the Account
 * shown. Abstract setters receive each variable. The subclass made by inflate or bind through
 * DataBindingUtil decides how they reach the views and the listener.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener;

/**
 * An account row of the machine setup: a check box with the account's name; a tap on the row
 * reports its position.
 */
public abstract class ItemAccountMachineSetupBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox accountCheckBox;
    @NonNull
    public final ConstraintLayout background;

    /**
     * The two primitives start as false and 0 by Java's default, so a row whose setters were never
     * called reads as unselected at position 0.
     */
    protected boolean mIsSelected;
    protected int mPosition;
    protected SelectionChangedListener mListener;
    protected Account mAccountItem;

    protected ItemAccountMachineSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox accountCheckBox,
            ConstraintLayout background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCheckBox = accountCheckBox;
        this.background = background;
    }

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setPosition(int position);

    /**
     * The listener and the account item accept null; the boolean and int variables cannot be null.
     */
    public abstract void setListener(@Nullable SelectionChangedListener listener);

    public abstract void setAccountItem(@Nullable Account accountItem);

    @NonNull
    public static ItemAccountMachineSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_account_machine_setup, root, attachToRoot);
    }

    @NonNull
    public static ItemAccountMachineSetupBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
