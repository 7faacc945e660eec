package com.sybetra.gpay.ui.regularUser.statusTabs;

import com.sybetra.core.base.MvpNullObjectBasePresenter;

import javax.inject.Inject;

/**
 * The status tabs host has no logic of its own: the Status and Room view pages load their data.
 */
public class StatusTabsPresenter extends MvpNullObjectBasePresenter<StatusTabsContract.StatusTabsView> implements StatusTabsContract.StatusTabsPresenter {

    @Inject
    public StatusTabsPresenter() {
    }
}
