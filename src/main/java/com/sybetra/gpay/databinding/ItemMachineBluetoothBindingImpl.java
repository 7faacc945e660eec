/*
 * Binds one Bluetooth machine row: a highlight flag picks the background color, and the machine
 * object supplies the checkbox state, name and Bluetooth address. A click on the background
 * reports the row position to a selection listener. Each setter stores a value, sets one dirty bit
 * and requests a rebind; executeBindings takes and clears the bits and updates only the view
 * groups whose mask they hit. Bit 0x10, set by invalidateAll, stands for a full first bind and is
 * the only trigger for attaching the click listener. Position and listener are not bound to any
 * view; the click handler reads them when the click happens.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class ItemMachineBluetoothBindingImpl extends ItemMachineBluetoothBinding implements com.sybetra.gpay.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has no bound value; this id map locates it and places it in slot 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.icon, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemMachineBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 4 is the icon from the id map, and slots 0 to 3 are the views cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMachineBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.background.setTag(null);
        this.machineBtAddress.setTag(null);
        this.machineCheckbox.setTag(null);
        this.machineNameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.sybetra.gpay.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones starting flags with 0x10. Every mask in executeBindings
        // includes that bit, so the first pass sets all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any variable bits already set, which is enough because 0x10
                // alone selects every group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids must match the ones used in notifyPropertyChanged. A null value for highlighted or
        // position fails on unboxing.
        if (BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.machine == variableId) {
            setMachine((com.sybetra.gpay.data.admin.Machine) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener) variable);
        }
        else {
            // An unknown id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            // The lock is shared with executeBindings, so a setter running alongside it either
            // lands in that pass or leaves a bit for the next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.highlighted);
        // Bits from several setters accumulate until the rebind runs, so they are applied
        // together.
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setMachine(@Nullable com.sybetra.gpay.data.admin.Machine Machine) {
        this.mMachine = Machine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.machine);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together lets a setter called during this pass schedule its own
            // rebind instead of being lost.
            mDirtyFlags = 0;
        }
        boolean highlighted = mHighlighted;
        int position = mPosition;
        com.sybetra.gpay.data.admin.Machine machine = mMachine;
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        int highlightedBackgroundColorHighlightBackgroundColorWhite = 0;
        boolean machineSelectedMachine = false;
        java.lang.String machineName = null;
        java.lang.String machineBluetoothAddress = null;

        // Mask 0x11 is highlighted plus the first-bind bit. Example: setHighlighted(true) alone
        // leaves 0x1, so only the background is recomputed, using R.color.highlight. Because 0x1 &
        // 0x14 is 0, the checkbox, name and address keep their values.
        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read highlighted ? @color/highlight : @color/white
            highlightedBackgroundColorHighlightBackgroundColorWhite = getColorFromResource(background, (highlighted) ? (R.color.highlight) : (R.color.white));
        }
        // Mask 0x14 is machine plus the first-bind bit. Position (0x2) and listener (0x8) appear
        // in no mask, so setting either one alone updates no view.
        if ((dirtyFlags & 0x14L) != 0) {
                // With a null machine, the checkbox is set unchecked and the name and address are
                // passed on as null.
                if (machine != null) {
                    // read machine.selectedMachine
                    machineSelectedMachine = machine.isSelectedMachine();
                    // read machine.name
                    machineName = machine.getName();
                    // read machine.bluetoothAddress
                    machineBluetoothAddress = machine.getBluetoothAddress();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The color int is wrapped in a drawable because the background adapter takes a
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(highlightedBackgroundColorHighlightBackgroundColorWhite));
        }
        // One bit covers the whole machine, so all three views are reset together whenever the
        // machine is replaced.
        if ((dirtyFlags & 0x14L) != 0) {
            com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common.BindingAdapters.setBluetoothAdress(this.machineBtAddress, machineBluetoothAddress);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.machineCheckbox, machineSelectedMachine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineNameTitle, machineName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached once; the handler reads position and listener again on each click.
            this.background.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // listener
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener, the click is ignored. sourceId is not checked since this layout has
        // one callback.
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlighted
        flag 1 (0x2L): position
        flag 2 (0x4L): machine
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
        flag 5 (0x20L): highlighted ? @color/highlight : @color/white == false
        flag 6 (0x40L): highlighted ? @color/highlight : @color/white == true
    flag mapping end*/
}
