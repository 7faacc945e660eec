package com.sybetra.gpay.ui.regularUser.history;

import com.sybetra.core.base.MvpContract;

/**
 * View and presenter of one history page; the page's list comes in its arguments, so neither side
 * has methods.
 */
public interface HistoryContract {

    interface HistoryView extends MvpContract.View {
    }

    interface HistoryPresenter extends MvpContract.Presenter<HistoryView> {
    }
}
