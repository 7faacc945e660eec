/*
 * Declares the regular user's home. The view shows a greeting, name and balance, the funds view
 * and progress, and clears its fragment stack. The presenter type is generic over its view.
 */
package com.sybetra.gpay.ui.regularUser.home;

import com.sybetra.core.base.MvpContract;

public interface HomeRegularContract {

    interface HomeRegularView extends MvpContract.View {

        void setHelloMessage(String msg);

        void setUserName(String name);

        void setUserBalance(String balance);

        void showFundsView();

        void hideProgress();

        void clearFragmentStack();
    }

    /**
     * The view type parameter lets other views that extend HomeRegularView reuse this presenter
     * contract.
     */
    interface HomeRegularPresenter<V extends HomeRegularView> extends MvpContract.Presenter<V> {

        void useMachineClick();

        void updateUserBalance();

        void loadUserInfo();
    }
}
