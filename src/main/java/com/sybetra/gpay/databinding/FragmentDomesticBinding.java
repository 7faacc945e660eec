/*
 * Exposes the domestic screen's sign-up text view and its list of domestics. It also declares a
 * user variable, which the concrete subclass turns into the sign-up text. Callers inflate or bind
 * through the static helpers and then call setUser, which stays abstract here so the subclass can
 * mark its own dirty flag.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;

/**
 * The domestics screen: the sign-up / deregister entry and the list of domestics to authorise.
 */
public abstract class FragmentDomesticBinding extends ViewDataBinding {

    @NonNull
    public final TextView signUpAsDomesticTextView;
    @NonNull
    public final RecyclerView domesticsRecyclerView;

    /**
     * Last user passed to setUser, possibly null; the subclass reads it during executeBindings.
     */
    protected User mUser;

    protected FragmentDomesticBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView signUpAsDomesticTextView,
            RecyclerView domesticsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signUpAsDomesticTextView = signUpAsDomesticTextView;
        this.domesticsRecyclerView = domesticsRecyclerView;
    }

    /**
     * Null is accepted; the subclass then treats the user as not a domestic.
     */
    public abstract void setUser(@Nullable User user);

    @NonNull
    public static FragmentDomesticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_domestic, root, attachToRoot);
    }

    @NonNull
    public static FragmentDomesticBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
