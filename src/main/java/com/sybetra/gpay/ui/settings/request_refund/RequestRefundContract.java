/*
 * The refund form and its presenter: the form passes on the submitted text and its teardown, and
 * the presenter answers with a field error, progress or the server's reply.
 */
package com.sybetra.gpay.ui.settings.request_refund;

import com.sybetra.core.base.MvpContract;

public interface RequestRefundContract {

    interface View extends MvpContract.View {

        void showRefundDetailsError(int msgResId);

        void showProgressDialog(boolean show);

        void showRequestSentSuccessfully(String message);
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void onSubmitClick(String refundDetails);

        void viewDestroyed();
    }
}
