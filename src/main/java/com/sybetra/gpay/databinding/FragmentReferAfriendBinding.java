/*
 * Exposes the nine views of the refer-a-friend layout as final fields: two EditTexts with their
 * labels, an image, two buttons, and a title and message. A concrete subclass passes them to the
 * protected constructor in a fixed order. Creation goes through inflate or bind, which leave the
 * choice of the subclass to DataBindingUtil, based on R.layout.fragment_refer_afriend.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * Refer a friend: the friend's name and e-mail, then a thank-you and a start-laundry button.
 */
public abstract class FragmentReferAfriendBinding extends ViewDataBinding {

    /**
     * The id button3 gives no hint of this button's role, so check the layout before relying on
     * it.
     */
    @NonNull
    public final Button button3;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final TextView emailTextView;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView promotionsImageView;
    @NonNull
    public final Button startLaundryButton;
    @NonNull
    public final TextView thankMessage;
    @NonNull
    public final TextView thankTitle;

    /**
     * The arguments are positional and match the subclass's slots 1 to 9. _localFieldCount is 0 in
     * the shown subclass.
     */
    protected FragmentReferAfriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button3,
            EditText emailEditText,
            TextView emailTextView,
            EditText nameEditText,
            TextView nameTextView,
            ImageView promotionsImageView,
            Button startLaundryButton,
            TextView thankMessage,
            TextView thankTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button3 = button3;
        this.emailEditText = emailEditText;
        this.emailTextView = emailTextView;
        this.nameEditText = nameEditText;
        this.nameTextView = nameTextView;
        this.promotionsImageView = promotionsImageView;
        this.startLaundryButton = startLaundryButton;
        this.thankMessage = thankMessage;
        this.thankTitle = thankTitle;
    }

    /**
     * Inflates fragment_refer_afriend. The view is added to root only when attachToRoot is true,
     * and root may be null.
     */
    @NonNull
    public static FragmentReferAfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_refer_afriend, root, attachToRoot);
    }

    /**
     * Wraps a view that was already inflated from this layout.
     */
    @NonNull
    public static FragmentReferAfriendBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
