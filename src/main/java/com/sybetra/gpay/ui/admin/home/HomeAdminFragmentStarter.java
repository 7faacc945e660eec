package com.sybetra.gpay.ui.admin.home;

import android.os.Bundle;

/**
 * Made as ActivityStarter makes a fragment's starter: the @Arg field goes into the arguments under
 * its name, and ActivityStarter.fill sets it back when the fragment attaches.
 */
public final class HomeAdminFragmentStarter {

    private HomeAdminFragmentStarter() {
    }

    public static HomeAdminFragment newInstance(String actionName) {
        HomeAdminFragment fragment = new HomeAdminFragment();
        Bundle arguments = new Bundle();
        arguments.putString("actionName", actionName);
        fragment.setArguments(arguments);
        return fragment;
    }
}
