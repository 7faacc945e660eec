/*
 * Loads accounts and locations for the room setup screen from the admin API and passes them to its
 * view. Each request runs on an io thread, delivers on the main thread, times out, and retries
 * once on a timeout. Its subscriptions are kept in one composite, so viewDestroyed can cancel them
 * all.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.admin.AdminApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import retrofit2.Response;

public class RoomSetupPresenter extends MvpNullObjectBasePresenter<RoomSetupContract.View> implements RoomSetupContract.Presenter {

    /**
     * Holds both the returned disposables and the upstream ones added by doOnSubscribe; once
     * disposed, anything added later is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable;
    private AdminApi adminApi;

    @Inject
    public RoomSetupPresenter(AdminApi adminApi) {
        this.adminApi = adminApi;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getAccounts() {
        // An unsuccessful response or a null body is filtered out, so the view receives neither
        // data nor an error. Example: a call silent for 10 seconds fails with TimeoutException,
        // and retry sees attempt 1 and resubscribes; a second timeout is attempt 2, so the error
        // reaches handleError.
        Disposable d = adminApi.getAccounts()
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> Log.e("DEBUG ADMIN", "getAccounts()"))
                .subscribe(response -> {
                    getView().addAccounts(response.body());

                }, e -> {
                    e.printStackTrace();
                    getView().handleError(e);
                });

        mCompositeDisposable.add(d);
    }

    @Override
    public void getLocations(String accountId) {
        // Unlike getAccounts, this waits up to 60 seconds and only prints a failure; the view is
        // not told of it.
        Disposable d = adminApi.getLocations(accountId)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> Log.e("DEBUG ADMIN", "getLocations()"))
                .subscribe(response -> {

                    getView().addLocations(response.body());
                }, Throwable::printStackTrace);

        mCompositeDisposable.add(d);
    }

    @Override
    public void viewDestroyed() {
        mCompositeDisposable.dispose();
    }

    private void manageViewDisposables(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private boolean isValidResponse(Response response) {
        return response.isSuccessful() && response.body() != null;
    }

    // Retries once, and only on a timeout
    private boolean onTimeout(Integer numberOfAttempts, Throwable throwable) {
        return numberOfAttempts <= 1 && throwable instanceof TimeoutException;
    }
}
