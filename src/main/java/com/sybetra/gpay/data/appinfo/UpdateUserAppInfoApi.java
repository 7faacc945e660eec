/*
 * One PUT that sends app and device details; the Response wrapper lets the caller check the status
 * without a body.
 */
package com.sybetra.gpay.data.appinfo;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface UpdateUserAppInfoApi {

    @PUT("api/v2/user/app-info")
    Single<Response<Void>> updateUserAppInfo(@Body UpdateUserAppInfo info);
}
