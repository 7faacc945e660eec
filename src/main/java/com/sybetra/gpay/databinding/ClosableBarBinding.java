/*
 * Declares the closable bar's close button and title as public fields, and keeps the title text
 * and click listener as protected fields that a subclass binds. inflate and bind go through
 * DataBindingUtil for the closable_bar layout.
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
 * A title bar with a close button.
 */
public abstract class ClosableBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Both are set only through the setters below, which the subclass implements to also schedule
     * the rebind that shows them.
     */
    protected java.lang.String mTitleContent;
    protected android.view.View.OnClickListener mListener;

    protected ClosableBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView closeButton,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.title = title;
    }

    public abstract void setTitleContent(@Nullable java.lang.String titleContent);

    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static ClosableBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.closable_bar, root, attachToRoot);
    }

    /**
     * Returns the binding for a view already inflated from this layout.
     */
    @NonNull
    public static ClosableBarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
