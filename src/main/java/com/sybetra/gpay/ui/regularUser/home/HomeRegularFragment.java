/*
 * Shows the regular user's home tab: a header with greeting, name and balance, an add-funds
 * button, a use-machine button and pull-to-refresh. The fragment forwards user actions to the
 * presenter (loadUserInfo, updateUserBalance, useMachineClick), and the presenter answers through
 * the view setters, hideProgress, showFundsView and clearFragmentStack. The host activity is
 * captured in onCreate and is later used to reset the top bar, pop the back stack and pass to the
 * router. Every setter writes through the binding, so the presenter may call them only between
 * onCreateView and onDestroyView.
 */
package com.sybetra.gpay.ui.regularUser.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.databinding.FragmentHomeRegularBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.Objects;

import javax.inject.Inject;

public class HomeRegularFragment extends BaseTabFragment<HomeRegularContract.HomeRegularView, HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView>>
        implements HomeRegularContract.HomeRegularView {

    /**
     * Public tag constant; nothing in this class reads it.
     */
    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_HOME_FRAGMENT_TAG";

    @Inject
    Router router;

    FragmentHomeRegularBinding screen;
    private MainRegularActivity activity;

    public static HomeRegularFragment newInstance() {
        return new HomeRegularFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails here if the fragment is not attached, and the cast fails if the host is any
        // activity other than MainRegularActivity; onCreateView relies on this field being set
        // first.
        activity = (MainRegularActivity)Objects.requireNonNull(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each time the view is made, also on the way back from a screen that changed the header.
        activity.setMainTopBar();
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_home_regular, container, false);

        screen.addFundsButton.setOnClickListener(v -> {
            if(activity != null)
                activity.getSupportFragmentManager().popBackStackImmediate();
                showFundsView();
        });

        screen.useMachineButton.setOnClickListener(v -> presenter.useMachineClick());

        // Header texts and the refresh spinner share the accent color, resolved once per view
        // creation.
        int colorTextControl = ContextCompat.getColor(context, R.color.colorAccent);
        screen.topLayout.helloTextView.setTextColor(colorTextControl);
        screen.topLayout.userNameTextView.setTextColor(colorTextControl);
        screen.topLayout.balance.setTextColor(colorTextControl);
        screen.topLayout.balanceNumberTextView.setTextColor(colorTextControl);

        screen.pullToRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        // Each pull asks the presenter for a fresh balance, and the spinner keeps turning until
        // the presenter calls hideProgress.
        screen.pullToRefresh.setOnRefreshListener(() -> presenter.updateUserBalance());

        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the binding, so the presenter's setter callbacks find
        // the header views.
        presenter.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, this tells the bottom bar which tab to mark as selected, using the menu
        // id from getFragmentItemId.
        bottomViewListener.onBottomTabFragmentSelected(getFragmentItemId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's hold on the views; the field still points to it afterwards.
        screen.unbind();
    }

    @Override
    public void setHelloMessage(String msg) {
        screen.topLayout.helloTextView.setText(msg);
    }

    @Override
    public void setUserName(String name) {
        screen.topLayout.userNameTextView.setText(name);
    }

    @Override
    public void setUserBalance(String balance) {
        screen.topLayout.balanceNumberTextView.setText(balance);
    }

    @Override
    public void showFundsView() {
        router.openFundsFragment(activity);
    }

    @Override
    public void hideProgress() {
        screen.pullToRefresh.setRefreshing(false);
    }

    @Override
    public void clearFragmentStack() {
        // Pops one entry without waiting, unlike the immediate pop in the add-funds click handler.
        Objects.requireNonNull(activity).getSupportFragmentManager().popBackStack();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public int getFragmentItemId() {
        return R.id.homeItem;
    }
}
