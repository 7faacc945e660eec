/*
 * Gives typed access to the views of the item_admin_machine layout and declares its two variables,
 * an ActionItem and a highlight flag. A caller either builds a new row with inflate or wraps a
 * view already inflated from that layout with bind. Both go through DataBindingUtil, which returns
 * the concrete binding for the layout. After that, data enters only through setActionItem and
 * setHighlighted, and the concrete subclass decides which views each value reaches.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.action.ActionItem;

/**
 * An admin machine row: a check box for the action item, its title, icon and Bluetooth address;
 * highlighted when selected.
 */
public abstract class ItemAdminMachineBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox actionName;
    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView machineBtAddress;
    @NonNull
    public final TextView versionName;

    /**
     * Values last handed to the setters; until the setters are called the item is null and the
     * flag is false.
     */
    protected ActionItem mActionItem;
    protected boolean mHighlighted;

    protected ItemAdminMachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox actionName,
            ConstraintLayout background,
            ImageView icon,
            TextView machineBtAddress,
            TextView versionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionName = actionName;
        this.background = background;
        this.icon = icon;
        this.machineBtAddress = machineBtAddress;
        this.versionName = versionName;
    }

    public abstract void setActionItem(@Nullable ActionItem actionItem);

    public abstract void setHighlighted(boolean highlighted);

    @NonNull
    public static ItemAdminMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root only lends its layout parameters, and the caller adds
        // the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_admin_machine, root, attachToRoot);
    }

    @NonNull
    public static ItemAdminMachineBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
