/*
 * Holds the domestics form views and a user variable. The subclass mirrors the user's domestic
 * state in the sign-up check box. The static inflate and bind helpers resolve the concrete class
 * for R.layout.fragment_domestics through DataBindingUtil; callers then supply the user through
 * setUser.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;

/**
 * The domestics form: sign up with a name, authorise accounts, cancel or update.
 */
public abstract class FragmentDomesticsBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox signUpCheckBox;
    @NonNull
    public final EditText enterName;
    @NonNull
    public final CheckBox enableCheckBox;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button updateButton;

    /**
     * Read during the subclass's executeBindings; a null value leaves the sign-up box unchecked.
     */
    protected User mUser;

    protected FragmentDomesticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox signUpCheckBox,
            EditText enterName,
            CheckBox enableCheckBox,
            Button cancelButton,
            Button updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signUpCheckBox = signUpCheckBox;
        this.enterName = enterName;
        this.enableCheckBox = enableCheckBox;
        this.cancelButton = cancelButton;
        this.updateButton = updateButton;
    }

    /**
     * Abstract so the subclass can flag the change and request a rebind.
     */
    public abstract void setUser(@Nullable User user);

    @NonNull
    public static FragmentDomesticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_domestics, root, attachToRoot);
    }

    @NonNull
    public static FragmentDomesticsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
