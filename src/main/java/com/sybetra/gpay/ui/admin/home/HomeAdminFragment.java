/*
 * Admin home tab: it inflates the home layout with data binding, sends most button taps and the
 * pull-to-refresh gesture to the presenter, and exposes view methods that fill in the greeting,
 * name and balance or open other screens. User info loads once in onViewCreated and again on every
 * refresh, and hideProgress stops the spinner. Navigation starts MachineSetupActivity, or starts
 * HomeDetailActionsActivity with an action key or a report. The host must be a
 * MainRegularActivity, because onCreateView casts to it. The router field is filled by
 * HomeAdminFragment_MembersInjector.
 */
package com.sybetra.gpay.ui.admin.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseTabFragment;
import com.sybetra.gpay.databinding.FragmentHomeBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsActivity;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.Report;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.SelectReportsTypeDialog;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.PopupUtils;

import java.util.List;
import java.util.Objects;
import activitystarter.Arg;

import javax.inject.Inject;

public class HomeAdminFragment
        extends BaseTabFragment<HomeAdminContract.HomeAdminView, HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>>
        implements HomeAdminContract.HomeAdminView {

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_HOME_ADMIN_FRAGMENT_TAG";

    private FragmentHomeBinding screen;
    @Inject
    Router router;
    /**
     * Set in onCreateView and used by every navigation method, so those methods need the view to
     * have been created first.
     */
    private MainRegularActivity activity;
    @Arg String actionName;

    public HomeAdminFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null bundle even though no values
     * are put in it.
     */
    public static HomeAdminFragment newInstance() {
        Bundle args = new Bundle();
        HomeAdminFragment fragment = new HomeAdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not attached, and the cast throws
        // ClassCastException for any host other than MainRegularActivity.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        activity.setMainTopBar();
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // These listeners only forward the tap to the presenter and do no work of their own here.
        screen.setup.setOnClickListener(view -> presenter.setupClick());
        screen.firmware.setOnClickListener(view -> presenter.firmwareClick());
        screen.collect.setOnClickListener(view -> presenter.collectClick());
        screen.reports.setOnClickListener(view -> presenter.reportsClick());
        screen.rooms.setOnClickListener(view -> presenter.roomsClick());
        screen.addFundsButton.setOnClickListener(view -> presenter.addFundsClick());
        // Unlike the other buttons, this one skips the presenter and opens the gns_url string
        // resource in a web view popup.
        screen.gmsButton.setOnClickListener(view -> {
            PopupUtils.loadWebView(context,context.getString(R.string.gns_url));
        });
        screen.pullToRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        // Each pull reloads user info, and hideProgress is what turns the spinner off afterwards.
        screen.pullToRefresh.setOnRefreshListener(() -> presenter.loadUserInfo());
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded here rather than in onCreateView so that the binding already exists when the view
        // setters are called back.
        presenter.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bottom bar marks homeItem again when the user comes back to
        // this tab.
        bottomViewListener.onBottomTabFragmentSelected(getFragmentItemId());
    }

    @Override
    public int getFragmentItemId() {
        return R.id.homeItem;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's hold on the destroyed views, since the fragment can outlive its
        // view.
        screen.unbind();
    }

    @Override
    public void setHelloMessage(String message) {
        screen.helloTextView.setText(message);
    }

    @Override
    public void setUserName(String name) {
        screen.userNameTextView.setText(name);
    }

    @Override
    public void setUserBalance(String balance) {
        screen.balanceNumberTextView.setText(balance);
    }

    @Override
    public void navigateToSetup() {
        Intent intent = new Intent(activity, MachineSetupActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void navigateToFirmware() {
        activity.startActivity(
                HomeDetailActionsActivity.newIntent(
                        context, HomeDetailActionsActivity.KEY_ACTION_FIRMWARE));
    }

    @Override
    public void navigateToCollect() {
        activity.startActivity(
                HomeDetailActionsActivity.newIntent(
                        context, HomeDetailActionsActivity.KEY_ACTION_COLLECT));
    }

    @Override
    public void showReportsView(List<Report> reports) {
        SelectReportsTypeDialog dialog = SelectReportsTypeDialog.newInstance(reports);
        // The callback rebuilds the chosen report with spaces in its name turned into hyphens and
        // an empty third field, e.g. "Monthly Report" becomes "Monthly-Report".
        // HomeDetailActionsActivity then hands that name to the reports screen.
        dialog.setReportTypeSelectedCallback(
                report -> {
                    Report r =
                            new Report(
                                    report.getType(),
                                    report.getName().replace(' ', '-'),
                                    "");
                    activity.startActivity(
                            HomeDetailActionsActivity.newReportIntent(context, r));
                });
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void showFundsView() {
        router.openFundsFragment(activity);
    }

    @Override
    public void hideProgress() {
        // Clears the spinner whether it came from a pull or the first load.
        screen.pullToRefresh.setRefreshing(false);
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void clearFragmentStack() {
        // Pops only the top entry of the activity's fragment back stack, and does nothing if the
        // fragment is detached.
        if (getActivity() != null) {
            //noinspection ConstantConditions
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
