/*
 * Declares the back bar's views as public final fields, and its two variables as protected fields
 * that a subclass fills and binds. inflate and bind both go through DataBindingUtil, which returns
 * the concrete binding for the back_navigation_bar layout or for a view already inflated from it.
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
 * A bar with a back arrow and a title.
 */
public abstract class BackNavigationBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backNavigationImage;
    @NonNull
    public final android.widget.TextView backNavigationTitle;
    /**
     * A LinearLayout view of this layout; the root parameter of inflate is the parent ViewGroup,
     * not this field.
     */
    @NonNull
    public final android.widget.LinearLayout root;

    /**
     * False until setVisibleBackButton is called.
     */
    protected boolean mVisibleBackButton;
    protected java.lang.String mBackNavigationMessage;

    protected BackNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView backNavigationImage,
            android.widget.TextView backNavigationTitle,
            android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backNavigationImage = backNavigationImage;
        this.backNavigationTitle = backNavigationTitle;
        this.root = root;
    }

    public abstract void setVisibleBackButton(boolean visibleBackButton);

    public abstract void setBackNavigationMessage(@Nullable java.lang.String backNavigationMessage);

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static BackNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.back_navigation_bar, root, attachToRoot);
    }

    /**
     * Returns the binding for a view already inflated from this layout.
     */
    @NonNull
    public static BackNavigationBarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
