/*
 * Base dialog fragment that inflates a layout chosen by the subclass through data binding and
 * stretches its window to full width. Subclasses supply the layout id and a style. The style is
 * applied with no title in onCreate, before any view is inflated.
 */
package com.sybetra.gpay.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {

    private ViewDataBinding screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getCustomStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return screen.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the resize is skipped
        // then.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Returns null until onCreateView has run.
     */
    protected ViewDataBinding getScreen() {
        return screen;
    }

    protected abstract int getCustomStyle();
}
