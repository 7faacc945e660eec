package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.ui.regularUser.history.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The history tabs host: the presenter loads the user's transactions and splits them by type
 * (HistoryTabsPresenter.ALL, PURCHASES, CREDITS) for the pages.
 */
public interface HistoryTabsContract {

    interface HistoryTabsView extends MvpContract.View {
        void setTransactions(List<Transaction> transactions);
    }

    interface HistoryTabsPresenter extends MvpContract.Presenter<HistoryTabsView> {
        void viewDestroyed();

        void loadHistory();

        ArrayList<Transaction> getTransactions(String type);
    }
}
