/*
 * Holds the eighteen views of the machine-detail layout as final public fields, plus one nullable
 * User variable, so a fragment can use each view without looking it up. A concrete subclass finds
 * the views and passes them to the protected constructor in one fixed order. The static inflate
 * and bind helpers hand creation to DataBindingUtil, which returns the subclass for
 * R.layout.fragment_machines_detail. The user is read through getUser and written through the
 * abstract setUser, so the subclass decides what a change of user does.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;

/**
 * One machine: its availability, the top-off picker, the start button, the countdown and the error views.
 */
public abstract class FragmentMachinesDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final TextView allMachinesTextView;
    @NonNull
    public final ProgressBar circularProgressbar;
    @NonNull
    public final TextView errorTitleTextView;
    @NonNull
    public final TextView hrTimerTitleTextView;
    @NonNull
    public final LinearLayout layoutTopOffSelection;
    @NonNull
    public final TextView loadLaundryMessageTextView;
    /**
     * Despite its name, this field is typed as a CheckBox, so callers get CheckBox methods on it
     * and not ImageView ones.
     */
    @NonNull
    public final CheckBox machineAvailabilityImageView;
    @NonNull
    public final TextView machineTitleTextView;
    @NonNull
    public final TextView minTimerTitleTextView;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView secTimerTitleTextView;
    @NonNull
    public final Button selectDifferentMachineButton;
    @NonNull
    public final Button startLaundryButton;
    @NonNull
    public final TextView timerTextView;
    /**
     * This NumberPicker is the only input of the layout that holds a value; the fragment must read
     * it itself, because nothing here binds it.
     */
    @NonNull
    public final NumberPicker topOffPicker;
    @NonNull
    public final Button tryAgainMachineButton;
    @NonNull
    public final ImageView whiteCircleImageView;

    /**
     * Protected so that the subclass's setUser can write it. It stays null until setUser is
     * called, and getUser returns it as it is.
     */
    @Nullable
    protected User mUser;

    /**
     * The view arguments must come in exactly this order, because the subclass passes them
     * positionally from its slot array. _localFieldCount tells the base class how many observable
     * fields to track, and the shown subclass passes 0.
     */
    protected FragmentMachinesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addressTextView,
            TextView allMachinesTextView,
            ProgressBar circularProgressbar,
            TextView errorTitleTextView,
            TextView hrTimerTitleTextView,
            LinearLayout layoutTopOffSelection,
            TextView loadLaundryMessageTextView,
            CheckBox machineAvailabilityImageView,
            TextView machineTitleTextView,
            TextView minTimerTitleTextView,
            Button okButton,
            TextView secTimerTitleTextView,
            Button selectDifferentMachineButton,
            Button startLaundryButton,
            TextView timerTextView,
            NumberPicker topOffPicker,
            Button tryAgainMachineButton,
            ImageView whiteCircleImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.allMachinesTextView = allMachinesTextView;
        this.circularProgressbar = circularProgressbar;
        this.errorTitleTextView = errorTitleTextView;
        this.hrTimerTitleTextView = hrTimerTitleTextView;
        this.layoutTopOffSelection = layoutTopOffSelection;
        this.loadLaundryMessageTextView = loadLaundryMessageTextView;
        this.machineAvailabilityImageView = machineAvailabilityImageView;
        this.machineTitleTextView = machineTitleTextView;
        this.minTimerTitleTextView = minTimerTitleTextView;
        this.okButton = okButton;
        this.secTimerTitleTextView = secTimerTitleTextView;
        this.selectDifferentMachineButton = selectDifferentMachineButton;
        this.startLaundryButton = startLaundryButton;
        this.timerTextView = timerTextView;
        this.topOffPicker = topOffPicker;
        this.tryAgainMachineButton = tryAgainMachineButton;
        this.whiteCircleImageView = whiteCircleImageView;
    }

    /**
     * Abstract, so the concrete binding decides whether storing a user also schedules a rebind.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Inflates fragment_machines_detail and returns its binding. The view is added to root only
     * when attachToRoot is true, and root may be null.
     */
    @NonNull
    public static FragmentMachinesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machines_detail, root, attachToRoot);
    }

    /**
     * Wraps a view that was already inflated from this layout, instead of inflating a new one.
     */
    @NonNull
    public static FragmentMachinesDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
