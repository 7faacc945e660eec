/*
 * Holds the home_top layout's four TextViews and three String variables: funds, a hello message
 * and a user name. Abstract setters take each value, and null is allowed. The subclass created by
 * inflate or bind through DataBindingUtil implements how these values reach the views.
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

import com.sybetra.gpay.R;

/**
 * The greeting, user name and balance at the top of the home screen.
 */
public abstract class HomeTopBinding extends ViewDataBinding {

    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView balanceNumberTextView;
    @NonNull
    public final TextView helloTextView;
    @NonNull
    public final TextView userNameTextView;

    /**
     * Funds arrive as a String, so the balance is already text when setFunds is called. All three
     * fields start as null by Java's default.
     */
    protected String mFunds;
    protected String mHelloMessage;
    protected String mUserName;

    protected HomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView balance,
            TextView balanceNumberTextView,
            TextView helloTextView,
            TextView userNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.balanceNumberTextView = balanceNumberTextView;
        this.helloTextView = helloTextView;
        this.userNameTextView = userNameTextView;
    }

    /**
     * Each setter accepts null, so a subclass must handle a missing value.
     */
    public abstract void setFunds(@Nullable String funds);

    public abstract void setHelloMessage(@Nullable String helloMessage);

    public abstract void setUserName(@Nullable String userName);

    @NonNull
    public static HomeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_top, root, attachToRoot);
    }

    @NonNull
    public static HomeTopBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
