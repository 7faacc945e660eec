package com.sybetra.gpay.ui.admin.room_setup;

import android.os.Bundle;

/**
 * Made as ActivityStarter makes a fragment's starter: the @Arg fields go into the arguments under
 * their names, and ActivityStarter.fill sets them back when the fragment attaches.
 */
public final class RoomSetupFragmentStarter {

    private RoomSetupFragmentStarter() {
    }

    public static RoomSetupFragment newInstance(boolean visibleBackButton, String actionName) {
        RoomSetupFragment fragment = new RoomSetupFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("visibleBackButton", visibleBackButton);
        arguments.putString("actionName", actionName);
        fragment.setArguments(arguments);
        return fragment;
    }
}
