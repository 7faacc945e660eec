/*
 * Exposes the room-setup views as final fields: two Spinners, a location label and a Next button.
 * Alongside them is backNavigation, the binding of an included back-navigation layout, rather than
 * a plain view. A concrete subclass supplies all five through the protected constructor, and
 * DataBindingUtil picks that subclass in inflate and bind.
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
 * Room setup: the back bar, the account and location spinners, and Next.
 */
public abstract class FragmentRoomSetupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Spinner accountsSpinner;
    /**
     * This field is a whole BackNavigationBarBinding, so the bar's own views are reached through
     * it and not directly from this class.
     */
    @NonNull
    public final BackNavigationBarBinding backNavigation;
    @NonNull
    public final android.widget.Spinner locationsSpinner;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.Button next;

    /**
     * The arguments are positional, and the subclass passes them in this order, not in slot order.
     */
    protected FragmentRoomSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Spinner accountsSpinner,
            BackNavigationBarBinding backNavigation,
            android.widget.Spinner locationsSpinner,
            android.widget.TextView locationText,
            android.widget.Button next) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountsSpinner = accountsSpinner;
        this.backNavigation = backNavigation;
        this.locationsSpinner = locationsSpinner;
        this.locationText = locationText;
        this.next = next;
    }

    /**
     * Inflates fragment_room_setup. The view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentRoomSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_setup, root, attachToRoot);
    }

    @NonNull
    public static FragmentRoomSetupBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
