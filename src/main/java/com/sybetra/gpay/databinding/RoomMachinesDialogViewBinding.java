/*
 * Exposes the room machines dialog's cancel text, close image and the RecyclerView that lists the
 * machines. The binding declares no variables, so the list's adapter and the click listeners of
 * the two controls must be set from code through these fields. inflate creates the content and
 * bind wraps content already inflated from room_machines_dialog_view.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;

/**
 * The room's machines to request service for, with the close and cancel controls.
 */
public abstract class RoomMachinesDialogViewBinding extends ViewDataBinding {

    /**
     * A TextView rather than a Button, so it reacts to taps only once a click listener is set on
     * it.
     */
    @NonNull
    public final TextView cancelRoomDialogButton;
    @NonNull
    public final ImageView closeRoomPageImageView;
    @NonNull
    public final RecyclerView machinesRecycler;

    protected RoomMachinesDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelRoomDialogButton,
            ImageView closeRoomPageImageView,
            RecyclerView machinesRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelRoomDialogButton = cancelRoomDialogButton;
        this.closeRoomPageImageView = closeRoomPageImageView;
        this.machinesRecycler = machinesRecycler;
    }

    @NonNull
    public static RoomMachinesDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.room_machines_dialog_view, root, attachToRoot);
    }

    @NonNull
    public static RoomMachinesDialogViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
