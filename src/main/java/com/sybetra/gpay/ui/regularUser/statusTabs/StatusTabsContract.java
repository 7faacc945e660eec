package com.sybetra.gpay.ui.regularUser.statusTabs;

import com.sybetra.core.base.MvpContract;

/**
 * View and presenter of the status tabs host; the pages do their own work, so neither side has
 * methods.
 */
public interface StatusTabsContract {

    interface StatusTabsView extends MvpContract.View {
    }

    interface StatusTabsPresenter extends MvpContract.Presenter<StatusTabsView> {
    }
}
