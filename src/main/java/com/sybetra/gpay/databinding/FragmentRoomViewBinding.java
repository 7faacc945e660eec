/*
 * Holds the views of the fragment_room_view layout as final fields: two NonScrollListView lists
 * and a Button. Callers get an instance only through inflate or bind, both of which go through
 * DataBindingUtil. The subclass that DataBindingUtil builds finds each view by id and passes it to
 * the protected constructor, which stores it once.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.regularUser.roomView.NonScrollListView;

/**
 * The Room view page: the room's washers and dryers and the request-service button.
 */
public abstract class FragmentRoomViewBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned, so it can be read as soon as inflate
     * returns.
     */
    @NonNull
    public final NonScrollListView washersViewList;
    @NonNull
    public final NonScrollListView dryersViewList;
    @NonNull
    public final Button requestBtn;

    protected FragmentRoomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NonScrollListView washersViewList,
            NonScrollListView dryersViewList,
            Button requestBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.washersViewList = washersViewList;
        this.dryersViewList = dryersViewList;
        this.requestBtn = requestBtn;
    }

    @NonNull
    public static FragmentRoomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. Root may be null, and then
        // nothing is attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_view, root, attachToRoot);
    }

    @NonNull
    public static FragmentRoomViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
