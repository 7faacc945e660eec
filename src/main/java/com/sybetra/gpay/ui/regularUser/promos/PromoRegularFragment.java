/*
 * Shows the promotions tab for a regular user. When the view is created, it reads the session
 * user's refer-a-friend flag once. If the flag is set, it shows a clickable promotion image that
 * routes to the refer-a-friend screen; otherwise it shows the empty-state image and text. The
 * injected session manager and router must already be set when onCreateView runs, because it
 * dereferences both. onResume and getFragmentItemId both report the promos bottom-tab item id.
 */
package com.sybetra.gpay.ui.regularUser.promos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentPromoRegularBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.Objects;

import javax.inject.Inject;

public class PromoRegularFragment extends BaseTabFragment<PromoRegularContract.PromoView, PromoRegularContract.PromoPresenter>
        implements PromoRegularContract.PromoView {

    FragmentPromoRegularBinding screen;
    MainRegularActivity activity;

    @Inject
    TokenManager mSessionManager;
    @Inject
    Bus mBus;
    @Inject
    Router router;

    /**
     * The fragment gets an empty but non-null arguments Bundle; nothing is read from it.
     */
    public static PromoRegularFragment newInstance() {
        Bundle args = new Bundle();
        PromoRegularFragment fragment = new PromoRegularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_promo_regular, container, false);
        // Throws if the fragment is not attached, and fails the cast if it is hosted by any other
        // activity type; the reference is kept for the click handler's routing call.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());

        // Read only when the view is built, so a change to the user's flag shows up only after the
        // view is recreated.
        boolean isReferFriendEnabled = mSessionManager.getUser().isReferFriendEnabled();

        if (isReferFriendEnabled) {
            screen.noPromotionsImageView.setVisibility(View.GONE);
            screen.noPromotionsTextView.setVisibility(View.GONE);
            screen.promotionsImageView.setVisibility(View.VISIBLE);

            // Clips the image to its view outline, so a rounded background shape also rounds the
            // picture.
            screen.promotionsImageView.setClipToOutline(true);
            screen.promotionsImageView.setOnClickListener(view -> router.openRefererAFriendFragment(activity));
        } else {
            screen.noPromotionsImageView.setVisibility(View.VISIBLE);
            screen.noPromotionsTextView.setVisibility(View.VISIBLE);
            screen.promotionsImageView.setVisibility(View.GONE);
        }

        return screen.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the tab selection is reported again after
        // returning from another screen.
        bottomViewListener.onBottomTabFragmentSelected(R.id.promosItem);
    }

    @Override
    public void onDestroyView() {
        // The binding is released before the base teardown; nothing in this class touches it
        // afterwards.
        screen.unbind();
        super.onDestroyView();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public int getFragmentItemId() {
        return R.id.promosItem;
    }
}
