/*
 * Exposes the refund dialog's two buttons and its text field as public fields, with no variables
 * to set. inflate and bind go through DataBindingUtil for the dialog_request_refund layout.
 * Nothing here attaches click handlers or reads the text, so that is left to the code holding the
 * binding.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The refund request form: what to refund and why, send and cancel.
 */
public abstract class DialogRequestRefundBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final EditText refundDetailsEditText;
    @NonNull
    public final Button submitButton;

    protected DialogRequestRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton,
            EditText refundDetailsEditText,
            Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.refundDetailsEditText = refundDetailsEditText;
        this.submitButton = submitButton;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static DialogRequestRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_request_refund, root, attachToRoot);
    }

    /**
     * Returns the binding for a view already inflated from this layout.
     */
    @NonNull
    public static DialogRequestRefundBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
