/*
 * Lists reports of the type held in reportType and opens a tapped report's download link. On view
 * creation it asks the presenter for reports. The presenter shows or hides a blocking progress
 * dialog while a report is generated and hands results to showReports, which fills the adapter.
 * The binding, adapter and dialog are built once per fragment instance and reused when the view is
 * recreated, so the adapter keeps its items.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.databinding.FragmentMonthlyReportsBinding;

import java.util.List;
import activitystarter.Arg;

public class ReportsFragment extends BaseFragment<ReportsContract.View, ReportsContract.Presenter>
                             implements ReportsContract.View, ReportsAdapter.ReportClickListener {

    private static final String TAG = "ReportsFragment";

    private ProgressDialog progressDialog;
    private FragmentMonthlyReportsBinding screen;
    private ReportsAdapter reportsAdapter;
    @Arg String reportType;

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the binding only once; a later call returns the same root, keeping the adapter
        // and its items.
        if (screen == null) {
            reportsAdapter = new ReportsAdapter(this);
            screen = DataBindingUtil.inflate(inflater, R.layout.fragment_monthly_reports,
                    container, false);
            // The user can't cancel this dialog, so only showReports or an error passed through
            // showProgressDialog(false) hides it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(getString(R.string.generating_reports));
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            screen.rvReportsList.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration decoration = new DividerItemDecoration(screen.rvReportsList.getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
            screen.rvReportsList.addItemDecoration(decoration);
            screen.rvReportsList.setAdapter(reportsAdapter);
        }
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests on first creation, and again when a restored fragment (a rotation) shows no
        // reports: the polling of the one before ended with it.
        if (savedInstanceState == null || reportsAdapter.getItemCount() == 0) {
            presenter.requestReport(reportType);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter's polling before the fragment goes, so no result arrives at a
        // destroyed view.
        presenter.onDestroy();
        super.onDestroy();

    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showReports(List<ReportInfo> reports) {
        Log.d(TAG, "showReport");
        // Dismissing here covers the polled result, which the presenter delivers without hiding
        // the dialog itself.
        showProgressDialog(false);
        reportsAdapter.updateItems(reports);
    }

    @Override
    public void onReportClick(ReportInfo reportInfo) {
        // Hands the download URL to any app that handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(reportInfo.getDownloadUrl())));
    }
}
