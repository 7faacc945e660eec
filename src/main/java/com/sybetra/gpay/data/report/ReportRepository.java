/*
 * Wraps the two ReportApi calls in RxJava Singles that subscribe on the IO scheduler, deliver on
 * the Android main thread and pass through RXTransformer.timeoutRetryTransformer(). Each success
 * is logged under the DEBUG tag.
 */
package com.sybetra.gpay.data.report;

import android.util.Log;

import com.sybetra.gpay.data.utils.RXTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ReportRepository {

    private ReportApi reportApi;

    @Inject
    public ReportRepository(ReportApi reportApi) {
        this.reportApi = reportApi;
    }

    public Single<ReportInfo> requestReport(String period) {
        // The transformer is composed after observeOn, so its operators receive the result after
        // the switch to the main thread; the success log also runs there.
        return reportApi.requestReport(period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RXTransformer.timeoutRetryTransformer())
                .doOnSuccess(response -> Log.e("DEBUG", "requestReport of type = " + period));
    }

    /**
     * Same chain as requestReport, keyed by a report ID instead of a period.
     */
    public Single<ReportInfo> getReport(String reportID) {
        return reportApi.getReport(reportID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RXTransformer.timeoutRetryTransformer())
                .doOnSuccess(response -> Log.e("DEBUG", "request report"));
    }
}
