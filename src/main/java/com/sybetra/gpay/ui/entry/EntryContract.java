package com.sybetra.gpay.ui.entry;

import com.sybetra.core.base.MvpContract;

public interface EntryContract {

    interface EntryView extends MvpContract.View {

        void openMainScreen();

        void openLoginScreen();
    }

    interface EntryPresenter extends MvpContract.Presenter<EntryView> {

        /**
         * Refreshes the saved session's user, then opens the main screen; without a usable session
         * the login screen opens.
         */
        void loadUser();

        void viewDestroyed();
    }
}
