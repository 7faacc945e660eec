/*
 * Holds eight views of activity_main_user as final fields, filled once by the subclass through the
 * constructor. The layout has no variables, so the class only saves id lookups.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybetra.gpay.R;

/**
 * The regular user's main screen: the top bar, the screens' container and the bottom bar.
 */
public abstract class ActivityMainUserBinding extends ViewDataBinding {

    @NonNull
    public final ImageView accountImageView;
    @NonNull
    public final TextView appVersion;
    @NonNull
    public final TextView backButton;
    /**
     * The only non-platform view here is a Material BottomNavigationView, so the layout depends on
     * the Material components library.
     */
    @NonNull
    public final BottomNavigationView bottomBar;
    @NonNull
    public final ImageView closePageImageView;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final TextView pageTitleTextView;
    @NonNull
    public final ImageView turnOffBluetooth;

    /**
     * Parameters keep the fields' alphabetical order, which is the slot order 1 to 8 the subclass
     * passes. Several share ImageView or TextView, so a reordered list would still compile but
     * wire views to the wrong fields.
     */
    protected ActivityMainUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView accountImageView,
            TextView appVersion,
            TextView backButton,
            BottomNavigationView bottomBar,
            ImageView closePageImageView,
            ImageView logoImageView,
            TextView pageTitleTextView,
            ImageView turnOffBluetooth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountImageView = accountImageView;
        this.appVersion = appVersion;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.closePageImageView = closePageImageView;
        this.logoImageView = logoImageView;
        this.pageTitleTextView = pageTitleTextView;
        this.turnOffBluetooth = turnOffBluetooth;
    }

    /**
     * Returns a new binding for a fresh inflation; attachToRoot behaves as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityMainUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main_user, root, attachToRoot);
    }

    /**
     * Reuses the binding already on the view, if there is one.
     */
    @NonNull
    public static ActivityMainUserBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
