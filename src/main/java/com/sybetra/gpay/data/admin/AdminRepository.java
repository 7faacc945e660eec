/*
 * Each method subscribes at once and does not return or keep its Disposable. The filter runs on
 * the io thread, before observeOn moves delivery to the main thread. Network errors are only
 * printed, so no listener hears of them.
 */
package com.sybetra.gpay.data.admin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Loads the admin's accounts and locations and hands them to a listener on the main thread.
 * Unsuccessful or empty answers reach no listener.
 */
public class AdminRepository {

    private final AdminApi adminApi;

    @Inject
    public AdminRepository(AdminApi adminApi) {
        this.adminApi = adminApi;
    }

    public void getAdminAccounts(OnGetAccountsListener listener) {
        // Operator order: the filter drops unusable responses, subscribeOn runs the request on io,
        // and observeOn hands the body to the listener on the main thread.
        adminApi.getAccounts()
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onGetAccounts(response.body()), Throwable::printStackTrace);
    }

    public void getLocations(String accountId, OnGetLocationsListener listener) {
        adminApi.getLocations(accountId)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onGetLocations(response.body()), Throwable::printStackTrace);
    }

    /**
     * True only for a 2xx status with a non-null body. For example, a 404, or a 200 whose body is
     * null, both give false, and the listener is then never called.
     */
    private boolean isValidResponse(Response<?> response) {
        return response.isSuccessful() && response.body() != null;
    }

    public interface OnGetAccountsListener {
        void onGetAccounts(List<Account> accounts);
    }

    public interface OnGetLocationsListener {
        void onGetLocations(List<Location> locations);
    }
}
