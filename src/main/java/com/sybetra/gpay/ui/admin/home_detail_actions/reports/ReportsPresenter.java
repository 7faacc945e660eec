/*
 * Fetches reports for the reports screen. The previous_reports type is read from local storage at
 * once. Any other type is requested from the repository, and the returned ID is then polled every
 * DELAY_GET_REPORT ms until a result carries a download URL; that result is shown and saved
 * locally. All subscriptions sit in one CompositeDisposable that onDestroy clears.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.report.LocalReportRepository;
import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.data.report.ReportRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReportsPresenter extends MvpNullObjectBasePresenter<ReportsContract.View>
    implements ReportsContract.Presenter {

    /**
     * Poll interval in milliseconds between the end of one getReport call and the start of the
     * next.
     */
    private static final int DELAY_GET_REPORT = 5000;
    private static final String TAG ="ReportsPresenter";

    private ReportRepository reportRepository;
    private LocalReportRepository localReportRepository;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by each poll result and read by the repeat handler to stop polling.
     */
    private boolean reportIsComplete = false;

    @Inject
    ReportsPresenter(ReportRepository reportRepository, LocalReportRepository localReportRepository){
        this.reportRepository = reportRepository;
        this.localReportRepository = localReportRepository;
    }

    @Override
    public void requestReport(String reportType) {
        Log.d(TAG, "requestReport");
        // reportType must not be null, since equals is called on it.
        if (reportType.equals("previous_reports")) {
            // A fresh list means a null from local storage shows as an empty list.
            List<ReportInfo> reports = new ArrayList<>();
            List<ReportInfo> localReports = localReportRepository.getReports();
            if (localReports != null) {
                reports.addAll(localReports);
            }
            getView().showReports(reports);
        } else {
            getView().showProgressDialog(true);
            disposables.add(reportRepository.requestReport(reportType).
                    subscribe(requestResult -> getReport(requestResult.getReportID()),
                              this::handleError));
        }
    }

    @Override
    public void getReport(String reportId) {
        Log.d(TAG, "getReport");
        getView().showProgressDialog(true);
        // Poll the report until a download URL is available
        disposables.add(reportRepository.getReport(reportId)
            .repeatWhen(
                flowable -> flowable.takeUntil(f -> reportIsComplete)
                    .delay(DELAY_GET_REPORT, TimeUnit.MILLISECONDS))
            .subscribe(getReportResult -> {
                // A result without a download URL means the report is still being generated; the
                // flag stays false and the next poll follows.
                reportIsComplete = getReportResult.getDownloadUrl() != null;
                if (reportIsComplete) {
                    getView().showReports(Collections.singletonList(getReportResult));
                    localReportRepository.saveReport(getReportResult);
                }
            }, this::handleError
        ));
    }

    @Override
    public void onDestroy() {
        // clear() disposes current work but keeps the container usable for later requests.
        disposables.clear();
        reportIsComplete = false;
    }

    private void handleError(Throwable e) {
        // String.valueOf logs a null message as the text null.
        Log.e(TAG, String.valueOf(e.getMessage()));
        getView().showProgressDialog(false);
        getView().handleError(e);
    }
}
