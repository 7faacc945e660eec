/*
 * Contract between the admin home view and its presenter. The presenter turns each click into one
 * of the view's navigation calls or into its report or funds view, and loadUserInfo fills in the
 * greeting, name and balance.
 */
package com.sybetra.gpay.ui.admin.home;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.Report;

import java.util.List;

/**
 * The admin's home: greeting, name and balance, and the admin actions.
 */
public interface HomeAdminContract {

    interface HomeAdminView extends MvpContract.View {

        void setHelloMessage(String message);

        void setUserName(String name);

        void setUserBalance(String balance);

        void navigateToSetup();

        void navigateToFirmware();

        void navigateToCollect();

        void showReportsView(List<Report> reports);

        void showFundsView();

        /**
         * Called once the server's user reply or its error arrives.
         */
        void hideProgress();

        void clearFragmentStack();
    }

    interface HomeAdminPresenter<V extends HomeAdminView> extends MvpContract.Presenter<V> {

        void setupClick();

        void firmwareClick();

        void collectClick();

        void reportsClick();

        void roomsClick();

        void addFundsClick();

        void loadUserInfo();
    }
}
