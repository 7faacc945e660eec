/*
 * Drives the admin home screen. loadUserInfo shows the user kept by TokenManager at once, then the
 * one fetched from UsersRepository, and both go through showUser. The fetch's result is delivered
 * on the main thread and held in a CompositeDisposable that detachView clears. The click handlers
 * each call the view or post to the bus, and keep no state.
 */
package com.sybetra.gpay.ui.admin.home;

import android.content.Context;

import com.hwangjr.rxbus.Bus;
import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.Report;
import com.sybetra.gpay.ui.utils.TextUtils;

import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The admin's home: the stored user at once, then the server's copy (balance included); each
 * admin action opens its screen; reports first offer their types.
 */
public class HomeAdminPresenter extends MvpNullObjectBasePresenter<HomeAdminContract.HomeAdminView>
        implements HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView> {

    /**
     * Used only to read the localized report titles.
     */
    private final Context context;
    private final TokenManager tokenManager;
    private final TextUtils textUtils;
    private final UsersRepository usersRepository;
    private final Bus bus;
    /**
     * Holds the user-info request so detachView can drop it; clear, unlike dispose, leaves it
     * usable for a later load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeAdminPresenter(Context context, TokenManager tokenManager, TextUtils textUtils,
                              UsersRepository usersRepository, Bus bus) {
        this.context = context;
        this.tokenManager = tokenManager;
        this.textUtils = textUtils;
        this.usersRepository = usersRepository;
        this.bus = bus;
    }

    @Override
    public void setupClick() {
        getView().navigateToSetup();
    }

    @Override
    public void firmwareClick() {
        getView().navigateToFirmware();
    }

    @Override
    public void collectClick() {
        getView().navigateToCollect();
    }

    /**
     * The server knows a report type by its name with spaces turned into hyphens.
     */
    @Override
    public void reportsClick() {
        List<Report> reports = Arrays.asList(
                new Report(Report.Type.MONTHLY, "Monthly Report", context.getString(R.string.monthly_reports_title)),
                new Report(Report.Type.WEEKLY, "Weekly Report", context.getString(R.string.weekly_reports_title)),
                new Report(Report.Type.CUSTOM, "Custom Report", context.getString(R.string.some_period_reports_title)),
                new Report(Report.Type.PREVIOUS, "Previous Reports", context.getString(R.string.previous_reports_title)));
        getView().showReportsView(reports);
    }

    /**
     * Room setup is opened by the host on its bus tag: account and location, then the room's
     * machines.
     */
    @Override
    public void roomsClick() {
        bus.post("SHOW_SCREEN_ROOM_SETUP_FRAGMENT_TAG", "setup");
    }

    @Override
    public void addFundsClick() {
        // The stack is emptied before the funds view is shown, so the earlier screens are not kept
        // under it.
        getView().clearFragmentStack();
        getView().showFundsView();
    }

    @Override
    public void loadUserInfo() {
        // Null until a user has been stored; the server fetch runs either way.
        User stored = tokenManager.getUser();
        if (stored != null) showUser(stored);
        disposables.add(usersRepository.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // The server's copy overwrites what the stored user showed, balance included.
                    showUser(user);
                    getView().hideProgress();
                }, error -> {
                    // Progress is hidden on error as well as on success, so the spinner does not
                    // stay up once the request ends.
                    getView().hideProgress();
                    getView().handleError(error);
                }));
    }

    private void showUser(User user) {
        // The greeting does not depend on the user. All three fields are set on every call, so the
        // second call fully replaces the first.
        getView().setHelloMessage(textUtils.getHelloMessage());
        getView().setUserName(textUtils.getUserNameForAppUse(user));
        getView().setUserBalance(textUtils.getFormattedUserBalance(user));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposes the pending user request, so its reply is not delivered after the view is gone.
        disposables.clear();
    }
}
