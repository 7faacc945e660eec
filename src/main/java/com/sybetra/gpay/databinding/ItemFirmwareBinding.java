/*
 * Holds the views of the item_firmware layout together with the ActionItem and highlight flag that
 * fill them. Rows come from inflate for a fresh view or from bind for a view already inflated from
 * this layout. Both delegate to DataBindingUtil, which resolves the concrete binding for the
 * layout. Data then enters only through the two abstract setters, and the concrete subclass maps
 * each value onto these views.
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
 * A firmware or collection row: the device's title, version, Bluetooth address, a check box and
 * the result icon.
 */
public abstract class ItemFirmwareBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox actionName;
    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final ImageView checked;
    @NonNull
    public final TextView collectTextView;
    @NonNull
    public final TextView machineBtAddress;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView versionName;

    /**
     * Stored variable values for the concrete binding; they stay null and false until set.
     */
    protected ActionItem mActionItem;
    protected boolean mHighlighted;

    protected ItemFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox actionName,
            ConstraintLayout background,
            ImageView checked,
            TextView collectTextView,
            TextView machineBtAddress,
            TextView title,
            TextView versionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionName = actionName;
        this.background = background;
        this.checked = checked;
        this.collectTextView = collectTextView;
        this.machineBtAddress = machineBtAddress;
        this.title = title;
        this.versionName = versionName;
    }

    public abstract void setActionItem(@Nullable ActionItem actionItem);

    public abstract void setHighlighted(boolean highlighted);

    @NonNull
    public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflating with a null root and attachToRoot false yields a detached row without parent
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_firmware, root, attachToRoot);
    }

    @NonNull
    public static ItemFirmwareBinding bind(@NonNull View view) {
        // The view must be the root of an item_firmware layout for the result to have this type.
        return DataBindingUtil.bind(view);
    }
}
