/*
 * Exposes the three views of the promotions layout as final fields: a banner image, plus an
 * empty-state image and text. A concrete subclass supplies them through the protected constructor,
 * and DataBindingUtil picks it inside inflate and bind. Nothing here decides which of the views is
 * shown; callers must handle their visibility.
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
import com.sybetra.gpay.R;

/**
 * The promotions tab: the refer-a-friend banner, or the no-promotions image and text.
 */
public abstract class FragmentPromoRegularBinding extends ViewDataBinding {

    @NonNull
    public final ImageView promotionsImageView;
    @NonNull
    public final ImageView noPromotionsImageView;
    @NonNull
    public final TextView noPromotionsTextView;

    /**
     * The arguments are positional and match the subclass's slots 1, 2 and 3. _localFieldCount is
     * 0 in the shown subclass.
     */
    protected FragmentPromoRegularBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView promotionsImageView,
            ImageView noPromotionsImageView,
            TextView noPromotionsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionsImageView = promotionsImageView;
        this.noPromotionsImageView = noPromotionsImageView;
        this.noPromotionsTextView = noPromotionsTextView;
    }

    /**
     * Inflates fragment_promo_regular. The view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentPromoRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_promo_regular, root, attachToRoot);
    }

    @NonNull
    public static FragmentPromoRegularBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
