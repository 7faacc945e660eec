/*
 * Sends refund requests through RequestRefundApi, returning the server's string reply as a Single
 * subscribed on the io scheduler with RXTransformer.timeoutRetryTransformer applied.
 */
package com.sybetra.gpay.data.refund;

import com.sybetra.gpay.data.utils.RXTransformer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RequestRefundRepository {

    private RequestRefundApi refundApi;

    @Inject
    public RequestRefundRepository(RequestRefundApi api) {
        this.refundApi = api;
    }

    public Single<String> requestRefund(RequestRefundPostBody postBody) {
        // The API Single is built when this method runs, before any subscription.
        return refundApi.requestRefund(postBody)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }
}
