/*
 * Retrofit endpoints under api/v2/user, each returning an RxJava Single or Completable that sends
 * its request only when subscribed. Most calls deliver a decoded body and fail the stream on a
 * non-2xx status. getUserTransactions instead wraps its list in a Response, so the caller receives
 * the status code and headers even when the call fails.
 */
package com.sybetra.gpay.data.account;

import com.sybetra.gpay.ui.funds.data.Funds;
import com.sybetra.gpay.ui.funds.data.FundsResponse;
import com.sybetra.gpay.ui.funds.data.RepeatSale;
import com.sybetra.gpay.ui.regularUser.history.Transaction;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Calls about the user that the session token names.
 */
public interface UsersApi {

    @GET("api/v2/user")
    Single<User> getUserInfo();

    /**
     * Sends the whole User as the body. UsersRepository does not wrap this call, so callers choose
     * its scheduler and retry behaviour themselves.
     */
    @PUT("api/v2/user")
    Completable updateUserProfile(@Body User user);

    @GET("api/v2/user/machines")
    Single<List<RecentlyStartedMachine>> getRecentlyStartedMachine();

    @GET("api/v2/user/transactions")
    Single<Response<List<Transaction>>> getUserTransactions();

    /**
     * Completable: the caller learns only whether the call succeeded, with no body.
     */
    @POST("api/v2/user/refer-friend")
    Completable referAFriend(@Body ReferedFriend friend);

    @POST("api/v2/user/funds")
    Single<FundsResponse> addFunds(@Body Funds funds);

    /**
     * Takes the same Funds body as addFunds but decodes the answer as RepeatSale.
     */
    @POST("api/v2/user/funds/repeat-sale")
    Single<RepeatSale> repeatSale(@Body Funds funds);

    /**
     * The answer is a JSON string: the address of the personal-data page.
     */
    @GET("api/v2/user/manage-data")
    Single<String> getManageDataToken();

    @PUT("api/v2/user/language")
    Completable updateLanguage(@Body IsoLanguage isoLanguage);
}
