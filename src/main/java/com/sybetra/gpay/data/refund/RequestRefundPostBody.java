/*
 * Body for RequestRefundApi.requestRefund; refundDetails stays null unless it is set.
 */
package com.sybetra.gpay.data.refund;

public class RequestRefundPostBody {

    private String refundDetails;

    public void setRefundDetails(String refundDetails) {
        this.refundDetails = refundDetails;
    }
}
