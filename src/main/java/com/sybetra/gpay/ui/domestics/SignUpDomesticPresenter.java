/*
 * Sends a domestic registration request for the view and routes the outcome back to it. The call
 * runs on the io scheduler, is observed on the main thread and is held in a CompositeDisposable
 * that onDestroy disposes. A success refreshes user info before telling the view; an error that
 * the retry rule gives up on goes to handleError.
 */
package com.sybetra.gpay.ui.domestics;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.DomesticsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class SignUpDomesticPresenter extends MvpNullObjectBasePresenter<SignUpDomesticContract.SignUpDomesticView>
        implements SignUpDomesticContract.SignUpDomesticPresenter {

    private DomesticsApi domesticsApi;
    private UsersRepository usersRepository;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SignUpDomesticPresenter(DomesticsApi domesticsApi, UsersRepository usersRepository) {
        this.domesticsApi = domesticsApi;
        this.usersRepository = usersRepository;
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
    }

    @Override
    public void registerDomestic(Account account) {
        mCompositeDisposable.add(domesticsApi.registerDomestic(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((retryCount, throwable) -> onTimeout(retryCount, throwable))
                .doOnTerminate(() -> Log.e("Domestics", "registerDomestic()"))
                .subscribe(response -> {
                    usersRepository.refreshUserInfo();
                    getView().registerDomestic();
                }, throwable -> getView().handleError(throwable))
        );
    }

    /**
     * RxJava counts retries from 1: a first timeout gives count 1 and resubscribes, a second gives
     * count 2 and the error passes on, so the request is tried at most twice and other errors are
     * never retried.
     */
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }
}
