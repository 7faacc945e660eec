/*
 * Validates and submits the refund text, and reports progress, the result or the error to the
 * attached view. Each submission is held in a CompositeDisposable that viewDestroyed clears, which
 * cancels replies still in flight.
 */
package com.sybetra.gpay.ui.settings.request_refund;

import android.text.TextUtils;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.refund.RequestRefundPostBody;
import com.sybetra.gpay.data.refund.RequestRefundRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Sends the user's refund request; the server's answer is shown as the confirmation.
 */
public class RequestRefundPresenter extends MvpNullObjectBasePresenter<RequestRefundContract.View>
        implements RequestRefundContract.Presenter {

    private final RequestRefundRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RequestRefundPresenter(RequestRefundRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubmitClick(String refundDetails) {
        // Null, empty or whitespace-only text such as "   " gets a field error and sends no
        // request; otherwise only the trimmed text is sent.
        if (TextUtils.isEmpty(refundDetails == null ? null : refundDetails.trim())) {
            getView().showRefundDetailsError(R.string.empty_error);
            return;
        }
        RequestRefundPostBody body = new RequestRefundPostBody();
        body.setRefundDetails(refundDetails.trim());
        getView().showProgressDialog(true);
        // Results are moved to the main thread before they touch the view; both outcomes hide the
        // progress dialog before showing the reply or the error.
        disposables.add(repository.requestRefund(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    getView().showProgressDialog(false);
                    getView().showRequestSentSuccessfully(message);
                }, error -> {
                    getView().showProgressDialog(false);
                    getView().handleError(error);
                }));
    }

    @Override
    public void viewDestroyed() {
        disposables.clear();
    }
}
