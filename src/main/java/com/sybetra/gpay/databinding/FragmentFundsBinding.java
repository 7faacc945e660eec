/*
 * Gives the add-funds screen typed access to its balance display, amount picker, stored-card check
 * box and payment buttons, with no variables to bind. Callers inflate R.layout.fragment_funds or
 * bind an existing view through the static helpers, both via DataBindingUtil, and then use the
 * final fields directly.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;

/**
 * The add-funds screen: balance, amount picker, stored-card choice, card and PayPal buttons.
 */
public abstract class FragmentFundsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dollarsBackgroundImageView;
    @NonNull
    public final TextView dollarsTextView;
    /**
     * This class does not configure the picker's range or displayed values.
     */
    @NonNull
    public final NumberPicker amountNumberPicker;
    @NonNull
    public final CheckBox repeatSale;
    @NonNull
    public final Button creditCardButton;
    @NonNull
    public final Button paypalButton;

    /**
     * Each view argument is stored into the field of the same name, so subclasses must keep this
     * order.
     */
    protected FragmentFundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView dollarsBackgroundImageView,
            TextView dollarsTextView,
            NumberPicker amountNumberPicker,
            CheckBox repeatSale,
            Button creditCardButton,
            Button paypalButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dollarsBackgroundImageView = dollarsBackgroundImageView;
        this.dollarsTextView = dollarsTextView;
        this.amountNumberPicker = amountNumberPicker;
        this.repeatSale = repeatSale;
        this.creditCardButton = creditCardButton;
        this.paypalButton = paypalButton;
    }

    @NonNull
    public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_funds, root, attachToRoot);
    }

    @NonNull
    public static FragmentFundsBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_funds.
        return DataBindingUtil.bind(view);
    }
}
