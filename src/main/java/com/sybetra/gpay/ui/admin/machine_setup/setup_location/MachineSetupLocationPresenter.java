/*
 * Loads an account's locations from AdminApi and passes them to the view. getLocations runs the
 * request on the io scheduler and keeps only successful responses that have a body. It delivers
 * them on the main thread and resubscribes once when nothing arrives within 60 seconds.
 * Subscriptions are held in one CompositeDisposable created with the presenter.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location;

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

public class MachineSetupLocationPresenter extends MvpNullObjectBasePresenter<MachineSetupLocationContract.View>
        implements MachineSetupLocationContract.Presenter {

    private AdminApi adminApi;
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public MachineSetupLocationPresenter(AdminApi adminApi) {
        this.adminApi = adminApi;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getLocations(String accountId) {
        // Responses that fail isValidResponse are filtered out, so the view gets no call for them
        // and no error is raised either.
        mCompositeDisposable.add(adminApi.getLocations(accountId)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> Log.e("DEBUG ADMIN", "getLocations()"))
                .subscribe(response -> {
                    getView().addLocations(response.body());
                            getView().addLocations(response.body());
                        },
                        Throwable::printStackTrace
                ));
    }

    /**
     * Adds the upstream subscription's disposable to the same composite that also holds the outer
     * subscription.
     */
    private void manageViewDisposables(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private boolean isValidResponse(Response response) {
        return response.isSuccessful() && response.body() != null;
    }

    /**
     * RxJava counts retries from 1. Example: a first timeout gives onTimeout(1, TimeoutException),
     * which is true, so the request is resubscribed. A second timeout gives onTimeout(2, ...),
     * which is false, so the error goes on to printStackTrace. Errors other than timeouts are
     * never retried.
     */
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }

}
