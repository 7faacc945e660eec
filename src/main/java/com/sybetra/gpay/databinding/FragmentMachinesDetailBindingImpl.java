/*
 * Builds the machine-detail binding from an inflated view tree. mapBindings walks the tree once
 * and uses sViewsWithIds to put each listed view into its numbered slot; the private constructor
 * then casts slots 1 to 18 into the base fields, in the order the base constructor takes them. One
 * long of dirty bits, guarded by synchronized(this), tracks pending work: the constructor sets bit
 * 0x2 and requests a rebind, and executeBindings later clears the bits. The user arrives through
 * setVariable or setUser and is kept in mUser.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

/**
 * Finds the views of fragment_machines_detail by their ids (slot 0 is the root). setUser only keeps the user; executeBindings writes nothing and only clears the dirty flags.
 */
public class FragmentMachinesDetailBindingImpl extends FragmentMachinesDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the array that mapBindings returns, and it must match the
        // cast that uses it in the private constructor. For example, topOffPicker goes to 16 and
        // is cast to NumberPicker there; if the two disagree, the wrong view is used or a
        // ClassCastException is thrown.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressTextView, 1);
        sViewsWithIds.put(R.id.allMachinesTextView, 2);
        sViewsWithIds.put(R.id.circularProgressbar, 3);
        sViewsWithIds.put(R.id.errorTitleTextView, 4);
        sViewsWithIds.put(R.id.hrTimerTitleTextView, 5);
        sViewsWithIds.put(R.id.layoutTopOffSelection, 6);
        sViewsWithIds.put(R.id.loadLaundryMessageTextView, 7);
        sViewsWithIds.put(R.id.machineAvailabilityImageView, 8);
        sViewsWithIds.put(R.id.machineTitleTextView, 9);
        sViewsWithIds.put(R.id.minTimerTitleTextView, 10);
        sViewsWithIds.put(R.id.okButton, 11);
        sViewsWithIds.put(R.id.secTimerTitleTextView, 12);
        sViewsWithIds.put(R.id.selectDifferentMachineButton, 13);
        sViewsWithIds.put(R.id.startLaundryButton, 14);
        sViewsWithIds.put(R.id.timerTextView, 15);
        sViewsWithIds.put(R.id.topOffPicker, 16);
        sViewsWithIds.put(R.id.tryAgainMachineButton, 17);
        sViewsWithIds.put(R.id.whiteCircleImageView, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMachinesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots: slot 0 for the root, plus one slot for each of the 18 ids,
        // numbered 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMachinesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.NumberPicker) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );
        // The root is cast to ScrollView, so the layout's top element must be a ScrollView, or
        // construction fails with a ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that a later DataBindingUtil.bind or
        // getBinding on the same view can find it.
        setRootTag(root);
        // The field initializer of mDirtyFlags runs right after the super call, so this call
        // replaces its all-ones value with 0x2 before anything reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, so any other bit already set is dropped and
                // only 0x2 is left.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.user is the only id recognised; any other id returns false and changes nothing. A
        // non-null value that is not a User throws ClassCastException here, while null passes and
        // clears the user.
        if (BR.user == variableId) {
            setUser((com.sybetra.gpay.data.account.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.sybetra.gpay.data.account.User User) {
        // Stores the reference without setting a dirty bit or calling requestRebind, so changing
        // the user does not by itself cause a rebind.
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one synchronized block, so an invalidateAll on another
        // thread cannot land between the two steps. After this, hasPendingBindings returns false
        // until the next invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
