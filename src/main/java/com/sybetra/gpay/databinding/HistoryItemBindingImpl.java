/*
 * Binds one Transaction to a five-view row. The constructor maps the root's views into an array,
 * clears their tags and calls invalidateAll to schedule a first pass. setItem, or setVariable with
 * the item id, stores the transaction, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock; when the item bit or the
 * invalidation bit is set, it writes the time, description and amount texts and picks the amount
 * colour from isPositive. mDirtyFlags is the only state shared between the setters and the pass,
 * and each access to it is synchronized on this.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class HistoryItemBindingImpl extends HistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the guideline is looked up by id, at slot 4; slots 0 to 3 come from the layout's
        // bound views, so the five-slot array built in the constructor covers every index the
        // private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }

    public HistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, matching indices 0 to 4 cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the views are mapped; only the root gets a new
        // tag, through setRootTag.
        this.content.setTag(null);
        this.dateTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        this.moneyTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and executeBindings tests 0x3, so the next pass writes all
                // four view properties even if no item was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or by invalidateAll means executeBindings has not yet
            // consumed it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but item leaves the state untouched and returns false.
        if (BR.item == variableId) {
            setItem((com.sybetra.gpay.ui.regularUser.history.Transaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.sybetra.gpay.ui.regularUser.history.Transaction Item) {
        // The item is stored before bit 0x1 is set, so any pass that sees the bit also reads this
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as the observable field count, so there is never a field change
        // to react to and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step, so a setter running during this
            // pass sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsPositiveMoneyTextViewColorCreditPriceColorMoneyTextViewColorPurchasePriceColor = 0;
        java.lang.String itemTime = null;
        boolean itemIsPositive = false;
        java.lang.String itemDescription = null;
        java.lang.String itemAmount = null;
        // The item is read into a local once, so the whole pass uses one transaction even if
        // setItem runs meanwhile.
        com.sybetra.gpay.ui.regularUser.history.Transaction item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the texts stay null and itemIsPositive stays false, so the
                // views are cleared and the amount gets purchase_price_color.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.isPositive
                    itemIsPositive = item.isPositive();
                    // read item.description
                    itemDescription = item.getDescription();
                }
                // Bits 0x8 and 0x4 record which colour branch was taken; they are set only on the
                // local copy and nothing later in this method tests them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIsPositive) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read itemIsPositive ? @color/credit_price_color : @color/purchase_price_color
                itemIsPositiveMoneyTextViewColorCreditPriceColorMoneyTextViewColorPurchasePriceColor = itemIsPositive ? getColorFromResource(moneyTextView, R.color.credit_price_color) : getColorFromResource(moneyTextView, R.color.purchase_price_color);
        }
        // Example: after setItem on a fresh row the flags are 0x3, so the three texts and the
        // amount colour are all written in this one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTextView, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyTextView, itemAmount);
            this.moneyTextView.setTextColor(itemIsPositiveMoneyTextViewColorCreditPriceColorMoneyTextViewColorPurchasePriceColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): itemIsPositive ? @color/credit_price_color : @color/purchase_price_color
        flag 3 (0x8L): itemIsPositive ? @color/credit_price_color : @color/purchase_price_color
    flag mapping end*/
}
