/*
 * Wraps UsersApi calls so each one subscribes on the io scheduler and goes through RXTransformer's
 * timeout-and-retry policy. getUserInfo also saves the fetched user through TokenManager, and
 * refreshUserInfo fires that call and discards the result. No observeOn is applied, so results
 * arrive on an io thread and callers that touch views must switch threads themselves.
 */
package com.sybetra.gpay.data.account;

import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.utils.RXTransformer;
import com.sybetra.gpay.ui.funds.data.Funds;
import com.sybetra.gpay.ui.funds.data.FundsResponse;
import com.sybetra.gpay.ui.funds.data.RepeatSale;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * User calls run on io with the timeout/retry policy. A fetched user is cached with
 * TokenManager.saveUser, where every screen reads it.
 */
public class UsersRepository {

    private final UsersApi usersApi;
    private final TokenManager tokenManager;

    @Inject
    public UsersRepository(UsersApi usersApi, TokenManager tokenManager) {
        this.usersApi = usersApi;
        this.tokenManager = tokenManager;
    }

    /**
     * doOnSuccess sits after the timeout/retry transformer, so the user is saved once, for the
     * final successful attempt, and never for an attempt that failed.
     */
    public Single<User> getUserInfo() {
        return usersApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer())
                .doOnSuccess(tokenManager::saveUser);
    }

    /**
     * Fetches and caches the user in the background; a failure keeps the cached user.
     */
    public void refreshUserInfo() {
        // The Disposable is not kept, so this refresh cannot be cancelled. The success lambda is
        // empty because the caching already happens in getUserInfo's doOnSuccess.
        getUserInfo().subscribe(user -> {
        }, Throwable::printStackTrace);
    }

    public Single<FundsResponse> addFunds(Funds funds) {
        return usersApi.addFunds(funds)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<RepeatSale> repeatSale(Funds funds) {
        return usersApi.repeatSale(funds)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<String> getManageDataToken() {
        return usersApi.getManageDataToken()
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Completable updateLanguage(IsoLanguage isoLanguage) {
        return usersApi.updateLanguage(isoLanguage)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformerCompletable());
    }
}
