package com.sybetra.gpay.data.domestics;

import com.sybetra.gpay.data.admin.Account;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface DomesticsApi {

    @POST("api/v2/domestics/register")
    Single<Response<Void>> registerDomestic(@Body Account account);

    @POST("api/v2/domestics/deregister")
    Single<Response<Void>> deregisterDomestic(@Body Account account);

    /**
     * Replaces the whole list of domestics allowed to spend the user's balance.
     */
    @PUT("api/v2/domestics")
    Single<Response<Void>> authorizeDomestics(@Body AuthorizeDomestics authorizeDomestics);

    @GET("api/v2/domestics")
    Single<List<Account>> getDomestics();

    /**
     * The users who authorised the current user as their domestic.
     */
    @GET("api/v2/domestics/patrons")
    Single<ArrayList<Account>> getDomesticPatrons();
}
