/*
 * Loads the account list for the account step and delivers it to the view. getAccounts subscribes
 * to the admin API on the io scheduler and keeps only successful responses with a body. It then
 * switches to the main thread and allows 10 seconds per try, with a retry on timeout. Finally it
 * hands the body to addAccounts, or any error to handleError.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account;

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

public class MachineSetupAccountPresenter extends MvpNullObjectBasePresenter<MachineSetupAccountContract.View>
        implements MachineSetupAccountContract.Presenter {

    private AdminApi adminApi;
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public MachineSetupAccountPresenter(AdminApi adminApi) {
        this.adminApi = adminApi;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getAccounts() {
        mCompositeDisposable.add(
                adminApi.getAccounts()
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(10, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(() -> Log.e("DEBUG ADMIN", "getAccounts()"))
                        .subscribe(accountsResponse -> getView().addAccounts(accountsResponse.body()),
                                e -> {
                                    e.printStackTrace();
                                    getView().handleError(e);
                                })
        );
    }

    /**
     * doOnSubscribe passes the subscription here, so it joins the same CompositeDisposable as the
     * presenter's other requests.
     */
    private void manageViewDisposables(Disposable d) {
        mCompositeDisposable.add(d);
    }

    private boolean isValidResponse(Response response) {
        // A response that fails this check is dropped by the filter, so neither addAccounts nor
        // handleError is called for it.
        return response.isSuccessful() && response.body() != null;
    }

    // Retries once, and only when the request timed out
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }
}
