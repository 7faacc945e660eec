/*
 * Holds the four views of the li_machine layout and declares a single variable, the ActionItem the
 * row shows. inflate creates a row and bind wraps a view already inflated from li_machine, both
 * through DataBindingUtil, which returns the concrete binding. There is no highlight flag, unlike
 * the admin machine row, so everything bound comes from the item passed to setActionItem.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.action.ActionItem;

/**
 * A device row: a check box for the action item, its title, the found device's address and the
 * item's address.
 */
public abstract class LiMachineBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final AppCompatCheckBox cbSelected;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVersion;

    /**
     * Item last passed to setActionItem; null until set.
     */
    protected ActionItem mActionItem;

    protected LiMachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout background,
            AppCompatCheckBox cbSelected,
            TextView tvTitle,
            TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.cbSelected = cbSelected;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    public abstract void setActionItem(@Nullable ActionItem actionItem);

    @NonNull
    public static LiMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.li_machine, root, attachToRoot);
    }

    @NonNull
    public static LiMachineBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
