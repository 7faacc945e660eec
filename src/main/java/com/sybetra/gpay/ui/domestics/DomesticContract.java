package com.sybetra.gpay.ui.domestics;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;

import java.util.List;

/**
 * The domestics screen from Settings: the user's domestics with their authorisation switches, and
 * deregistering the user as a domestic.
 */
public interface DomesticContract {

    interface DomesticView extends MvpContract.View {
        void addAccounts(List<Account> accounts);

        void onDomesticsAuthorized();

        void onDomesticDeregistered();
    }

    interface DomesticPresenter extends MvpContract.Presenter<DomesticView> {
        void getDomestics();

        void authorizeDomestics(AuthorizeDomestics authorizeDomestics);

        void deregisterDomestic(Account account);

        void refreshUserInfo();

        void onDestroy();
    }
}
