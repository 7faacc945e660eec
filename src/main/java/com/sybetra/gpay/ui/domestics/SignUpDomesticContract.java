/*
 * Declares the MVP pair for domestic sign-up: the presenter's registerDomestic takes the Account
 * to register, the view has a registerDomestic of its own, and onDestroy marks the end of the
 * screen.
 */
package com.sybetra.gpay.ui.domestics;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;

/**
 * Signing the user up as a domestic.
 */
public interface SignUpDomesticContract {

    interface SignUpDomesticView extends MvpContract.View {
        void registerDomestic();
    }

    interface SignUpDomesticPresenter extends MvpContract.Presenter<SignUpDomesticView> {
        void onDestroy();

        void registerDomestic(Account account);
    }
}
