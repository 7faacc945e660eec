/*
 * Gives typed access to the report type picker's views: the cancel button, the close image and the
 * LinearLayout meant to hold the type entries. It declares no variables, so the binding itself
 * puts nothing into typesLayout and wires no clicks; callers do both through these fields. inflate
 * creates the dialog content and bind wraps content already inflated from
 * report_types_dialog_view.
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
 * The report type picker: one button per type, close and cancel.
 */
public abstract class ReportTypesDialogViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.ImageView closeImageView;
    @NonNull
    public final android.widget.LinearLayout typesLayout;

    protected ReportTypesDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button cancelButton,
            android.widget.ImageView closeImageView,
            android.widget.LinearLayout typesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeImageView = closeImageView;
        this.typesLayout = typesLayout;
    }

    @NonNull
    public static ReportTypesDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the caller, such as a dialog, places the returned root view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.report_types_dialog_view, root, attachToRoot);
    }

    @NonNull
    public static ReportTypesDialogViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
