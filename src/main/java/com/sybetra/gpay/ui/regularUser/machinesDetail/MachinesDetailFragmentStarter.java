package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.os.Bundle;

import com.sybetra.gpay.ui.admin.action.ActionItem;

/**
 * Starter of MachinesDetailFragment for its @Arg field, as ActivityStarter makes it: the argument
 * is kept under the field's name, where ActivityStarter.fill reads it back.
 */
public final class MachinesDetailFragmentStarter {

    private static final String M_ACTION_ITEM_KEY = "mActionItem";

    private MachinesDetailFragmentStarter() {
    }

    public static MachinesDetailFragment newInstance(ActionItem mActionItem) {
        MachinesDetailFragment fragment = new MachinesDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(M_ACTION_ITEM_KEY, mActionItem);
        fragment.setArguments(arguments);
        return fragment;
    }
}
