/*
 * Exposes the language dialog's spinner and get-started button, and declares no variables. inflate
 * builds the dialog content and bind wraps content already inflated from
 * select_language_dialog_view, both through DataBindingUtil. The binding sets no spinner entries
 * or click handling, so callers wire both through the two fields.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The language picker: the languages and the get-started button.
 */
public abstract class SelectLanguageDialogViewBinding extends ViewDataBinding {

    @NonNull
    public final Button getStartedButton;
    @NonNull
    public final Spinner languageSpinner;

    protected SelectLanguageDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button getStartedButton,
            Spinner languageSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getStartedButton = getStartedButton;
        this.languageSpinner = languageSpinner;
    }

    @NonNull
    public static SelectLanguageDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the dialog that shows this content is the one that attaches it.
        return DataBindingUtil.inflate(inflater, R.layout.select_language_dialog_view, root, attachToRoot);
    }

    @NonNull
    public static SelectLanguageDialogViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
