package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.os.Bundle;

/**
 * Made as ActivityStarter makes a fragment's starter: the @Arg field goes into the arguments under
 * its name, and ActivityStarter.fill sets it back when the fragment attaches.
 */
public final class ReportsFragmentStarter {

    private ReportsFragmentStarter() {
    }

    public static ReportsFragment newInstance(String reportType) {
        ReportsFragment fragment = new ReportsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("reportType", reportType);
        fragment.setArguments(arguments);
        return fragment;
    }
}
