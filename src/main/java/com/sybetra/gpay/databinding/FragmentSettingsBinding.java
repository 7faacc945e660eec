/*
 * Gives typed access to the views of the fragment_settings layout: ten TextView rows, a
 * SwitchCompat and a Button, each held in a final field. inflate and bind obtain an instance
 * through DataBindingUtil. The subclass it creates locates every view and hands them, in a fixed
 * order, to the protected constructor.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * Settings: the notify-when-complete switch, the rows to the account screens, and sign out.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView addValueTextView;
    @NonNull
    public final TextView autoReloadTextView;
    @NonNull
    public final TextView changePasswordTextView;
    @NonNull
    public final TextView domesticsTextView;
    @NonNull
    public final TextView helpTextView;
    @NonNull
    public final TextView languageTextView;
    @NonNull
    public final TextView logsTextView;
    /**
     * Apart from the sign-out button, this is the only view that is not a TextView. This class
     * binds nothing to its checked state, so any code that reads or changes that state works on
     * the view directly.
     */
    @NonNull
    public final SwitchCompat notifyMeSwitchButton;
    @NonNull
    public final TextView privacyPolicyTextView;
    @NonNull
    public final TextView requestRefundTextView;
    @NonNull
    public final Button signOutButton;
    @NonNull
    public final TextView updateProfileTextView;

    /**
     * The twelve view arguments come in alphabetical order by field name, and a subclass must pass
     * them in exactly this order. Neighbouring parameters share a type, so a swap would still
     * compile but would put the wrong view in a field.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addValueTextView,
            TextView autoReloadTextView,
            TextView changePasswordTextView,
            TextView domesticsTextView,
            TextView helpTextView,
            TextView languageTextView,
            TextView logsTextView,
            SwitchCompat notifyMeSwitchButton,
            TextView privacyPolicyTextView,
            TextView requestRefundTextView,
            Button signOutButton,
            TextView updateProfileTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addValueTextView = addValueTextView;
        this.autoReloadTextView = autoReloadTextView;
        this.changePasswordTextView = changePasswordTextView;
        this.domesticsTextView = domesticsTextView;
        this.helpTextView = helpTextView;
        this.languageTextView = languageTextView;
        this.logsTextView = logsTextView;
        this.notifyMeSwitchButton = notifyMeSwitchButton;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.requestRefundTextView = requestRefundTextView;
        this.signOutButton = signOutButton;
        this.updateProfileTextView = updateProfileTextView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_settings. When attachToRoot is false, the caller adds the returned
        // root view to its parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
