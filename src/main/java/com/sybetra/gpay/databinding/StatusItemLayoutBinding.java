/*
 * Base binding for a status list item: it holds the five views and the last three values set
 * (machine, time text, icon), with abstract setters that the generated subclass implements to mark
 * dirty flags. The views are fixed at construction, and the protected fields are read when
 * bindings execute. inflate and bind go through DataBindingUtil, which returns the subclass
 * registered for R.layout.status_item_layout.
 */
package com.sybetra.gpay.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

/**
 * A running or finished machine on the Status page: icon, name, time left, progress and the add-time button.
 */
public abstract class StatusItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final TextView machineNameTextView;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final ProgressBar activeProgress;
    @NonNull
    public final Button topOffButton;

    /**
     * May be null; a null machine leaves the name text null when bindings run.
     */
    protected RecentlyStartedMachine mMachine;

    protected String mTime;

    protected Drawable mIcon;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0, so no observable
     * field is watched.
     */
    protected StatusItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImageView,
            TextView machineNameTextView,
            TextView timeTextView,
            ProgressBar activeProgress,
            Button topOffButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.machineNameTextView = machineNameTextView;
        this.timeTextView = timeTextView;
        this.activeProgress = activeProgress;
        this.topOffButton = topOffButton;
    }

    public abstract void setMachine(@Nullable RecentlyStartedMachine machine);

    public abstract void setTime(@Nullable String time);

    public abstract void setIcon(@Nullable Drawable icon);

    @NonNull
    public static StatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning: when true, the inflated view is added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.status_item_layout, root, attachToRoot);
    }

    @NonNull
    public static StatusItemLayoutBinding bind(@NonNull View view) {
        // The view must come from this layout for the returned binding's type to hold.
        return DataBindingUtil.bind(view);
    }
}
