/*
 * Holds the four views of room_view_item_layout and the three variables that fill them: the
 * RecentlyStartedMachine, a time string and an out-of-order flag. inflate creates a fresh item and
 * bind wraps a view already inflated from this layout, both through DataBindingUtil, which returns
 * the concrete binding. Callers set the three values through the abstract setters, and the
 * concrete binding re-applies only the parts whose value changed.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

/**
 * A machine of the room: icon, name, time left or state, and its availability mark.
 */
public abstract class RoomViewItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView machineIconImageView;
    @NonNull
    public final TextView machineNameTextView;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final CheckBox machineAvailabilityImageView;

    protected RecentlyStartedMachine mMachine;

    /**
     * Text shown as given; the binding applies no formatting of its own.
     */
    protected String mTime;

    /**
     * False by default, so an item counts as in order until setOutOfOrder(true) is called.
     */
    protected boolean mOutOfOrder;

    protected RoomViewItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView machineIconImageView,
            TextView machineNameTextView,
            TextView timeTextView,
            CheckBox machineAvailabilityImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.machineIconImageView = machineIconImageView;
        this.machineNameTextView = machineNameTextView;
        this.timeTextView = timeTextView;
        this.machineAvailabilityImageView = machineAvailabilityImageView;
    }

    public abstract void setMachine(@Nullable RecentlyStartedMachine machine);

    public abstract void setTime(@Nullable String time);

    public abstract void setOutOfOrder(boolean outOfOrder);

    @NonNull
    public static RoomViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.room_view_item_layout, root, attachToRoot);
    }

    @NonNull
    public static RoomViewItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
