/*
 * Declares the account step's views and two bindable variables: a navigation listener and the
 * selected account id. Both are kept in protected fields that the subclass's setters write. The
 * setters are abstract so that each change can also set a dirty bit and schedule a rebind in the
 * implementation. inflate and bind reach that implementation through DataBindingUtil.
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
 * Setup step 1: the accounts, Back and Next (enabled once an account is picked).
 */
public abstract class FragmentMachineSetupAccountBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView accountsRecycler;
    @NonNull
    public final android.widget.Button backButton;
    @NonNull
    public final android.widget.Button nextButton;

    /**
     * Both fields start null. The implementation disables Next while mAccountId is null and
     * ignores clicks while mListener is null.
     */
    protected com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment.NavigationListener mListener;
    protected java.lang.String mAccountId;

    protected FragmentMachineSetupAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView accountsRecycler,
            android.widget.Button backButton,
            android.widget.Button nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountsRecycler = accountsRecycler;
        this.backButton = backButton;
        this.nextButton = nextButton;
    }

    public abstract void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment.NavigationListener listener);

    /**
     * Setting the id back to null disables Next again at the next rebind.
     */
    public abstract void setAccountId(@Nullable java.lang.String accountId);

    @NonNull
    public static FragmentMachineSetupAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_account, root, attachToRoot);
    }

    @NonNull
    public static FragmentMachineSetupAccountBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
