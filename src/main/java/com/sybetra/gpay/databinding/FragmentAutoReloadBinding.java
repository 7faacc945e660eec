/*
 * Exposes the auto-reload screen's switch, two text fields and button as public fields, and
 * declares no variables. inflate and bind go through DataBindingUtil for the fragment_auto_reload
 * layout. The fields' values and the button's click are left to the code holding the binding, as
 * nothing here reads or sets them.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;

/**
 * The auto-reload settings: the switch, reload amount and threshold, and the update button.
 */
public abstract class FragmentAutoReloadBinding extends ViewDataBinding {

    /**
     * An AppCompat SwitchCompat rather than the platform Switch, so code reading it must use this
     * type.
     */
    @NonNull
    public final SwitchCompat reloadAmountSwitchButton;
    @NonNull
    public final EditText reloadAmountEditText;
    @NonNull
    public final EditText reloadThresholdEditText;
    @NonNull
    public final Button updateButton;

    protected FragmentAutoReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat reloadAmountSwitchButton,
            EditText reloadAmountEditText,
            EditText reloadThresholdEditText,
            Button updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reloadAmountSwitchButton = reloadAmountSwitchButton;
        this.reloadAmountEditText = reloadAmountEditText;
        this.reloadThresholdEditText = reloadThresholdEditText;
        this.updateButton = updateButton;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static FragmentAutoReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_auto_reload, root, attachToRoot);
    }

    /**
     * Returns the binding for a view already inflated from this layout.
     */
    @NonNull
    public static FragmentAutoReloadBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
