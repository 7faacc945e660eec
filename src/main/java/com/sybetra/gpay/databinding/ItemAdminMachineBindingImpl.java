/*
 * Binds an ActionItem row. The title goes to versionName, the item's selected flag goes to the
 * actionName checkbox, and the highlighted flag picks the background colour of the inner layout.
 * setActionItem and setHighlighted each store a value, set bit 0x1 or 0x2 in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits and refreshes only the views those
 * bits govern. The checkbox binding is two-way: a listener attached on the first pass copies the
 * checkbox state back into the current ActionItem through setSelected.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class ItemAdminMachineBindingImpl extends ItemAdminMachineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // icon and machine_btAddress are found by id, at slots 4 and 5; slots 0 to 3 hold the root
        // LinearLayout, the background layout, the checkbox and the title text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.machine_btAddress, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAdminMachineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAdminMachineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.actionName.setTag(null);
        this.background.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x6 and 0x5 tests, so a full pass writes the background,
                // checked state and title; it is also the only bit that attaches the checkbox
                // listener.
                mDirtyFlags = 0x4L;
        }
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
        // Ids other than actionItem and highlighted leave the state untouched and return false.
        boolean variableSet = true;
        // A null value for highlighted fails when it is cast and unboxed to boolean.
        if (BR.actionItem == variableId) {
            setActionItem((com.sybetra.gpay.ui.admin.action.ActionItem) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionItem(@Nullable com.sybetra.gpay.ui.admin.action.ActionItem ActionItem) {
        // The item is stored before bit 0x1 is set, so a pass that sees the bit reads this item;
        // the inverse listener also reads mActionItem, so later checkbox taps go to this item.
        this.mActionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionItem);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        // Bit 0x2 affects only the background test, so changing highlighted leaves the title and
        // checkbox alone.
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.highlighted);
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
            mDirtyFlags = 0;
        }
        java.lang.String actionItemTitle = null;
        com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;
        boolean highlighted = mHighlighted;
        android.graphics.drawable.Drawable highlightedBackgroundDrawable = null;
        boolean actionItemSelected = false;
        int highlightedBackgroundColorHighlightBackgroundColorWhite = 0;

        // The background colour is recomputed when highlighted (0x2) or an invalidation (0x4) is
        // pending. Example: setHighlighted(true) gives flags 0x2, so the background becomes a
        // drawable of R.color.highlight, and since 0x2 & 0x5 is 0, the title and checkbox are left
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {



            // Bits 0x10 and 0x8 mark the chosen colour branch on the local copy only; no later
            // test in this method reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read highlighted ? @color/highlight : @color/white
                highlightedBackgroundColorHighlightBackgroundColorWhite = ((highlighted) ? (getColorFromResource(background,R.color.highlight)) : (getColorFromResource(background,R.color.white)));
        }
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null actionItem the title stays null and the checkbox is set to
                // unchecked.
                if (actionItem != null) {
                    // read actionItem.title
                    actionItemTitle = actionItem.title;
                    // read actionItem.selected
                    actionItemSelected = actionItem.isSelected();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The resolved colour int is wrapped in a drawable, because setBackground takes a
                // Drawable.
                highlightedBackgroundDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(highlightedBackgroundColorHighlightBackgroundColorWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, highlightedBackgroundDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionName, actionItemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionName, actionItemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The plain checked listener is null, so only the inverse listener reacts when the
            // checkbox changes, writing back to actionItem.selected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.actionName, (android.widget.CompoundButton.OnCheckedChangeListener)null, actionNameandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener actionNameandroidCheckedAttrChanged = new InverseBindingListener() {
        // Reads the checkbox state and, if an item is bound, stores it through setSelected; with
        // no item bound, the change stays on the view alone.
        @Override
        public void onChange() {
            // Inverse of actionItem.selected
            //         is actionItem.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = actionName.isChecked();
            // localize variables for thread safety
            // actionItem
            com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;
            // actionItem != null
            boolean actionItemJavaLangObjectNull = false;



            // mActionItem is copied to a local first, so the null test and the setSelected call
            // use the same object.
            actionItemJavaLangObjectNull = (actionItem) != (null);
            if (actionItemJavaLangObjectNull) {




                actionItem.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionItem
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): null
        flag 3 (0x8L): highlighted ? @color/highlight : @color/white
        flag 4 (0x10L): highlighted ? @color/highlight : @color/white
    flag mapping end*/
}
