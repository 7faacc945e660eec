package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.report.ReportInfo;

import java.util.List;

/**
 * Reports of one type: a new one requested and polled until it can be downloaded, or the ones
 * kept from before.
 */
public interface ReportsContract {

    interface View extends MvpContract.View {

        void showProgressDialog(boolean show);

        void showReports(List<ReportInfo> reports);
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void requestReport(String reportType);

        void getReport(String reportId);

        void onDestroy();
    }
}
