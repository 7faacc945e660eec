/*
 * Exposes the fragment_sign_up_domestics layout's two EditText fields and its Button as final
 * fields, each filled once by the protected constructor. Instances come only from inflate or bind
 * through DataBindingUtil, which builds the subclass that looks up the views by id.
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
 * Signing up as a domestic: name, e-mail and the update button.
 */
public abstract class FragmentSignUpDomesticsBinding extends ViewDataBinding {

    @NonNull
    public final EditText domesticsNameEditText;
    @NonNull
    public final EditText domesticsEmailEditText;
    @NonNull
    public final Button updateButton;

    /**
     * Both EditText parameters share a type, so the name field must come before the e-mail field.
     * Swapping them in a subclass would still compile but would bind each field to the other view.
     */
    protected FragmentSignUpDomesticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText domesticsNameEditText,
            EditText domesticsEmailEditText,
            Button updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.domesticsNameEditText = domesticsNameEditText;
        this.domesticsEmailEditText = domesticsEmailEditText;
        this.updateButton = updateButton;
    }

    @NonNull
    public static FragmentSignUpDomesticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_domestics, root, attachToRoot);
    }

    @NonNull
    public static FragmentSignUpDomesticsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
