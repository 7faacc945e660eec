package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.os.Bundle;

/**
 * Made as ActivityStarter makes a fragment's starter: the @Arg fields go into the arguments under
 * their names (actionName is optional and left out here).
 */
public final class MachinesAdminFragmentStarter {

    private MachinesAdminFragmentStarter() {
    }

    public static MachinesAdminFragment newInstance(boolean visibleBackButton, String locationId) {
        MachinesAdminFragment fragment = new MachinesAdminFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("visibleBackButton", visibleBackButton);
        arguments.putString("locationId", locationId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
