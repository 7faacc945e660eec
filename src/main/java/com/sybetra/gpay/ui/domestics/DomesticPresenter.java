/*
 * Runs the domestics requests for DomesticFragment: loading accounts, sending the authorized list
 * and deregistering the user, plus a pass-through refresh of user info. Each request uses the same
 * chain: subscribe on the io scheduler, answer on the main thread, a 60-second timeout per attempt
 * and one retry on timeout only. The result or the error goes to the view. All subscriptions go
 * into one CompositeDisposable that onDestroy clears, so requests still running when the fragment
 * is destroyed are disposed before they reach the view.
 */
package com.sybetra.gpay.ui.domestics;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;
import com.sybetra.gpay.data.domestics.DomesticsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class DomesticPresenter extends MvpNullObjectBasePresenter<DomesticContract.DomesticView>
        implements DomesticContract.DomesticPresenter {

    private DomesticsApi domesticsApi;
    private UsersRepository usersRepository;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public DomesticPresenter(DomesticsApi domesticsApi,
                             UsersRepository usersRepository) {
        this.domesticsApi = domesticsApi;
        this.usersRepository = usersRepository;
    }

    @Override
    public void getDomestics() {
        mCompositeDisposable.add(domesticsApi.getDomestics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((retryCount, throwable) -> onTimeout(retryCount, throwable))
                .doOnTerminate(() -> Log.d(DomesticPresenter.class.getName(), "loading error"))
                .subscribe((accounts) -> {
                    Log.e(DomesticPresenter.class.getName(), String.valueOf(accounts.size()));

                    // The view keeps this list as its full account set and builds the rows from
                    // it.
                    getView().addAccounts(accounts);
                }, throwable -> getView().handleError(throwable)));
    }

    @Override
    public void authorizeDomestics(AuthorizeDomestics authorizeDomestics) {
        mCompositeDisposable.add(domesticsApi.authorizeDomestics(authorizeDomestics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((retryCount, throwable) -> onTimeout(retryCount, throwable))
                .doOnTerminate(() -> Log.e("Domestics", "authorizeDomestics()"))
                .subscribe((response) -> {
                    // The response body isn't used; completing is enough to close the view's
                    // dialog.
                    getView().onDomesticsAuthorized();
                }, throwable -> getView().handleError(throwable)));
    }

    @Override
    public void deregisterDomestic(Account account) {
        mCompositeDisposable.add(domesticsApi.deregisterDomestic(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((retryCount, throwable) -> onTimeout(retryCount, throwable))
                .doOnTerminate(() -> Log.e("Domestics", "deregisterDomestic()"))
                .subscribe((response) -> {
                    // The view then clears the user's domestic flag locally and refreshes user
                    // info.
                    getView().onDomesticDeregistered();
                }, throwable -> getView().handleError(throwable)));
    }

    @Override
    public void refreshUserInfo() {
        usersRepository.refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // clear disposes every collected request but leaves the container usable, unlike dispose.
        mCompositeDisposable.clear();
    }

    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        // The first failure counts as 1, so only a first timeout is retried, and any other error
        // goes straight to the view.
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }
}
