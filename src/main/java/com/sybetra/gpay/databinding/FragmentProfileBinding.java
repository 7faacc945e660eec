/*
 * Exposes the seven profile views as final fields: three EditTexts, two TextViews, a SwitchCompat
 * and a Button. A concrete subclass finds them and passes them to the protected constructor in a
 * fixed order. The static inflate and bind helpers leave the choice of that subclass to
 * DataBindingUtil, based on R.layout.fragment_profile.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The profile: name, e-mail and phone, the search-all-devices switch, the manage-my-data link and the update button.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final EditText inputPhoneNumber;
    @NonNull
    public final TextView manageDataTextView;
    /**
     * The field is an AppCompat SwitchCompat and not the framework Switch, so the layout must use
     * that class.
     */
    @NonNull
    public final SwitchCompat searchAllDevicesSwitchButton;
    @NonNull
    public final TextView tvDescriptionInProfile;
    @NonNull
    public final Button updateButton;
    @NonNull
    public final EditText userNameEditText;

    /**
     * The arguments are positional and must match the order the subclass casts its slots 1 to 7.
     * _localFieldCount is the number of observable fields; the shown subclass passes 0.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText emailEditText,
            EditText inputPhoneNumber,
            TextView manageDataTextView,
            SwitchCompat searchAllDevicesSwitchButton,
            TextView tvDescriptionInProfile,
            Button updateButton,
            EditText userNameEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.inputPhoneNumber = inputPhoneNumber;
        this.manageDataTextView = manageDataTextView;
        this.searchAllDevicesSwitchButton = searchAllDevicesSwitchButton;
        this.tvDescriptionInProfile = tvDescriptionInProfile;
        this.updateButton = updateButton;
        this.userNameEditText = userNameEditText;
    }

    /**
     * Inflates fragment_profile and returns its binding. The view is added to root only when
     * attachToRoot is true, and root may be null.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot);
    }

    /**
     * Wraps a view that was already inflated from fragment_profile.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
