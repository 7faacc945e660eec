/*
 * loadUserInfo draws from the user kept by TokenManager, without a request. updateUserBalance
 * fetches the user from UsersRepository and draws the result on the main thread. Its subscription
 * lives in one CompositeDisposable, which detachView clears.
 */
package com.sybetra.gpay.ui.regularUser.home;

import com.hwangjr.rxbus.Bus;
import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Home of a regular user: greeting by the hour, name and balance of the stored user; a refresh
 * asks the server for the user again. "Use a machine" asks the main screen for the machines tab.
 */
public class HomeRegularPresenter extends MvpNullObjectBasePresenter<HomeRegularContract.HomeRegularView>
        implements HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView> {

    /** The tag MainRegularActivity.showMachinesScreen listens for. */
    private static final String SHOW_MACHINES_SCREEN_TAG = "SHOW_SCREEN_MACHINE_FRAGMENT_TAG";

    private final TokenManager tokenManager;
    private final TextUtils textUtils;
    private final UsersRepository usersRepository;
    private final Bus bus;
    /**
     * clear() disposes the held request but keeps the container usable, so a view attached again
     * can still refresh.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HomeRegularPresenter(TokenManager tokenManager, TextUtils textUtils,
                                UsersRepository usersRepository, Bus bus) {
        this.tokenManager = tokenManager;
        this.textUtils = textUtils;
        this.usersRepository = usersRepository;
        this.bus = bus;
    }

    @Override
    public void detachView() {
        // Disposes pending requests before detaching, so a late response is not delivered to a
        // view that is gone.
        compositeDisposable.clear();
        super.detachView();
    }

    @Override
    public void useMachineClick() {
        // Posts the tag as both the tag and the event, so any subscriber on that tag receives it.
        bus.post(SHOW_MACHINES_SCREEN_TAG, SHOW_MACHINES_SCREEN_TAG);
    }

    @Override
    public void updateUserBalance() {
        // doFinally runs on success, error or disposal, so progress is hidden in each case; on
        // error the throwable goes to the view instead of a user being shown.
        compositeDisposable.add(usersRepository.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().hideProgress())
                .subscribe(this::showUser, throwable -> getView().handleError(throwable)));
    }

    @Override
    public void loadUserInfo() {
        // Uses the locally kept user, so the screen fills at once without waiting for the server.
        showUser(tokenManager.getUser());
    }

    /**
     * Always sets greeting, name and balance together; the greeting needs no user, and the other
     * two are formatted from it.
     */
    private void showUser(User user) {
        getView().setHelloMessage(textUtils.getHelloMessage());
        getView().setUserName(textUtils.getUserNameForAppUse(user));
        getView().setUserBalance(textUtils.getFormattedUserBalance(user));
    }
}
