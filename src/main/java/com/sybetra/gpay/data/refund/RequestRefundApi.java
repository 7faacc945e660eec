package com.sybetra.gpay.data.refund;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RequestRefundApi {

    /**
     * The answer is a JSON string.
     */
    @POST("api/v2/refunds")
    Single<String> requestRefund(@Body RequestRefundPostBody postBody);
}
